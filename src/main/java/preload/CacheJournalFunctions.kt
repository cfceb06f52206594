package preload

import ad.content.AdCacheEntity
import ad.content.AssetCacheInfo
import app.ads.utility.ToggleState
import com.draratix.android.sdk.utility.DraraTixLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

// The journal side of CacheController: reading the journals back, removing ads and assets, and
// recording how a video download ended.

/** The ad journal (ad id to the ad's JSON string), read back into entities of [controller]. */
internal fun loadAdCacheFromDisk(controller: CacheController): Map<String, AdCacheEntity> {
    val journal = readJournal(controller, controller.adCacheSerializer.read(controller.appContext)) ?: return emptyMap()
    val ads = mutableMapOf<String, AdCacheEntity>()
    journal.keys().forEach { adId ->
        try {
            val json = JSONObject(journal.getString(adId))
            ads[adId] = AdCacheEntity(json.optString("identifier", adId), controller).apply {
                url = json.optString("url").ifEmpty { null }
                lastParseDate = json.optString("last_parse_date").ifEmpty { null }
                tagParseFailures = json.optInt("tag_parse_failures")
                tagDownloadFailures = json.optInt("tag_download_failures")
                vastJsonData = json.optString("vastJSONString").ifEmpty { null }
                mediaAssetUrl = json.optString("mediaAssetURL").ifEmpty { null }
            }
        } catch (e: JSONException) {
            DraraTixLog.e("Skipping unreadable ad $adId in the cache journal")
        }
    }
    return ads
}

/** The asset journal (URL hash to the asset's JSON), as writeAssetsToDisk writes it. */
internal fun loadAssetCacheFromDisk(controller: CacheController): Map<String, AssetCacheInfo> {
    val journal = readJournal(controller, controller.assetCacheSerializer.read(controller.appContext)) ?: return emptyMap()
    val assets = mutableMapOf<String, AssetCacheInfo>()
    journal.keys().forEach { urlHash ->
        val json = journal.optJSONObject(urlHash) ?: return@forEach
        val url = json.optString("mediaAssetURL").ifEmpty { null } ?: return@forEach
        assets[urlHash] = AssetCacheInfo(url).apply {
            assetSize = json.optLong("Length")
            failureCount = json.optInt("media_download_failures")
            lastCacheDate = json.optString("LastCacheDate").ifEmpty { null }
            cacheComplete = json.optBoolean("CacheComplete")
            json.optJSONArray("PreloadedOffers")?.let { offers ->
                for (i in 0 until offers.length()) preloadedOffers.add(offers.getString(i))
            }
        }
    }
    return assets
}

private fun readJournal(controller: CacheController, text: String?): JSONObject? = text?.let {
    try {
        JSONObject(it)
    } catch (e: JSONException) {
        DraraTixLog.e("The cache journal is not JSON; starting empty")
        null
    }
}

/** Called once the maps hold the journals' contents. */
internal fun notifyPrepared(controller: CacheController) {
    DraraTixLog.d("Cache prepared: ${controller.adCacheMap.size} ads, ${controller.assetCacheMap.size} assets")
}

/** Deletes the asset file stored under [assetId] from the disk cache. */
internal suspend fun CacheController.deleteAssetFile(assetId: String) {
    diskLruCacheHelper.removeAdFile(assetId)
}

/**
 * Drops [adId] from the assets that were preloaded for it; an asset no other ad needs is deleted
 * from disk and from the asset map. The ad remover is told the ad is gone.
 */
internal suspend fun removeAdFromDisk(controller: CacheController, adId: String) {
    controller.assetCacheMap.entries.toList().forEach { (urlHash, asset) ->
        if (asset.preloadedOffers.remove(adId) && asset.preloadedOffers.isEmpty()) {
            controller.deleteAssetFile(urlHash)
            controller.assetCacheMap.remove(urlHash)
        }
    }
    controller.listener?.clearAd(adId)
}

/**
 * Records how the download of [asset] ended: a playable video of the downloaded length completes
 * the asset; anything else counts a failure and deletes what was written.
 */
internal suspend fun cacheVideoResponse(state: ToggleState, asset: AssetCacheInfo, controller: CacheController) {
    if (state is ToggleState.TimedToggle && state.enabled) {
        asset.cacheComplete = true
        asset.assetSize = state.durationMillis
        asset.lastCacheDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date())
    } else {
        asset.cacheComplete = false
        asset.failureCount++
        controller.deleteAssetFile(CacheController.hashUrl(asset.assetUrl))
    }
    controller.writeAssetsToDisk()
}

/** Runs on the main thread once an ad's state is committed to the journal. */
internal class UpdateResult(private val controller: CacheController, private val committedState: String) {
    fun run() {
        DraraTixLog.d("Committed ad state: $committedState (${controller.adCacheMap.size} ads)")
    }
}
