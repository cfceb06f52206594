package preload

import ad.content.AssetCacheInfo
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal class CacheVideoJob(val controller: CacheController, val url: String, val identifier: String) {
    suspend fun run() {
        val cacheMap = controller.assetCacheMap
        val key = CacheController.hashUrl(url)
        // Check if asset is already cached
        var relevantAssetInfo: AssetCacheInfo? = cacheMap[key]

        // If not, create a new entry for the cache
        // putIfAbsent keeps an entry added concurrently from being overwritten
        if (relevantAssetInfo == null) {
            relevantAssetInfo = AssetCacheInfo(url)
            relevantAssetInfo = cacheMap.putIfAbsent(key, relevantAssetInfo)
                    ?: relevantAssetInfo
        }

        // The ad id is recorded on the shared entry before downloading, which is what lets
        // getAdState find the asset by ad id.
        relevantAssetInfo.preloadedOffers.add(identifier)
        // The download runs in the controller's context, so clearPlacement(null) cancels it, and its
        // job is stored under the ad id, so clearPlacement(identifier) cancels it too.
        withContext(controller.coroutineContext) {
            controller.jobs[identifier] = coroutineContext.job
            VideoDownloadCoroutine(relevantAssetInfo, controller).download()
        }
    }
}
