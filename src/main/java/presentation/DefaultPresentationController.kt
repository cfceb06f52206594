/*
 * Connects a script engine to the Android activities that show full-screen ads. Kotlin drives the
 * script by executing calls on its HYPRPresentationController object, and the script calls back
 * into the annotated methods through the global registered in init. Each callback launches a
 * coroutine in the injected scope. It then either looks up the placement by name and notifies its
 * listener, or parses ad and UI data, stores a view controller in ViewControllerHolder and starts
 * an activity. Offer viewer sessions receive trampoline results through a shared flow that is
 * replaced for each offer, and the ad state lives in the delegated status holder.
 */
package presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.ads.utility.Result
import app.core.ApplicationComponent
import app.errors.ErrorReporter
import app.errors.PresentationControllerFactory
import app.script.ScriptEngine
import app.viewcontroller.ViewControllerHolder
import com.draratix.android.sdk.activity.DraraTixNoOffersActivity
import com.draratix.android.sdk.activity.DraraTixOfferViewerActivity
import com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity
import com.draratix.android.sdk.annotation.RetainMethodSignature
import com.draratix.android.sdk.assert_.ThreadAssert
import com.draratix.android.sdk.core.DraraTixErrors
import com.draratix.android.sdk.placement.RewardedPlacementListener
import com.draratix.android.sdk.utility.DraraTixErrorType
import com.draratix.android.sdk.utility.DraraTixLog
import draratix.params.PlatformData
import ad.content.Ad
import ad.content.AdComponents
import ad.content.RequiredInfo
import ad.content.ViewingConfig
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject
import com.draratix.android.sdk.placement.Placement
import powersave.PowerSaveModeListener
import viewing.timer.ViewResult

/**
 * The lint check is suppressed because the instance registers itself with the script engine as a
 * global, so the script can call its public methods.
 */
