/*
 * Downloads one video ad into the storage of the given VideoCacheManagerImpl and turns the outcome
 * into a ToggleState. download() clears any old file under the cache key, streams the network body
 * to disk through VideoStreamWriter, then checks free space, plays the file through
 * IsVideoPlayableCoroutine and compares the stored size with the size the response reports. The
 * cacheKey, response and downloadedLength fields carry state between these steps, and each call to
 * download() overwrites them.
 */
package app.ads.utility

import android.os.Environment
import android.os.StatFs
import app.network2.NetworkResult
import com.draratix.android.sdk.utility.DraraTixErrorType
import com.draratix.android.sdk.utility.DraraTixLog
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * download a single ad. The integrity of the ad if verified
 * and the results reported
 */
internal class DownloadVideoCoroutine (
    val url:String,
    val manager: VideoCacheManagerImpl
) {
    /**
     * Set from url through md5() at the start of download(), and used as the file name in
     * manager.storage for every later step.
     */
    private var cacheKey:String = ""
    private var response: NetworkResult.Success<Boolean>? = null
    private var downloadedLength : Long = 0

    suspend fun download(scope: CoroutineScope): ToggleState {
        DraraTixLog.d("Starting video download.")
        try {
            cacheKey = url.md5()
            // Removing any earlier file first means the size and playability checks see only the
            // bytes from this request.
            manager.storage.removeAdFile(cacheKey)

            response = manager.networkController.request(url) {
                VideoStreamWriter(manager, cacheKey).invoke(it)
            }.let {
                // A non-Success result or an unsuccessful response ends the download with
                // Toggled() and no argument; otherwise the Success is kept in response.
                if (it !is NetworkResult.Success || !it.isSuccessful()) return ToggleState.Toggled()
                it
            }
            // value is what writeAdFile returned, so false means the stream was not stored.
            if (!response!!.value) {
                DraraTixLog.e("Download not put to disk.")
                return ToggleState.Toggled(true)
            }
            // check free space
            val freeSpace: Long = StatFs(Environment.getDataDirectory().path)
                                .let{ it.blockSizeLong * it.availableBlocksLong }
            // Free space is block size times available blocks, e.g. 4096 × 1000 = 4,096,000 bytes;
            // a response size of that or more is reported as a caching error and ends with
            // Toggled().
            if (response!!.size >= freeSpace) {
                manager.errorReporter.reportError(
                    DraraTixErrorType.HYPRErrorTypeVastCachingAssetError,
                    ("Failed to cache vast video. Insufficient storage. \n                  Free space left: $freeSpace, \n                  video length: ${response!!.size}, \n                  video url: $url").trimMargin(),
                    4
                )
                return ToggleState.Toggled()
            }
            downloadedLength = manager.storage.getAdSize(cacheKey)
            // verify valid by playing the file
            val isValidVideo = withContext(Dispatchers.IO) {
                    IsVideoPlayableCoroutine(manager, cacheKey).check()
            }
            // Example: 900,000 bytes on disk against an expected 1,000,000 ends with
            // Toggled(true), even if the file played.
            if (downloadedLength != response!!.size) {
                DraraTixLog.e(
                    ("Incomplete Download. \n                |Downloaded: $downloadedLength. Expected: ${response!!.size}.").trimMargin()
                )
                return ToggleState.Toggled(true)
            }
            // Reached only when every check above passed; it carries the playability result and
            // the expected size.
            return ToggleState.TimedToggle(
                isValidVideo,
                response!!.size
            )
        } catch (e: Exception) {
            // A cancelled scope is logged as a cancellation rather than an error, and both paths
            // fall through to Toggled().
            if (scope.isActive)
                DraraTixLog.e("Exception downloading video", e) // probable error
            else
                DraraTixLog.d("Download cancelled for $url")
        }
        return ToggleState.Toggled()
    }

    /**
     * create a side effect for stream processing
     * that use the managers current configuration
     *
     */
    private class VideoStreamWriter(
        private val manager: VideoCacheManagerImpl,
        private val cacheKey: String
    ) : suspend (InputStream) -> Boolean {

        /**
         * The Boolean from writeAdFile becomes response.value in download().
         */
        override suspend fun invoke(input: InputStream): Boolean =
            manager.storage.writeAdFile(cacheKey, input)

    }
}
