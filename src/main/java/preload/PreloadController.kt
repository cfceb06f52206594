/*
 * Exposes this object to a script engine under a global name so script code can drive ad
 * preloading: it parses and stages MRAID ads in per-placement web views, warms the image cache,
 * and reads and writes VAST cache records in the offline store. Every bridge method except
 * resetVastCache and clearPreloadedMraid hands its work to a coroutine and returns at once. The
 * only result the script gets back is the Boolean from resetVastCache and the callback from
 * retrieveVastOffer. MRAID state lives in the web-view manager's map keyed by placement name,
 * while VAST records are keyed by ad id.
 */
package preload

import android.content.Context
import android.util.DisplayMetrics
import app.ads.utility.ImageCacheManager
import app.ads.utility.Result
import app.ads.utility.DisplayUnitsKt.dpToPx
import app.ads.utility.getStringOrNull
import app.errors.ErrorReporter
import app.script.ScriptEngine
import ad.content.Ad
import ad.content.PreloadedAd
import com.draratix.android.sdk.annotation.RetainMethodSignature
import com.draratix.android.sdk.utility.DraraTixLog
import app.params.ParamsEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope by delegating to the injected scope, so cancelling that scope also
 * cancels any preload work still pending here.
 */
internal class PreloadController(
    private val jsEngine: ScriptEngine,
    private val clientErrorController: ErrorReporter,
    private val cacheController: OfflineAdStore,
    private val mraidController: PreloadedWebViewManager,
    private val imageCacheManager: ImageCacheManager,
    applicationContext: Context,
    displayMetrics: DisplayMetrics = applicationContext.resources.displayMetrics,
    private val screenWidth: Int = dpToPx(displayMetrics.widthPixels, applicationContext),
    private val screenHeight: Int = dpToPx(displayMetrics.heightPixels, applicationContext),
    private val coroutineScope: CoroutineScope
) : CoroutineScope {

    init {
        // Registration happens in init, so the object is reachable from script as soon as it is
        // constructed.
        jsEngine.setGlobal(this, GLOBAL_OBJECT_NAME)
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    @RetainMethodSignature
    fun onMraidOfferToPreload(adJSONString: String, placementName: String, startCountDownWithModifiers: Long, catalogFrameParams: String) { // ktlint-disable parameter-list-wrapping
        launch {
            // A parse that does not return Result.Success is dropped without any callback to the
            // script.
            with(Ad.AdParser.INSTANCE.parseAd(adJSONString, true, clientErrorController)) {
                if (this is Result.Success<Ad>) {
                    val ad = value as PreloadedAd
                    // If a view already exists for this placement, the reward tokens decide what
                    // happens. A matching token means the same ad, so only the hold timer
                    // restarts. A different token expires the old view before a new one replaces
                    // it.
                    mraidController.mraidWebViews[placementName]?.let { existingWebView ->
                        if (existingWebView.placementState?.ad?.rewardToken == ad.ad.rewardToken) {
                            // preloaded MRAID ad has already been preloaded for this placement
                            // calling this will cause the hold timer to be restarted
                            existingWebView.placementState?.let {
                                // The timeout is scaled by 1000 before it reaches the timer, so a
                                // webviewTimeout of 30 becomes 30000.
                                existingWebView.startPageHoldTimer(it.ad.webviewTimeout * 1000L)
                            }
                            return@launch
                        } else {
                            mraidController.onPreloadExpired(placementName, true)
                        }
                    }

                    mraidController.mraidWebViewFactory.create(
                        mraidController.applicationContext,
                        placementName,
                        startCountDownWithModifiers,
                        mraidController,
                        mraidController.scope
                    ).apply {
                        // The view is put into the map before loading starts, so later offers for
                        // this placement find it by name.
                        mraidController.mraidWebViews[placementName] = this
                        DraraTixLog.d("preloadMraidOffer for placement $placementName")
                        this.placementState = ad
                        // The view starts as not ready while its page is still loading.
                        this.isReady = false

                        val adUrl = ad.preloadPlayerUrl
                        this.startPageHoldTimer(ad.ad.webviewTimeout * 1000L)

                        draraTixWebView.load(placementName)

                        // The catalog params are encoded and sent as UTF-8 bytes, which form the
                        // POST body for the preload player URL.
                        val postData = ParamsEncoder.encode(catalogFrameParams).toByteArray(Charsets.UTF_8)
                        draraTixWebView.loadUrl(adUrl, postData, PageReadyAction(this))
                    }
                }
            }
        }
    }

    @RetainMethodSignature
    fun preloadPortraitImage(portraitUrl: String, width: Int, height: Int, someBool: Boolean?) {
        launch {
            imageCacheManager.downloadAndCacheImage(portraitUrl)
        }
    }

    @RetainMethodSignature
    fun preloadUIImage(url: String, someNum0: Int, someNum1: Int, someNum2: Float?, someBool0: Boolean?, someNum3: Int?, someNum4: Int?) { // ktlint-disable parameter-list-wrapping
        launch {
            imageCacheManager.downloadAndCacheImage(url)
        }
    }

    @RetainMethodSignature
    fun resetVastCache(): Boolean {
        DraraTixLog.d("resetVastCache")
        // runBlocking on the IO dispatcher blocks the calling thread until clearCache finishes, so
        // the script receives the Boolean directly.
        return runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            cacheController.clearCache()
        }
    }

    @RetainMethodSignature
    fun cacheVastAssetForOffer(adId: String, assetURL: String, cancelExistingDownload: Boolean) {
        DraraTixLog.d("cacheVastAssetForOffer adId=$adId cancelExistingDownloads=$cancelExistingDownload")
        launch {
            // Clearing comes before setAdState, so a cancelled download's state cannot overwrite
            // the new asset entry.
            if (cancelExistingDownload) {
                cacheController.clearPlacement(adId)
            }
            cacheController.setAdState(assetURL, adId)
        }
    }

    @RetainMethodSignature
    fun removeVastOffer(adId: String) {
        launch {
            cacheController.removeAd(adId)
        }
    }

    @RetainMethodSignature
    fun retrieveVastOffer(adToPreload: String) {
        launch {
            // JSONObject throws on malformed input, and getString throws when "id" is missing.
            // optString yields an empty string for an absent tag URL, which leaves the stored URL
            // unchanged.
            val adMetaDataJSON = JSONObject(adToPreload)
            val adId = adMetaDataJSON.getString("id")
            val adData = cacheController.getAd(adId)
            val downloadUrl = adMetaDataJSON.optString("vast_tag_url")
            // The record is written back only when the URL changed; an identical URL skips the
            // store write.
            if (downloadUrl.isNotEmpty() && downloadUrl != adData.url) {
                adData.url = downloadUrl
                cacheController.putAd(adId, adData)
            }
            // The call back into script passes the original metadata together with the cached
            // record serialized as JSON.
            jsEngine.execute("HYPRPreloadController.cachedVastOfferWithDirective($adMetaDataJSON, ${adData.toJsonString()})")
        }
    }

    @RetainMethodSignature
    fun commitVastOffer(adState: String, adId: String) {
        DraraTixLog.d("commitVastOffer offerState=$adState adId=$adId")
        launch {
            // The existing record is loaded and its fields are overwritten from the committed
            // JSON. getString and getInt throw if their keys are missing.
            val previousPlacementCacheState = cacheController.getAd(adId)
            val adData = JSONObject(adState)

            // record ad values that SDK needs
            //  for consumption by the cacheController
            with(previousPlacementCacheState) {
                previousPlacementCacheState.adId = adData.getString("identifier")
                previousPlacementCacheState.url = adData.getStringOrNull("url")
                previousPlacementCacheState.lastParseDate = adData.getStringOrNull("last_parse_date")
                previousPlacementCacheState.tagParseFailures = adData.getInt("tag_parse_failures")
                previousPlacementCacheState.tagDownloadFailures = adData.getInt("tag_download_failures")
                previousPlacementCacheState.vastJsonData = adData.getStringOrNull("vastJSONString")
                previousPlacementCacheState.mediaAssetUrl = adData.getStringOrNull("mediaAssetURL")
                // The ad state is looked up by the new identifier, which may differ from the adId
                // argument. Its asset URL changes only when mediaAssetURL is present, and the
                // failure count falls back to 0.
                cacheController.getAdState(previousPlacementCacheState.adId)?.let {
                    adData.getStringOrNull("mediaAssetURL")?.let { mediaAssetUrl ->
                        it.assetUrl = mediaAssetUrl
                    }
                    it.failureCount = adData.optInt("media_download_failures", 0)
                }
            }
            // The record is stored under the adId argument, not under the identifier read from the
            // JSON.
            cacheController.putAd(adId, previousPlacementCacheState)

            // When a media asset URL is set, the record keyed by that URL gets the same failure
            // count and asset URL, then is written back.
            previousPlacementCacheState.mediaAssetUrl?.let {
                val ad = cacheController.loadAd(it)
                val adMetaData = JSONObject(adState)
                ad.failureCount = adMetaData.optInt("media_download_failures")
                adMetaData.getStringOrNull("mediaAssetURL")?.let { mediaAssetUrl ->
                    ad.assetUrl = mediaAssetUrl
                }
                cacheController.updateAdMetadata(it, ad)
            }
        }
    }

    @RetainMethodSignature
    fun clearPreloadedMraid(placementName: String) {
        // Runs directly on the caller's thread, unlike the launched methods.
        mraidController.onPreloadExpired(placementName, true)
    }

    companion object {
        /**
         * This is the global name under which script code reaches this object.
         */
        private const val GLOBAL_OBJECT_NAME = "HYPRCacheListener"
    }
}