@SuppressLint("AddJavascriptInterface")
internal class DefaultPresentationController(
    private val applicationModule: ApplicationComponent,
    private val userId: String,
    private val clientErrorController: ErrorReporter,
    private val context: Context,
    private val jsEngine: ScriptEngine,
    private val presentationDelegator: PlacementProvider,
    private val platformData: PlatformData,
    powerSaveModeListener: PowerSaveModeListener,
    private val assert: ThreadAssert,
    scope: CoroutineScope,
    private val adStateTracker: PresentationStatusHolder,
) : AdPresenter,
    AdLifecycleListener,
    PresentationStatusHolder by adStateTracker,
    CoroutineScope {

    /**
     * Every callback's launch runs in the injected scope's context, so cancelling that scope also
     * cancels callback work still pending; the name only labels these coroutines.
     */
    override val coroutineContext = scope.coroutineContext + CoroutineName("DefaultPresentationController")

    /**
     * Stays null until the first offer viewer starts, so trampoline results that arrive earlier
     * are dropped by the safe call. Each new offer replaces it, so later emissions reach only the
     * newest session.
     */
    private var presentationEvents: MutableSharedFlow<ViewResult>? = null

    init {
        // Registering in init makes the callbacks reachable before any script call such as
        // presentAd can trigger them.
        jsEngine.setGlobal(this, JS_INTERFACE)
    }

    override suspend fun dismissAd(completed: Boolean) {
        // All three holder slots and the state are reset before the script is told. The Boolean is
        // interpolated as a bare true or false literal.
        ViewControllerHolder.offerViewController = null
        ViewControllerHolder.requiredInfoViewController = null
        ViewControllerHolder.noOffersViewController = null
        setAdState(AdState.NotPresentingState.INSTANCE)

        jsEngine.execute(
            "HYPRPresentationController.adDismissed($completed);"
        )
    }

    override suspend fun notifyRewarded() {
        // Only tells the script; listeners hear of the reward through the adRewarded callback.
        jsEngine.execute("HYPRPresentationController.adRewarded();")
    }

    override suspend fun presentAd(placement: Placement) {
        val placementName = placement.name
        // JSONObject.quote turns the name into a quoted, escaped string literal, so a name like
        // my"slot becomes "my\"slot" and cannot break the statement.
        jsEngine.execute("HYPRPresentationController.showFullscreenAd(${JSONObject.quote(placementName)});")
    }

    override suspend fun cancelRequiredInfo() {
        jsEngine.execute("HYPRPresentationController.requiredInfoPresentationCancelled();")
    }

    override suspend fun completeRequiredInfo(params: String) {
        // params is inserted as it stands, so it must already be a valid script expression, such
        // as a JSON object literal.
        jsEngine.execute("HYPRPresentationController.requiredInfoPresentationCompletedWithParams($params);")
    }

    /**
     * Called from [JS_INTERFACE].
     * @param placementName used by JS to specify the current placement.
     */
    @RetainMethodSignature
    fun adCanceled(placementName: String) {
        launch {
            // The placement is looked up by the name the script passes, and the result is cast to
            // Placement.
            val placement = presentationDelegator.getPlacement(placementName) as Placement

            // The listener hears of the close, with completed false, before the holders and the
            // state are cleared.
            placement.listener?.onAdClosed(placement, false)

            ViewControllerHolder.offerViewController = null
            ViewControllerHolder.requiredInfoViewController = null
            ViewControllerHolder.noOffersViewController = null
            setAdState(AdState.NotPresentingState.INSTANCE)
        }
    }

    @RetainMethodSignature
    fun adDisplayError(placementName: String, errorMsg: String) {
        launch {
            // The same text is logged, then reported through the error reporter after the listener
            // gets DISPLAY_ERROR.
            val errorMessage = "adDisplayError with error: $errorMsg"
            DraraTixLog.d(errorMessage)
            val placement = presentationDelegator.getPlacement(placementName) as Placement
            placement.listener?.onAdDisplayError(placement, DraraTixErrors.DISPLAY_ERROR)
            clientErrorController.reportError(DraraTixErrorType.HYPRErrorAdDisplay, errorMessage, 2)
        }
    }

    @RetainMethodSignature
    fun adFinished(placementName: String) {
        launch {
            val placement = presentationDelegator.getPlacement(placementName) as Placement

            // Unlike adCanceled, this leaves the holders and the ad state untouched and reports
            // completed as true.
            placement.listener?.onAdClosed(placement, true)
        }
    }

    @RetainMethodSignature
    fun adRewarded(
        placementName: String,
        rewardText: String,
        rewardValue: Int
    ) {
        launch {
            // Only listeners that implement RewardedPlacementListener receive the reward; for any
            // other listener, as? yields null and the call is skipped.
            val placement = presentationDelegator.getPlacement(placementName) as Placement

            (placement.listener as? RewardedPlacementListener)?.onAdRewarded(placement, rewardText, rewardValue)
        }
    }

    @RetainMethodSignature
    fun adStarted(placementName: String) {
        launch {
            val placement = presentationDelegator.getPlacement(placementName) as Placement

            placement.listener?.onAdStarted(placement)
        }
    }

    @RetainMethodSignature
    fun onTrampolineError(error: String) {
        launch {
            // The error text is wrapped in ViewResult.Error and emitted to the current session's
            // flow, if one exists.
            presentationEvents?.emit(viewing.timer.ViewResult.Error(error))
        }
    }

    @RetainMethodSignature
    fun onTrampolineReceived(trampoline: String, completionUrl: String, sdkConfig: String, impressions: String) {
        launch {
            // Only the trampoline string is parsed; the completion URL, SDK config and impressions
            // pass through as raw strings.
            val result = viewing.timer.ViewResult.Success(
                ViewingConfig.PARSER.parse(trampoline),
                completionUrl,
                sdkConfig,
                impressions
            )
            presentationEvents?.emit(result)
        }
    }

    @RetainMethodSignature
    fun showMraidOffer(
        adJSONString: String,
        uiComponentsString: String,
        placementName: String,
        expiration: Long,
        params: String
    ) {
        launch {
            // MRAID, web and webtraffic offers all share one viewer path and pass their UI
            // components string as its last argument.
            startOfferViewer(adJSONString, placementName, expiration, params, uiComponentsString)
        }
    }

    @RetainMethodSignature
    fun showNoAd(uiComponentsString: String) {
        launch {
            val intent = Intent(context, DraraTixNoOffersActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The controller is stored before startActivity, so it is already in place when the
            // activity launches.
            ViewControllerHolder.noOffersViewController = applicationModule.createViewController(
                this@DefaultPresentationController,
                AdComponents.PARSER.parse(uiComponentsString)
            )

            context.startActivity(intent)
        }
    }

    @RetainMethodSignature
    fun showRequiredInfo(
        requiredInfoString: String,
        uiComponentsString: String
    ) {
        launch {
            val i = Intent(context, DraraTixRequiredInformationActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // On success, a presenter is built with the parsed list and the activity is started.
            // On failure, the script is told the presentation was cancelled, in the same way
            // cancelRequiredInfo does it.
            val requiredInfoResult = RequiredInfo.RequiredInfoParser.INSTANCE.parseAll(requiredInfoString)

            if (requiredInfoResult is Result.Success<List<RequiredInfo>>) {
                ViewControllerHolder.requiredInfoViewController =
                    applicationModule.createPresenter(
                        this@DefaultPresentationController,
                        applicationModule.getImageCacheManager(),
                        platformData,
                        applicationModule.getPreloadedVastData(),
                        AdComponents.PARSER.parse(uiComponentsString),
                        requiredInfoResult.value
                    )

                context.startActivity(i)
            } else if (requiredInfoResult is Result.Failure<*>) {
                DraraTixLog.e("Cancelling ad because Required Information is Invalid. ${requiredInfoResult.message}")
                // Tell JS the required info presentation was cancelled when the required info is invalid.
                jsEngine.execute("HYPRPresentationController.requiredInfoPresentationCancelled();")
            }
        }
    }

    @RetainMethodSignature
    fun showVastOffer(
        adJSONString: String,
        placementName: String,
        expiration: Long,
        params: String,
        omCustomData: String
    ) {
        launch {
            // For VAST offers, omCustomData fills the uiComponentsString slot of startOfferViewer.
            startOfferViewer(adJSONString, placementName, expiration, params, omCustomData)
        }
    }

    @RetainMethodSignature
    fun showWebOffer(
        adJSONString: String,
        uiComponentsString: String,
        placementName: String,
        expiration: Long,
        params: String
    ) {
        launch {
            startOfferViewer(adJSONString, placementName, expiration, params, uiComponentsString)
        }
    }

    @RetainMethodSignature
    fun showWebtrafficOffer(
        adJSONString: String,
        uiComponentsString: String,
        placementName: String,
        expiration: Long,
        params: String
    ) {
        launch {
            startOfferViewer(adJSONString, placementName, expiration, params, uiComponentsString)
        }
    }

    @RetainMethodSignature
    override fun getPresentationStatus(): String {
        // Also callable from the script; it reads straight from the delegated tracker.
        return adStateTracker.getPresentationStatus()
    }

    override fun setAdState(adState: AdState) {
        adStateTracker.setAdState(adState)
    }

    /**
     * Not suspending, so it runs inside the caller's coroutine. It parses the ad, sets up a fresh
     * result flow, stores the ad session controller, and only then starts the viewer activity.
     */
    private fun startOfferViewer(
        adJSONString: String,
        placementName: String,
        expiration: Long,
        params: String,
        uiComponentsString: String
    ) {
        val ad = Ad.AdParser.INSTANCE.parseAd(adJSONString, true, clientErrorController)
        // dismissAd suspends, so it needs its own launch here. A parse result that is neither
        // Success nor Failure returns without dismissing.
        if (ad !is Result.Success<Ad>) {
            (ad as? Result.Failure<*>)?.let {
                launch {
                    dismissAd(false)
                }
            }
            return
        }

        val offerViewerActivityIntent = Intent(context, DraraTixOfferViewerActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // The flow is created before the session, and checkNotNull below reads this field right
        // after the assignment.
        presentationEvents = MutableSharedFlow()

        // Inside with, the first argument "this" is applicationModule, and the controller is
        // passed twice for two separate parameters.
        ViewControllerHolder.offerViewController = with(applicationModule) {
            createAdSession(
                this,
                ad.value,
                this@DefaultPresentationController,
                uiComponentsString,
                placementName,
                params,
                checkNotNull(presentationEvents),
                PresentationControllerFactory.create(jsEngine, appVersion, userId, ad.value.type),
                this@DefaultPresentationController
            )
        }

        // The activity starts last, after the controller and flow already exist.
        context.startActivity(offerViewerActivityIntent)
    }

    companion object {
        /**
         * The global name the script uses to reach these callbacks.
         */
        private const val JS_INTERFACE = "HYPRPresentationListener"
    }
}
