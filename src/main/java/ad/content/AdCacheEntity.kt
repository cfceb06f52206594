/*
 * Keeps one cached ad's tag data (URL, Base64-encoded VAST JSON, media URL, last parse date, two
 * failure counters) and turns it into three JSON shapes. getParameters reports parse status and
 * values read from the decoded VastAd, then merges the OfflineAdStore state for the same adId.
 * toJsonString writes the stored fields plus that store's failure count and asset URL, while
 * serialize writes the stored fields alone. getVastAd decodes vastJsonData afresh on each call, so
 * getParameters decodes it four times.
 */
package ad.content

import android.util.Base64

import com.draratix.android.sdk.preload.Serializable
import com.draratix.android.sdk.utility.DraraTixLog

import draratix.params.AdCacheRecord
import draratix.params.JsonMerger

import preload.OfflineAdStore

import draratix.vast.VastAd

import java.nio.charset.Charset

import org.json.JSONArray
import org.json.JSONObject

class AdCacheEntity(var adId: String, val cacheManager: OfflineAdStore) : AdCacheRecord, Serializable {
    var url: String? = null
    var vastJsonData: String? = null
    var mediaAssetUrl: String? = null
    var lastParseDate: String? = null
    var tagDownloadFailures = 0
    var tagParseFailures = 0

    override suspend fun getParameters(): JSONObject {

        val json = JSONObject()
        json.put("identifier", adId)
            .put("parsed", vastJsonData != null)
            .putOpt("last_parse_date", lastParseDate)
            .put("tag_parse_failures", tagParseFailures)
            .put("tag_download_failures", tagDownloadFailures)
            .put("url", url)

        // Duration and skip offset are divided by 1000; when no VastAd decodes, the let yields
        // null and putOpt leaves the key out.
        json.putOpt("dynamic_duration", getVastAd()?.let { it.creative.duration / 1000 })
        json.putOpt("dynamic_skip_seconds", getVastAd()?.let { it.creative.skipOffset / 1000 })
        json.putOpt("vast_click_through", getVastAd()?.clickThrough())
        val clickTracking = getVastAd()?.clickTrackingUrls()
        // An empty tracking list adds no key, the same as a missing one.
        if (clickTracking != null && clickTracking.isNotEmpty()) {
            json.put("vast_click_tracking", JSONArray(clickTracking))
        }

        // Store state for this ad is merged in after every key above has been set.
        if (cacheManager.getAdState(adId) != null) {
            JsonMerger.merge(json, cacheManager.getAdState(adId)?.toJson())
        }

        return json
    }

    fun getVastAd(): VastAd? {
        var toReturn: VastAd? = null
        vastJsonData?.let {
            // Malformed Base64 throws from decode, outside the try, and reaches the caller; only
            // JSON or VastAd parse errors are logged and give null.
            val json = Base64.decode(it, Base64.DEFAULT)
            val jsonString = String(json, Charset.forName("UTF-8"))
            try {
                toReturn = VastAd.parse(JSONObject(jsonString))
            } catch (e: Exception) {
                DraraTixLog.e("Exception parsing JSON vast ad $e")
            }
        }
        return toReturn
    }

    fun toJsonString(): String {
        val json = JSONObject()
        json.put("url", url)
            .put("identifier", adId)
            .put("last_parse_date", lastParseDate)
            .put("tag_parse_failures", tagParseFailures)
            .put("tag_download_failures", tagDownloadFailures)
            .put("vastJSONString", vastJsonData)
            .putOpt("mediaAssetURL", mediaAssetUrl)

        val fileInfo = cacheManager.getAdState(adId)
        fileInfo?.let {
            // When the store holds state for this ad, its asset URL replaces the mediaAssetURL
            // written from the field above.
            json.put("media_download_failures", fileInfo.failureCount)
            json.put("mediaAssetURL", fileInfo.assetUrl)
        }
        return json.toString()
    }

    override fun serialize(): JSONObject {
        val json = JSONObject()
        json.put("url", url)
            .put("identifier", adId)
            .put("last_parse_date", lastParseDate)
            .put("tag_parse_failures", tagParseFailures)
            .put("tag_download_failures", tagDownloadFailures)
            .put("vastJSONString", vastJsonData)
            .putOpt("mediaAssetURL", mediaAssetUrl)

        return json
    }
}
