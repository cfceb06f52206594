/*
 * Builds the shared services of an ad SDK session once per instance and hands them out through
 * ApplicationComponent's getters. Kotlin runs the property initializers in declaration order, and
 * that order wires the services together: one main-thread coroutine scope, network client,
 * platform data and error reporter go into the offline ad store, web-view preloader, consent
 * controller, script updater and server bridge. One CoreJsStorage backs both storage adapters. The
 * preload controller and ad view factory are built on first request, and the asset loader is set
 * from outside. createPresenter and createViewController make a new object on each call.
 */
package app.core

import ad.content.Ad
import ad.content.AdComponents
import ad.content.RequiredInfo
import android.content.Context
import app.ads.utility.FileStorage
import app.ads.utility.ImageCacheManager
import app.errors.BridgeApi
import app.errors.BridgeFactory
import app.errors.ClientErrorController
import app.errors.ErrorReporter
import app.errors.PresentationEvents
import app.network2.DefaultJsLibraryClient
import app.network2.JsLibraryClient
import app.script.ScriptEngine
import app.script.ScriptEngineFactory
import app.update.ScriptUpdateManager
import app.update.UpdateController
import app.update.UpdateManager
import app.update.UpdateSource
import app.viewcontroller.AdSession
import app.viewcontroller.NoAdViewScope
import app.viewcontroller.Presenter
import app.viewcontroller.RequiredInformationController
import app.viewcontroller.ViewController
import bridge.FlowJsBridge
import bridge.JsBridge
import com.draratix.android.sdk.assert_.ThreadAssert
import com.draratix.android.sdk.consent.ConsentStatus
import com.draratix.android.sdk.utility.a_2
import consent.ConsentController
import consent.ConsentProvider
import datastore.AdDataStore
import draratix.params.DevicePlatformData
import draratix.params.PlatformData
import draratix.params.PreloadedVastData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow
import om.AssetLoader
import playback.AdPlaybackController
import playback.PowerManagerPlaybackController
import preload.CacheController
import preload.DefaultWebViewFactory
import preload.OfflineAdStore
import preload.PreloadController
import preload.PreloadRemover
import preload.PreloadedWebViewManager
import preload.VastCacheUpdater
import presentation.AdLifecycleListener
import presentation.PresentationStatusHolder
import presentation.AdViewFactory
import presentation.WebViewAdFactoryApi
import registry.AdNetworkRegistry
import registry.EmptyAdNetworkRegistry
import reward.InMemoryRewardManager
import reward.RewardManager
import viewing.timer.ViewResult

/**
 * The SDK's services for one session, built once: the script engine, the VAST cache store, the
 * preload controller (the core script's HYPRCacheListener), consent, the core-script storage and
 * updater, error reports and the bridge to the ad server.
 *
 * [distributorId] is handed out as appVersion and [userId] as appId, the names the SDK's callers
 * read them under.
 */
