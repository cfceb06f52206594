/*
 * Loads the SDK's core JavaScript into the script engine, asks the update manager whether to
 * upgrade, roll back or initialize, and parses the placement list it returns. After that it serves
 * placement lookups, ad presentation, Open Measurement activation and endpoint reports. Most
 * interfaces are delegated to applicationModule, its adNetworkRegistry and its coroutineScope, so
 * unqualified members such as scriptEngine, updateSource and consentStatus resolve there.
 * initialize must run before showAd, because only initialize assigns presentationController. A
 * Retry result hands back a new controller from an upgrade or rollback, and cleanup tears down
 * stores, presenters, playback and the engine, then cancels the shared scope.
 */
package app.core

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import app.imagecapture.ImageCaptureEvent
import app.placement.PlacementImpl
import app.update.UpdateListener
import app.update.UpdateResult
import app.update.UpdateStatus
import app.viewcontroller.ViewControllerEvent
import app.web.WebEvent
import banner.presenter.BannerEvent
import bidding.BidModule
import com.draratix.android.sdk.consent.ConsentStatus
import com.draratix.android.sdk.core.DraraTixState
import com.draratix.android.sdk.placement.Placement
import com.draratix.android.sdk.utility.DraraTixLog
import com.iab.omid.library.jungroup.Omid
import com.iab.omid.library.jungroup.adsession.Partner
import draratix.params.QueryParameters
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import om.AssetLoader
import om.OmSession
import org.json.JSONException
import presentation.AdPresenter
import presentation.DefaultPresentationController
import presentation.PlacementProvider
import presentation.PresentationStatusImpl

/**
 * Entry point of the DraraTix SDK. Loads the core javascript, initializes the placements
 * and delegates the application components to [applicationModule].
 */
