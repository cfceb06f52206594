/*
 * Keeps the core JS script in a file whose path comes from GetCoreJsFilePathFunction, with the
 * bundled asset sdk_core.min.js as the fallback source. Reads, writes and deletes run on the
 * injected dispatcher, which is IO by default. deleteSharedJSIfSdkVersionUpdated deletes the
 * stored file when the saved build number differs from 330, so a later getCoreJSFromFile reads the
 * asset instead.
 */
package app.core

import android.content.Context
import com.draratix.android.sdk.utility.DraraTixLog
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoreJsStorage(
    val applicationContext: Context,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoreJsFileStore {

    var coreJsPath: String? = null

    //suspending function to get core JS file path
    private suspend fun getCoreJsFilePath(): String = withContext(ioDispatcher) { GetCoreJsFilePathFunction(this@CoreJsStorage, null).invokeSuspend(Unit) as String }

    private suspend fun isCoreJSFileExist(): Boolean = File(getCoreJsFilePath()).exists()

    override suspend fun getCoreJSFromFile(): String = withContext(ioDispatcher) {

        fun readFromAssets() = applicationContext.assets.open("sdk_core.min.js").bufferedReader().use { it.readText() }

        // The existence check and the read each look up the path separately.
        if (!isCoreJSFileExist()) {
            readFromAssets()
        } else {
            val content = ioDispatcher.let {
                withContext(it) {
                    val path = getCoreJsFilePath()
                    val file = File(path)
                    // Only FileNotFoundException becomes null here; any other read error
                    // propagates to the caller.
                    try { file.inputStream().bufferedReader().use { it.readText() } } catch (ex: FileNotFoundException) { DraraTixLog.e("Error reading file for path $path", ex); null }
                }
            }
            // falls back to the bundled asset when the stored file could not be read
            content ?: readFromAssets()
        }
    }

    override suspend fun writeToCoreJSFile(content: String): Boolean = withContext(ioDispatcher) {
        DraraTixLog.d("writetoCoreJSFile")
        val path = getCoreJsFilePath()
        ioDispatcher.let { withContext(it) { WriteToFileFunction(path, content, null).invokeSuspend(Unit) as Boolean } }
    }

    override suspend fun deleteCoreJSFile(): Boolean = ioDispatcher.let {
        withContext(it) {
            val file = File(getCoreJsFilePath())
            try {
                // File.delete returns false when no file exists, so a missing file reports false,
                // just as a SecurityException does.
                file.delete()
            } catch (e: SecurityException) {
                DraraTixLog.e("Failed to delete core JS file", e)
                false
            }
        }
    }

    override suspend fun deleteSharedJSIfSdkVersionUpdated() {
        val ioDispatcher = this@CoreJsStorage.ioDispatcher
        val newVersion = 330

        ioDispatcher.let {
            withContext(it) {
                val sharedPreferences = applicationContext.getSharedPreferences(
                    "draratix_prefs_internal",
                    Context.MODE_PRIVATE
                )

                // On first run the default 0 differs from 330, so the stored file is deleted and
                // 330 is recorded.
                val previousVersion = sharedPreferences.getInt("sdk_build_version", 0)

                if (previousVersion != newVersion) {
                    // The delete result is ignored, so the version is saved even when deletion
                    // returned false and no retry follows.
                    deleteCoreJSFile()
                    sharedPreferences.edit().putInt("sdk_build_version", newVersion).apply()
                }
            }
        }
    }
}
