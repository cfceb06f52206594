/*
 * Checks whether a stored ad file can be played by resolving its path from the manager's storage
 * and asking MediaUrlHelper. An unplayable file is logged and reported as a caching error before
 * false is returned.
 */
package app.ads.utility

import com.draratix.android.sdk.utility.DraraTixErrorType
import com.draratix.android.sdk.utility.DraraTixLog

internal class IsVideoPlayableCoroutine(
    private val manager: VideoCacheManagerImpl,
    private val url:String
) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun check(): Boolean {
        val isValidAsset =
            MediaUrlHelper.INSTANCE.canPlayMedia(manager.storage.getAdFilePath(url, manager.context))
        if (!isValidAsset) {
            val errorMessage = "Video NOT playable with asset key: $url"
            DraraTixLog.e(errorMessage)
            manager.errorReporter.reportError(
                DraraTixErrorType.HYPRErrorTypeVastCachingAssetError,
                errorMessage,
                4
            )
        }
        return isValidAsset
    }
}