internal class DraraTixController @JvmOverloads constructor(
    context: Context,
    distributorId: String,
    userId: String,
    consentStatus: ConsentStatus,
    val applicationModule: ApplicationComponent = DefaultApplicationModule(
        context.applicationContext,
        distributorId,
        userId,
        defaultConsent = consentStatus
    )
) :
    ApplicationComponent by applicationModule, UpdateListener, PlacementImpl.PlacementDelegate, PlacementProvider,
    BidModule by applicationModule.adNetworkRegistry, CoroutineScope by applicationModule.coroutineScope {

    //region Internal

    internal sealed class InitResult {
        /**
         * Holds the controller found in UpdateResult.Updated after a successful upgrade or
         * rollback, rather than a finished initialization of this instance.
         */
        class Retry(val draraTixController: DraraTixController) : InitResult()
        object Success : InitResult()
        object Failure : InitResult()
    }

    /**
     * The Initialization Status of the DraraTix SDK
     */
    internal var state: DraraTixState = DraraTixState.NOT_INITIALIZED

    /**
     * The presentation controller for creating and managing ads.
     */
    private lateinit var presentationController: AdPresenter

    /**
     * The core javascript that is loaded into the javascript engine.
     */
    private lateinit var coreJS: String
    //endregion

    /**
     * Closes communication with the DraraTix Javascript Engine
     */
    internal fun closeJsErrorLog() {
        // scriptEngine is the one delegated from applicationModule; cleanup calls this after the
        // presenters have been notified.
        scriptEngine.close()
    }

    /**
     * Update Javascript by contacting the server with a specific url
     * @param updateUrl The url to query
     * @param duration The duration from the upgrade message
     */
    suspend fun updateJavascript(updateUrl: String, duration: Long): InitResult {
        // Passes this controller and the delegated consentStatus to the update source, together
        // with the duration taken from the Upgrade status.
        val updateSuccess =
            updateSource.updateJavascript(updateUrl, this, consentStatus, duration)
        // A successful download ends here with Retry; placements are parsed only on the fallback
        // path below.
        if (updateSuccess is UpdateResult.Updated) {
            return InitResult.Retry(updateSuccess.controller)
        }
        // If the update fails, the update manager is asked again, and only an Initialize status
        // lets this instance go on with its own placements. For example, Upgrade leads to a failed
        // download, then Initialize, and placements are parsed with a result of Success. Any other
        // status gives Failure.
        val initializeResult = updateManager.notifyUser("Could not go to the new version")
        if (initializeResult !is UpdateStatus.Initialize) {
            return InitResult.Failure
        }
        initializePlacements(initializeResult.placementsJson)
        return InitResult.Success
    }

    /**
     * This method initializes the necessary components for the SDK.
     *
     * @param coreJs The javascript to load during initialization.
     * If null, the stored core javascript is used. Otherwise the supplied core javascript is
     * loaded and, once initialization completes, stored to disk.
     *
     * @return The result of the initialization.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    suspend fun initialize(coreJs: String? = null): InitResult {
        // Storage is prepared before the cache clear, the core read and the later write below use
        // it.
        fileStorage.prepare()
        setState(DraraTixState.INITIALIZING)

        // The presenter is built before any JavaScript loads and is stored in the lateinit field
        // that showAd reads.
        presentationController = DefaultPresentationController(
            applicationModule = applicationModule,
            userId = applicationModule.appId,
            clientErrorController = applicationModule.errorReporter,
            context = applicationModule.context,
            jsEngine = applicationModule.scriptEngine,
            presentationDelegator = this,
            platformData = applicationModule.platformData,
            powerSaveModeListener = applicationModule.adPlaybackController,
            assert = applicationModule.threadAssert,
            scope = applicationModule.coroutineScope,
            adStateTracker = PresentationStatusImpl()
        )

        // The call either returns at once or suspends until clearCache resumes the continuation it
        // was given.
        suspendCoroutineUninterceptedOrReturn { applicationModule.storageHelper.clearCache(it) }

        try {
            // With a null argument the stored core is read back. A supplied core is used as given
            // and is written to disk only after initialization succeeds.
            this.coreJS = coreJs ?: suspendCoroutineUninterceptedOrReturn { applicationModule.storageHelper.getCoreJs(it) }
        } catch (e: FileNotFoundException) {
            // Only FileNotFoundException is turned into a Failure here; any other exception from
            // the read passes to the caller.
            DraraTixLog.e("Failed to find file exception: ${e.localizedMessage}")
            setState(DraraTixState.INITIALIZATION_FAILED)
            return InitResult.Failure
        }

        // A false result from loadSharedJs stops initialization before platform data, JS
        // controllers or the update check are touched.
        if (!scriptEngine.loadSharedJs(this.coreJS)) {
            DraraTixLog.e("There was a failure loading the shared JS")
            setState(DraraTixState.INITIALIZATION_FAILED)
            return InitResult.Failure
        }

        DraraTixLog.d("Shared JS successfully loaded")

        // Platform data is loaded here because the QueryParameters built for updateManager.check
        // use it later.
        applicationModule.platformData.loadPlatformData(applicationModule.context)

        // Links the offline store to the preload remover; cleanup later prepares and closes that
        // same store.
        applicationModule.offlineAdStore.setAdRemover(applicationModule.preloadRemover)

        // The main-thread assertion runs on Dispatchers.Main, and execution then returns to the
        // caller's context.
        withContext(Dispatchers.Main) {
            applicationModule.threadAssert.runningOnMainThread()
        }

        // The JS-side request controller is created only after the shared JS has loaded
        // successfully.
        applicationModule.adRequestFactory.initializeJsController()
        // Creates the preload controller in the javascript engine (it registers itself there)
        applicationModule.preloadController

        // initialize(null) takes the base path, which may upgrade or roll back.
        // initialize(newCore) takes the upgrade path, which treats any further upgrade or rollback
        // as Failure, so only one upgrade happens per call.
        val initializeResult = if (coreJs == null) {
            initializeBase()
        } else {
            initializeFromUpgrade()
        }

        // Retry does not count as a failure here, so both Success and Retry move the state to
        // INITIALIZATION_COMPLETE.
        if (initializeResult is InitResult.Failure) {
            setState(DraraTixState.INITIALIZATION_FAILED)
        } else {
            setState(DraraTixState.INITIALIZATION_COMPLETE)
            if (coreJs != null) {
                DraraTixLog.d("writeCoreJSToFile")
                // Persisting the supplied core happens only when the result is not Failure. If the
                // write fails, Failure is returned before the uncaught-errors check.
                val updateWriteSuccess: Boolean = suspendCoroutineUninterceptedOrReturn { applicationModule.storageHelper.writeToFile(coreJs, it) }
                if (!updateWriteSuccess) {
                    DraraTixLog.e("There was a failure storing the core to disk")
                    return InitResult.Failure
                }
                DraraTixLog.d("Successfully save update.")
            }
        }

        // A true result from scriptEngine.hasUncaughtErrors() overrides whatever initializeResult was,
        // Success included, and forces the INITIALIZATION_FAILED state.
        return if (scriptEngine.hasUncaughtErrors()) {
            DraraTixLog.e("Uncaught errors detected while initializing.  Returning failure.")
            setState(DraraTixState.INITIALIZATION_FAILED)
            InitResult.Failure
        } else {
            initializeResult
        }
    }

    /**
     * Method used to perform basic housekeeping for ending a user's session.
     */
    suspend fun cleanup() {
        // The offline store is prepared and then closed on the IO dispatcher before any presenter
        // is told to reload.
        withContext(Dispatchers.IO) {
            applicationModule.offlineAdStore.prepareStore()
            applicationModule.offlineAdStore.close()
        }
        // Presenters are notified while the scope is still active, because the emits suspend until
        // delivery.
        notifyPresentersOfReinitialization()
        applicationModule.adDataStore.clear()
        applicationModule.adPlaybackController.stop()
        closeJsErrorLog()
        // Cancelling the shared scope also cancels work launched by this controller, such as
        // endpoint reports and showAd presentations.
        applicationModule.coroutineScope.cancel()
    }

    /**
     * Tells the presenters of every placement to re-initialize.
     *
     * This is called on cleanup.
     */
    private suspend fun notifyPresentersOfReinitialization() {
        // Each placement's presenters get reload (banner), clear, reload (web) and detach events in that order;
        // emit suspends until each is delivered.
        applicationModule.rewardManager.placements.forEach {
            // Event streams are looked up by placement name, so each placement known to
            // rewardManager gets its own four events.
            applicationModule.jsBridge.bannerEvents(it.name).emit(BannerEvent.Reload)
            applicationModule.jsBridge.imageCaptureEvents(it.name).emit(ImageCaptureEvent.Clear)
            applicationModule.jsBridge.webEvents(it.name).emit(WebEvent.Reload)
            applicationModule.jsBridge.viewControllerEvents(it.name).emit(ViewControllerEvent.Detach)
        }
    }

    /**
     * This runs the initialization from the core that is saved to disk.
     */
    private suspend fun initializeBase(): InitResult {
        // We check to make sure an upgrade is not available
        val initializeResult = updateManager.check(
            this,
            QueryParameters(
                applicationModule.platformData,
                applicationModule.preloadedVastData
            )
        )

        // Upgrade and Rollback hand off to updateJavascript and rollbackCoreJS, and either can
        // return Retry. Failed maps straight to Failure with no log.
        return when (initializeResult) {
            is UpdateStatus.Upgrade -> {
                updateJavascript(initializeResult.updateUrl, initializeResult.duration)
            }
            is UpdateStatus.Rollback -> {
                rollbackCoreJS()
            }
            is UpdateStatus.Initialize -> {
                // Placements are parsed before Success is reported, so getPlacement can find them
                // once the state is complete.
                initializePlacements(initializeResult.placementsJson)
                InitResult.Success
            }
            is UpdateStatus.Failed -> InitResult.Failure
        }
    }

    /**
     * We can only run one upgrade per initialize call. This runs the initialization
     * sequence on the result of the upgrade.
     */
    private suspend fun initializeFromUpgrade(): InitResult {
        // We check to make sure an upgrade is not available
        val initializeResult = updateManager.check(
            this,
            QueryParameters(
                applicationModule.platformData,
                applicationModule.preloadedVastData
            )
        )

        // Only Initialize can succeed on this path; an Upgrade or Rollback here is logged and
        // becomes Failure.
        return when (initializeResult) {
            is UpdateStatus.Upgrade -> {
                DraraTixLog.e("Upgrade called during upgrade.")
                InitResult.Failure
            }
            is UpdateStatus.Rollback -> {
                DraraTixLog.e("Rollback called during upgrade.")
                InitResult.Failure
            }
            is UpdateStatus.Initialize -> {
                initializePlacements(initializeResult.placementsJson)
                InitResult.Success
            }
            is UpdateStatus.Failed -> {
                DraraTixLog.e("Initialization failed during upgrade.")
                InitResult.Failure
            }
        }
    }

    /**
     * Initializes the available placements from Javascript
     *
     * @param placementsJson JSON list of placements from Javascript
     */
    private suspend fun initializePlacements(placementsJson: String) {
        try {
            // This controller is passed as the PlacementDelegate for the parsed placements.
            applicationModule.rewardManager.parsePlacements(placementsJson, this)
        } catch (e: JSONException) {
            // A malformed list is only logged; callers still return Success with whatever
            // placements were parsed.
            DraraTixLog.e("Exception parsing placements")
        }
    }

    /**
     * Update Javascript by rolling back to a previously used core js
     */
    internal suspend fun rollbackCoreJS(): InitResult {
        // The rollback uses the current consentStatus, and only UpdateResult.Updated produces
        // Retry.
        val rollbackResult =
            updateSource.sharedJSRollback(this, consentStatus)
        return if (rollbackResult is UpdateResult.Updated) {
            InitResult.Retry(rollbackResult.controller)
        } else {
            InitResult.Failure
        }
    }

    override fun loadPlacement(placementName: String) {
        // Forwards to rewardManager, which owns the placements parsed during initialization.
        applicationModule.rewardManager.loadPlacement(placementName)
    }

    override fun isPlacementAvailable(placementName: String): Boolean {
        return applicationModule.rewardManager.isPlacementAvailable(placementName)
    }

    override fun getPlacement(placementName: String): Placement {
        // A call before initialization completes only logs a warning; the lookup is still made.
        if (state != DraraTixState.INITIALIZATION_COMPLETE) {
            DraraTixLog.w("DraraTix is not initialized.  Please call DraraTix.initialize and wait for DraraTixInitializationListener.setInitializationComplete to proceed")
        }
        return applicationModule.rewardManager.getPlacement(placementName)
    }

    override fun activateOpenMeasurement(
        omSdkUrl: String,
        omPartnerName: String,
        omApiVersion: String
    ) {
        // The main-thread assertion runs before the Open Measurement SDK is activated.
        applicationModule.threadAssert.runningOnMainThread()
        var omSession: OmSession? = null
        // Only IllegalArgumentException is caught, which turns a failed activation into a false
        // status.
        val omSdkStatus = try {
            Omid.activate(applicationModule.context)
            true
        } catch (e: java.lang.IllegalArgumentException) {
            DraraTixLog.e("Open Measurement SDK failed to activate with exception: ${e.localizedMessage}")
            false
        }

        // A failed activation falls through so that setAdDisplay(null) below clears the ad
        // display.
        if (!omSdkStatus) {
            DraraTixLog.e("Open Measurement SDK failed to activate")
        } else {
            val partner = try {
                Partner.createPartner(omPartnerName, omApiVersion)
            } catch (e: IllegalArgumentException) {
                DraraTixLog.e("Error creating Open Measurement Partner with error: ${e.localizedMessage}")
                // A partner creation error clears the ad display and returns early, so no session
                // is built.
                applicationModule.setAdDisplay(null)
                return
            }
            val session = OmSession(
                partner,
                applicationModule.networkClient,
                applicationModule.threadAssert,
                omSdkUrl,
                applicationModule.context,
                applicationModule.coroutineScope,
                Dispatchers.IO
            )

            // Session initialization is launched on the session itself, so this method returns
            // without waiting for it.
            session.launch {
                session.initialize()
            }
            omSession = session
        }

        // Receives the new session, or null when activation failed.
        applicationModule.setAdDisplay(omSession)
    }

    override fun isBidValid(placementName: String, bidResponseData: String): Boolean {
        // The check is answered by adNetworkRegistry, the same object that supplies the BidModule
        // delegation.
        return adNetworkRegistry.isBidValid(placementName, bidResponseData)
    }

    override fun onSharingEndpointReceived(sharingEndpoint: String) {
        // Each report is launched in the shared scope, does not wait for completion, and stops
        // running once cleanup cancels the scope.
        launch {
            applicationModule.adSessionConfig.reportPlacementId(sharingEndpoint)
        }
    }

    override fun onDurationUpdateEndpointReceived(durationUpdateEndpoint: String) {
        launch {
            applicationModule.adSessionConfig.reportDuration(durationUpdateEndpoint)
        }
    }

    override fun onCompletionEndpointReceived(completionEndpoint: String) {
        launch {
            applicationModule.adSessionConfig.reportCompletion(completionEndpoint)
        }
    }

    override fun setAdDisplay(assetLoader: AssetLoader?) {
        applicationModule.setAdDisplay(assetLoader)
    }

    override fun getVersion(): String {
        // The version string comes from adNetworkRegistry.
        return adNetworkRegistry.getVersion()
    }

    override fun showAd(placementName: String) {
        // The cast assumes rewardManager returns PlacementImpl. Presentation needs
        // presentationController, which only initialize assigns.
        val placement = getPlacement(placementName) as PlacementImpl
        launch {
            presentationController.presentAd(placement)
        }
    }

    fun setState(newState: DraraTixState) {
        // Every state change goes through this method, which logs the old and new values before
        // assigning.
        DraraTixLog.d("Initialization Status transitioning from $state to $newState")
        state = newState
    }
}