internal class DefaultApplicationModule(
    private val context: Context,
    distributorId: String,
    userId: String,
    defaultConsent: ConsentStatus,
    private val scriptEngine: ScriptEngine = ScriptEngineFactory.create()
) : ApplicationComponent {
    private val appVersion: String = distributorId
    private val appId: String = userId
    private val threadAssert = ThreadAssert()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and
     * Dispatchers.Main makes work launched here start on the main thread unless it switches. Every
     * service below that takes a scope gets this one, so cancelling it cancels the work they
     * launched in it.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val networkClient: JsLibraryClient = DefaultJsLibraryClient()
    private val platformData: PlatformData = DevicePlatformData()
    /**
     * The error reporter must stay above the store, preloader, update source and bridge that take
     * it, because initializers run top to bottom. A property moved above one it depends on would
     * receive null.
     */
    private val errorReporter: ErrorReporter =
        ClientErrorController("", 0, platformData, scriptEngine, networkClient, threadAssert, coroutineScope, 3)
    private val offlineAdStore: OfflineAdStore =
        CacheController(errorReporter, context, networkClient, scope = coroutineScope, assert = threadAssert)
    /**
     * The getter reads offlineAdStore on every access instead of storing it, so
     * getPreloadedVastData exposes the same store as getOfflineAdStore.
     */
    private val preloadedVastData: PreloadedVastData = object : PreloadedVastData {
        override val sourceRegistry: OfflineAdStore get() = offlineAdStore
    }
    /**
     * One ConsentController, built from defaultConsent, backs both getAdRequestFactory and
     * getConsentStatus.
     */
    private val adRequestFactory: ConsentProvider = ConsentController(scriptEngine, defaultConsent, coroutineScope)
    private val adPlaybackController: AdPlaybackController = PowerManagerPlaybackController(context)
    private val rewardManager: RewardManager = InMemoryRewardManager()
    private val adNetworkRegistry: AdNetworkRegistry = EmptyAdNetworkRegistry(SDK_VERSION)
    private val jsBridge: JsBridge = FlowJsBridge()
    /**
     * Its clear does nothing, so clearing through getAdDataStore removes no data.
     */
    private val adDataStore: AdDataStore = object : AdDataStore {
        override fun clear() {}
    }
    private val imageCacheManager = ImageCacheManager(context, networkClient)
    /**
     * Starts from a new empty HashMap, so no preloaded web views carry over from another module
     * instance.
     */
    private val preloadedWebViewManager =
        PreloadedWebViewManager(context, HashMap(), errorReporter, coroutineScope, DefaultWebViewFactory())
    private val preloadRemover: PreloadRemover = VastCacheUpdater(scriptEngine)

    /** Made on first use; it registers itself with the script engine as HYPRCacheListener. */
    private val preloadControllerInstance: PreloadController by lazy {
        // by lazy uses the default synchronized mode, so concurrent first calls to
        // getPreloadController still build a single controller. Until that first call the
        // controller does not exist and has not registered with the script engine.
        PreloadController(scriptEngine, errorReporter, offlineAdStore, preloadedWebViewManager, imageCacheManager,
            context, coroutineScope = coroutineScope)
    }

    /**
     * Both storageHelper and fileStorage act through this one instance, so they read, write and
     * delete the same core-script file.
     */
    private val coreJsStorage = CoreJsStorage(context)

    /** The core script: the downloaded one, else the bundled asset. */
    private val storageHelper: StorageHelper = object : StorageHelper {
        // StorageHelper's methods take the continuation themselves, as a Java-declared suspend
        // method does. suspendBody runs the suspend call on that continuation and returns either
        // the result or COROUTINE_SUSPENDED to the caller.
        override fun clearCache(continuation: Continuation<in Unit>): Any? =
            suspendBody(continuation) { coreJsStorage.deleteSharedJSIfSdkVersionUpdated() }

        override fun getCoreJs(continuation: Continuation<in String>): Any? =
            suspendBody(continuation) { coreJsStorage.getCoreJSFromFile() }

        override fun deleteCoreJsFile(continuation: Continuation<in Boolean>): Any? =
            suspendBody(continuation) { coreJsStorage.deleteCoreJSFile() }

        override fun writeToFile(content: String, continuation: Continuation<in Boolean>): Any? =
            suspendBody(continuation) { coreJsStorage.writeToCoreJSFile(content) }
    }

    /**
     * prepare runs the same version-check delete as storageHelper.clearCache, on the same storage.
     */
    private val fileStorage: FileStorage = object : FileStorage {
        override suspend fun prepare() = coreJsStorage.deleteSharedJSIfSdkVersionUpdated()
    }

    /**
     * The update source gets storageHelper rather than coreJsStorage, so it reaches the
     * core-script file only through the continuation-based methods above.
     */
    private val updateSource: UpdateSource = UpdateController(networkClient, storageHelper, errorReporter)
    private val updateManager: UpdateManager = ScriptUpdateManager(scriptEngine)
    /**
     * The bridge receives the raw distributorId and userId, not the appVersion and appId fields;
     * both hold the same strings.
     */
    private val adSessionConfig: BridgeApi =
        BridgeFactory.create(scriptEngine, distributorId, userId, platformData, errorReporter, networkClient, threadAssert)
    private val logger: a_2 = object : a_2 {}

    /**
     * Each getter returns an instance built at construction, so all callers share one object per
     * service. Only getPreloadController, getScreenManager and getAssetLoader differ, as described
     * at their fields.
     */
    override fun getAppVersion(): String = appVersion
    override fun getAppId(): String = appId
    override fun getThreadAssert() = threadAssert
    override fun getCoroutineScope(): CoroutineScope = coroutineScope
    override fun getNetworkClient(): JsLibraryClient = networkClient
    override fun getPlatformData(): PlatformData = platformData
    override fun getErrorReporter(): ErrorReporter = errorReporter
    override fun getOfflineAdStore(): OfflineAdStore = offlineAdStore
    override fun getPreloadedVastData(): PreloadedVastData = preloadedVastData
    override fun getAdRequestFactory(): ConsentProvider = adRequestFactory
    /**
     * Reads the consent controller's consent property on each call rather than keeping
     * defaultConsent.
     */
    override fun getConsentStatus(): ConsentStatus = adRequestFactory.consent
    override fun getAdPlaybackController(): AdPlaybackController = adPlaybackController
    override fun getRewardManager(): RewardManager = rewardManager
    override fun getAdNetworkRegistry(): AdNetworkRegistry = adNetworkRegistry
    override fun getJsBridge(): JsBridge = jsBridge
    override fun getAdDataStore(): AdDataStore = adDataStore
    override fun getImageCacheManager() = imageCacheManager
    override fun getPreloadedWebViewManager() = preloadedWebViewManager
    override fun getPreloadRemover(): PreloadRemover = preloadRemover
    /**
     * The first call builds the controller; later calls return that same one.
     */
    override fun getPreloadController(): PreloadController = preloadControllerInstance
    override fun getStorageHelper(): StorageHelper = storageHelper
    override fun getFileStorage(): FileStorage = fileStorage
    override fun getUpdateSource(): UpdateSource = updateSource
    override fun getUpdateManager(): UpdateManager = updateManager
    override fun getAdSessionConfig(): BridgeApi = adSessionConfig
    override fun getLogger(): a_2 = logger
    override fun getContext() = context
    override fun getScriptEngine() = scriptEngine

    /** Makes the ads' web views and their presenters, on the bridge's event flows. */
    private val adViewFactory: WebViewAdFactoryApi by lazy { AdViewFactory(jsBridge, scriptEngine, coroutineScope) }

    /**
     * The first call creates the AdViewFactory and later calls return it. The lazy property can
     * sit below the getters because it is read only when this method runs.
     */
    override fun getScreenManager(): WebViewAdFactoryApi = adViewFactory

    /**
     * Null until setAdDisplay runs, and setAdDisplay(null) clears it again, so callers of
     * getAssetLoader must handle null.
     */
    private var assetLoader: AssetLoader? = null

    override fun getAssetLoader(): AssetLoader? = assetLoader

    override fun setAdDisplay(assetLoader: AssetLoader?) {
        this.assetLoader = assetLoader
    }

    /** The offer's view controllers (DraraTixBaseViewController and its kinds) are not in the tree. */
    override fun createAdSession(
        applicationModule: ApplicationComponent, ad: Ad, activityResultListener: AdLifecycleListener, sessionId: String,
        placementName: String, catalogFrameParams: String, trampolineFlow: SharedFlow<ViewResult>,
        adProgressTracking: PresentationEvents, adStateTracker: PresentationStatusHolder
    ): AdSession = object : AdSession {}

    /**
     * Makes a new RequiredInformationController on each call from the passed-in cache, platform
     * data and VAST data, not the module's own fields. Only the coroutine scope comes from the
     * module.
     */
    override fun createPresenter(
        activityResultListener: AdLifecycleListener, imageCacheManager: ImageCacheManager, platformData: PlatformData,
        preloadedVastData: PreloadedVastData, uiComponents: AdComponents, requiredInformation: List<RequiredInfo>
    ): Presenter = RequiredInformationController(activityResultListener, imageCacheManager, platformData, preloadedVastData,
        uiComponents, requiredInformation, coroutineScope)

    /**
     * Makes a new NoAdViewScope on each call, sharing the module's coroutine scope.
     */
    override fun createViewController(activityResultListener: AdLifecycleListener, uiComponents: AdComponents): ViewController =
        NoAdViewScope(activityResultListener, uiComponents, coroutineScope)

    companion object {
        // Passed to EmptyAdNetworkRegistry at construction.
        const val SDK_VERSION = "6.4.2"
    }
}

/** Runs [block] as the body of a Java-declared suspend method. */
private fun <T> suspendBody(continuation: Continuation<in T>, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation)
