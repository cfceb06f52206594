/*
 * Stores the asset under its URL's hash, replacing any existing entry, and then rewrites the whole
 * asset journal.
 */
package preload

import ad.content.AssetCacheInfo

internal class CommitAssetJob(val controller: CacheController, val url: String, val asset: AssetCacheInfo) {
    suspend fun run() {
        controller.assetCacheMap[CacheController.hashUrl(url)] = asset
        controller.writeAssetsToDisk()
    }
}
