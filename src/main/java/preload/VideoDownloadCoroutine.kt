/*
 * Downloads a video asset on the IO dispatcher unless it is already marked cache-complete, then
 * passes the download's result to cacheVideoResponse.
 */
package preload

import ad.content.AssetCacheInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ads.utility.DownloadVideoCoroutine

internal class VideoDownloadCoroutine(
    private val assetCacheInfo: AssetCacheInfo,
    private val cacheController: CacheController,
) {
    suspend fun download() {
        if (assetCacheInfo.cacheComplete) {
            // Already cached, nothing to download
            return
        }
        val cacheKey = assetCacheInfo.assetUrl
        // The download runs on the Dispatchers.IO context, off the caller's context.
        val toggleState =
            withContext(Dispatchers.IO) { DownloadVideoCoroutine(cacheKey, cacheController.downloadManager).download(this) }

        // The result is handled back on the cache controller's scope context, not on the IO
        // dispatcher that ran the download.
        withContext(cacheController.scope.coroutineContext) {
            cacheVideoResponse(toggleState, assetCacheInfo, cacheController)
        }
    }
}
