/*
 * Copies the image file at the given path into the device gallery on the IO dispatcher, choosing
 * the saver by Android version and skipping missing or empty files.
 */
package app.ads.utility

import android.content.Context
import android.os.Build
import com.draratix.android.sdk.utility.DraraTixLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveImageToGalleryTask constructor(
    private val path: String,
    private val context: Context
) {

    suspend fun execute() {
        val imageFile = File(path)

        // A zero-length file is treated like a missing one: it is only logged and nothing is
        // saved.
        if (!imageFile.exists() || imageFile.length() == 0L) {
            DraraTixLog.d("No file found to save.")
        } else {
            // Android 10 (Q) and newer take the first branch; older versions use the pre-Q saver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                withContext(Dispatchers.IO) { SaveToGalleryQAndAbove(path, context, null).invokeSuspend(Unit) }
            } else {
                withContext(Dispatchers.IO) { SaveToGalleryPreQ(path, context, null).invokeSuspend(Unit) }
            }
        }
    }
}
