/*
 * Declares lookups and updates of per-ad state, keyed by ad id and expressed as AssetCacheInfo;
 * getAdState is the only call that does not suspend.
 */
package preload

import android.content.Context
import ad.content.AssetCacheInfo

interface AdStateStore {
    fun getAdState(adId: String): AssetCacheInfo?

    suspend fun markAdShown(adId: String)

    suspend fun setAdState(adId: String, state: String)

    suspend fun loadAd(adId: String): AssetCacheInfo

    suspend fun getAdPath(adId: String, context: Context): String?

    suspend fun markAdPending(adId: String)

    suspend fun updateAdMetadata(adId: String, assetCacheInfo: AssetCacheInfo)
}
