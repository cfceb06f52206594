/*
 * Saves a picture from a URL into the device's public Pictures folder by queuing it with the
 * system DownloadManager. storePicture() moves the work to the IO dispatcher and runs a new
 * StorePictureCoroutine, which checks storage permission and the URL, builds a time-stamped file
 * name and enqueues the request. When either check fails, a toast is shown through the delegated
 * FailureToastHandler. Every failure returns Result.Failure with a StorePictureError code.
 */
package app.ads.utility

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import app.ads.utility.AndroidUtilsKt.isValidUrl
import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.utility.StorePictureManager
import com.draratix.android.sdk.utility.StorePictureManager.StorePictureError
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * showFailureToast comes from failureToastHandler through delegation, so passing another handler
 * changes how failures are shown.
 */
class StorePictureManagerImpl(
    private val failureToastHandler: FailureToastHandler = DefaultFailureToastHandler()
) : StorePictureManager, FailureToastHandler by failureToastHandler {

    override suspend fun storePicture(fileUrl: String, currentContext: Context): Result<String?> {
        return withContext(Dispatchers.IO) {
            StorePictureCoroutine(currentContext, fileUrl)()
        }
    }
    /**
     * It is declared inner so that it can call showFailureToast on the enclosing manager.
     */
    private inner class StorePictureCoroutine(
        private val currentContext: Context,
        private val fileUrl: String
    ) {
        suspend operator fun invoke(): Result<String?>{
            // From Android Q (API 29) on, no permission is checked. Below that,
            // WRITE_EXTERNAL_STORAGE must be granted.
            val canStore =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                    ContextCompat.checkSelfPermission(
                        currentContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
            if (!canStore) {
                showFailureToast(currentContext)
                return Result.Failure(
                    "Failed to download.  No external storage permission",
                    StorePictureError.FAILED_TO_STORE_TO_DOWNLOAD.errorCode
                )
            }

            // The URL is accepted if isValidUrl passes it or if it is a file URL.
            if (!isValidUrl(fileUrl) && !URLUtil.isFileUrl(fileUrl)) {
                DraraTixLog.e("Picture URI is invalid")
                showFailureToast(currentContext)
                return Result.Failure(
                    "Picture URI is invalid",
                    StorePictureError.INVALID_URI.errorCode
                )
            }

            return try {
                //construct file name: image-20200331_120402.jpg
                val fileNameBase: String = URLUtil.guessFileName(fileUrl, null, null)
                val fileName = try {
                    // Inserts the current time before the extension, so photo.png becomes
                    // photo-<yyyyMMdd_HHmmss>.png. If this throws, the guessed name is used
                    // unchanged.
                    fileNameBase.substringBeforeLast('.') +
                        "-" +
                        SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) +
                        "." +
                        fileNameBase.substringAfterLast('.')
                } catch (e: Exception) {
                    fileNameBase
                }

                val request = DownloadManager.Request(Uri.parse(fileUrl))
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName)
                request.allowScanningByMediaScanner()
                // The MIME type is image/jpeg whatever the file's extension is.
                request.setMimeType("image/jpeg")
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION)
                request.setTitle(fileName)

                val downloadManager = currentContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadManager.enqueue(request)
                // Success means only that the request was queued; DownloadManager finishes the
                // download later. The returned string is empty.
                Result.Success("")
            } catch (e: Exception) {
                // Any exception while naming or queuing is logged without a toast and reported as
                // FAILED_TO_STORE_TO_DOWNLOAD.
                DraraTixLog.e("Error making request to image url: ${e.message}")
                Result.Failure("Picture failed to download", StorePictureError.FAILED_TO_STORE_TO_DOWNLOAD.errorCode)
            }
        }
    }

}
