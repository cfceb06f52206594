/*
 * Stores one text file for a CacheSerializer in the app's private files directory, named by
 * fileName. Each write replaces the whole file and each read returns the whole file. A write
 * failure is logged and returns false; a read failure is reported through errorReporter and
 * returns null.
 */
package app.ads.utility

import android.content.Context
import app.errors.ErrorReporter
import com.draratix.android.sdk.utility.DraraTixErrorType
import com.draratix.android.sdk.utility.DraraTixLog
import java.io.File
import java.io.IOException
import utility.CacheSerializer

/**
 * The cache journal [fileName] in the app's files directory. A journal that cannot be read is
 * reported and treated as empty.
 */
class CacheJournal(private val fileName: String, private val errorReporter: ErrorReporter) : CacheSerializer {

    private fun file(context: Context) = File(context.filesDir, fileName)

    override fun save(context: Context, content: String): Boolean = try {
        file(context).writeText(content)
        true
    } catch (e: IOException) {
        DraraTixLog.e("Failed to write $fileName", e)
        false
    }

    override fun read(context: Context): String? {
        val file = file(context)
        // A missing file returns null without an error report, the same value that a failed read
        // returns.
        if (!file.exists()) return null
        return try {
            file.readText()
        } catch (e: IOException) {
            errorReporter.reportError(DraraTixErrorType.HYPRErrorTypeCacheJournal, "There was an error reading $fileName", 4)
            null
        }
    }

    override fun delete(context: Context): Boolean = file(context).let { !it.exists() || it.delete() }
}
