/*
 * Declares the store of AdCacheEntity records keyed by ad id; putAd may throw JSONException, so
 * callers that store an ad must handle it.
 */
package preload

import ad.content.AdCacheEntity
import org.json.JSONException

interface AdStorage {
    fun getAd(adId: String): AdCacheEntity

    fun getAllAds(): Map<String, AdCacheEntity>

    suspend fun getReadinessMap(): Map<String, Boolean>

    @Throws(JSONException::class)
    suspend fun putAd(adId: String, adCacheEntity: AdCacheEntity)

    suspend fun removeAd(adId: String)
}
