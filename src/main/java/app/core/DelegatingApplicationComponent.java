/*
 * Wraps an existing ApplicationComponent and adds the values of one ad presentation: the ad, its
 * listener, session id, placement name, catalog frame params, a shared flow of view results, and
 * several tracking, connection and state objects. Every ApplicationComponent method forwards
 * unchanged to the wrapped instance. Every ExtendedApplicationComponent method returns a field set
 * once in the constructor. All fields are final, so a wrapper never changes its session values;
 * different values need a new wrapper around the same component. Shared services therefore stay
 * single instances while each session carries its own data.
 */
package app.core;

import preload.OfflineAdStore;
import preload.PreloadController;
import preload.PreloadRemover;
import preload.PreloadedWebViewManager;

import ad.content.Ad;
import ad.content.AdComponents;
import ad.content.RequiredInfo;

import android.content.Context;

import app.ads.utility.FileStorage;
import app.ads.utility.FullscreenAd;
import app.ads.utility.ImageCacheManager;
import app.errors.BridgeApi;
import app.errors.ErrorReporter;
import app.errors.PresentationEvents;
import app.network2.JsLibraryClient;
import app.network2.NetworkConnectionMonitor;
import app.script.ScriptEngine;
import app.tracking.PageTimeRecorder;
import app.tracking.VideoTrackingDelegate;
import app.update.UpdateManager;
import app.update.UpdateSource;
import app.viewcontroller.AdSession;
import app.viewcontroller.Presenter;
import app.viewcontroller.ViewController;

import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.consent.ConsentStatus;

import consent.ConsentProvider;

import draratix.params.PlatformData;
import draratix.params.PreloadedVastData;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import om.AssetLoader;

import presentation.AdLifecycleListener;
import presentation.PresentationStatusHolder;
import presentation.WebViewAdFactoryApi;

import viewing.timer.ViewResult;

import reward.RewardManager;
import playback.AdPlaybackController;
import registry.AdNetworkRegistry;
import bridge.JsBridge;
import datastore.AdDataStore;

public final class DelegatingApplicationComponent implements ExtendedApplicationComponent, ApplicationComponent {
    /**
     * Every ApplicationComponent call here is forwarded to this component, so shared services come
     * from it, not from this object. If it were null, each forwarded call would throw
     * NullPointerException.
     */
    public final ApplicationComponent AdLifecycleListenerModule;
    /**
     * The per-session fields are stored as given, with no null check. They are public as well as
     * exposed through the ExtendedApplicationComponent getters.
     */
    public final Ad ad;
    public final AdLifecycleListener activityResultListener;
    public final String sessionId;
    public final String placementName;
    public final String catalogFrameParams;
    public final PageTimeRecorder pageTimeRecorder;
    /**
     * Declared as SharedFlow<ViewResult>, while the constructor accepts a flow of any ViewResult
     * subtype; see the cast below.
     */
    public final kotlinx.coroutines.flow.SharedFlow<ViewResult> trampolineFlow;
    public final PresentationEvents adProgressTracking;
    /**
     * Served by getInternetConnectionDialog rather than by a getter named after the field.
     */
    public final FullscreenAd fullscreenAd;
    public final NetworkConnectionMonitor networkConnectionMonitor;
    public final VideoTrackingDelegate videoTrackingDelegate;
    public final PresentationStatusHolder adStateTracker;

    /**
     * Stores every argument as a plain reference assignment. The first argument is the component
     * to delegate to. The other twelve each back exactly one ExtendedApplicationComponent getter.
     */
    public DelegatingApplicationComponent(ApplicationComponent AdLifecycleListenerModule, Ad ad, AdLifecycleListener activityResultListener, String sessionId, String placementName, String catalogFrameParams, PageTimeRecorder pageTimeRecorder, kotlinx.coroutines.flow.SharedFlow<? extends ViewResult> trampolineFlow, PresentationEvents adProgressTracking, FullscreenAd fullscreenAd, NetworkConnectionMonitor networkConnectionMonitor, VideoTrackingDelegate videoTrackingDelegate, PresentationStatusHolder adStateTracker) {
        this.AdLifecycleListenerModule = AdLifecycleListenerModule;
        this.ad = ad;
        this.activityResultListener = activityResultListener;
        this.sessionId = sessionId;
        this.placementName = placementName;
        this.catalogFrameParams = catalogFrameParams;
        this.pageTimeRecorder = pageTimeRecorder;
        // The cast is unchecked. Generic types are erased, so it never fails at run time, and it
        // lets getTrampolineFlow return the exact type ExtendedApplicationComponent declares.
        // Values collected later are still instances of whatever ViewResult subtype the flow
        // carries.
        this.trampolineFlow = (kotlinx.coroutines.flow.SharedFlow<ViewResult>) trampolineFlow;
        this.adProgressTracking = adProgressTracking;
        this.fullscreenAd = fullscreenAd;
        this.networkConnectionMonitor = networkConnectionMonitor;
        this.videoTrackingDelegate = videoTrackingDelegate;
        this.adStateTracker = adStateTracker;
    }

    /**
     * Forwarders like this one hold no state and add no checks. Two calls give different objects
     * only if the wrapped component returns different ones.
     */
    @Override // app.core.ApplicationComponent
    public OfflineAdStore getOfflineAdStore() {
        return this.AdLifecycleListenerModule.getOfflineAdStore();
    }

    @Override // app.core.ApplicationComponent
    public ConsentProvider getAdRequestFactory() {
        return this.AdLifecycleListenerModule.getAdRequestFactory();
    }

    @Override // app.core.ApplicationComponent
    public AdPlaybackController getAdPlaybackController() {
        return this.AdLifecycleListenerModule.getAdPlaybackController();
    }

    @Override // app.core.ApplicationComponent
    public RewardManager getRewardManager() {
        return this.AdLifecycleListenerModule.getRewardManager();
    }

    @Override // app.core.ApplicationComponent
    public AdNetworkRegistry getAdNetworkRegistry() {
        return this.AdLifecycleListenerModule.getAdNetworkRegistry();
    }

    /**
     * Returns the tracker given to the constructor; the wrapped component is never asked, and
     * ApplicationComponent declares no such getter.
     */
    @Override // app.core.ExtendedApplicationComponent
    public PresentationStatusHolder getAdStateTracker() {
        return this.adStateTracker;
    }

    /**
     * Ignores this wrapper's own per-session fields. Every argument is passed through unchanged,
     * so the new session gets only what the caller supplies, including whichever component is
     * passed as applicationModule, which may be this wrapper itself.
     */
    @Override // app.core.ApplicationComponent
    public AdSession createAdSession(ApplicationComponent applicationModule, Ad ad, AdLifecycleListener activityResultListener, String sessionId, String placementName, String catalogFrameParams, kotlinx.coroutines.flow.SharedFlow<? extends ViewResult> trampolineFlow, PresentationEvents adProgressTracking, PresentationStatusHolder adStateTracker) {
        return this.AdLifecycleListenerModule.createAdSession(applicationModule, ad, activityResultListener, sessionId, placementName, catalogFrameParams, trampolineFlow, adProgressTracking, adStateTracker);
    }

    @Override // app.core.ApplicationComponent
    public UpdateManager getUpdateManager() {
        return this.AdLifecycleListenerModule.getUpdateManager();
    }

    @Override // app.core.ApplicationComponent
    public WebViewAdFactoryApi getScreenManager() {
        return this.AdLifecycleListenerModule.getScreenManager();
    }

    @Override // app.core.ApplicationComponent
    public PreloadRemover getPreloadRemover() {
        return this.AdLifecycleListenerModule.getPreloadRemover();
    }

    @Override // app.core.ApplicationComponent
    public ConsentStatus getConsentStatus() {
        // Read from the wrapped component on every call, not captured at construction. The session
        // therefore sees the status as the component reports it at that moment.
        return this.AdLifecycleListenerModule.getConsentStatus();
    }

    @Override // app.core.ExtendedApplicationComponent
    public Ad getAd() {
        // Always the ad given to the constructor; it cannot be replaced on this wrapper.
        return this.ad;
    }

    @Override // app.core.ApplicationComponent
    public com.draratix.android.sdk.utility.a_2 getLogger() {
        return this.AdLifecycleListenerModule.getLogger();
    }

    @Override // app.core.ApplicationComponent
    public UpdateSource getUpdateSource() {
        return this.AdLifecycleListenerModule.getUpdateSource();
    }

    @Override // app.core.ApplicationComponent
    public JsBridge getJsBridge() {
        return this.AdLifecycleListenerModule.getJsBridge();
    }

    @Override // app.core.ApplicationComponent
    public PreloadController getPreloadController() {
        return this.AdLifecycleListenerModule.getPreloadController();
    }

    @Override // app.core.ApplicationComponent
    public CoroutineScope getCoroutineScope() {
        // The scope comes from the wrapped component; this wrapper adds no scope of its own for
        // the session.
        return this.AdLifecycleListenerModule.getCoroutineScope();
    }

    @Override // app.core.ApplicationComponent
    public PreloadedWebViewManager getPreloadedWebViewManager() {
        return this.AdLifecycleListenerModule.getPreloadedWebViewManager();
    }

    @Override // app.core.ApplicationComponent
    public Presenter createPresenter(AdLifecycleListener activityResultListener, ImageCacheManager imageCacheManager, PlatformData platformData, PreloadedVastData preloadedVastData, AdComponents uiComponents, List<? extends RequiredInfo> requiredInformation) {
        // Forwarded unchanged. The presenter receives none of this wrapper's fields unless the
        // caller passes them, for example the listener from getActivityResultListener.
        return this.AdLifecycleListenerModule.createPresenter(activityResultListener, imageCacheManager, platformData, preloadedVastData, uiComponents, requiredInformation);
    }

    @Override // app.core.ApplicationComponent
    public AssetLoader getAssetLoader() {
        return this.AdLifecycleListenerModule.getAssetLoader();
    }

    @Override // app.core.ApplicationComponent
    public ViewController createViewController(AdLifecycleListener activityResultListener, AdComponents uiComponents) {
        return this.AdLifecycleListenerModule.createViewController(activityResultListener, uiComponents);
    }

    @Override // app.core.ApplicationComponent
    public ImageCacheManager getImageCacheManager() {
        return this.AdLifecycleListenerModule.getImageCacheManager();
    }

    @Override // app.core.ExtendedApplicationComponent
    public PresentationEvents getAdProgressTracking() {
        return this.adProgressTracking;
    }

    /**
     * Any effect of this call lands on the wrapped component, because this wrapper has no
     * AssetLoader field. getAssetLoader also reads from the wrapped component, so both go through
     * the same object.
     */
    @Override // app.core.ApplicationComponent
    public void setAdDisplay(AssetLoader assetLoader) {
        this.AdLifecycleListenerModule.setAdDisplay(assetLoader);
    }

    @Override // app.core.ExtendedApplicationComponent
    public NetworkConnectionMonitor getNetworkConnectionMonitor() {
        return this.networkConnectionMonitor;
    }

    @Override // app.core.ExtendedApplicationComponent
    public VideoTrackingDelegate getVideoTrackingDelegate() {
        return this.videoTrackingDelegate;
    }

    @Override // app.core.ExtendedApplicationComponent
    public String getPlacementName() {
        return this.placementName;
    }

    @Override // app.core.ApplicationComponent
    public String getAppVersion() {
        return this.AdLifecycleListenerModule.getAppVersion();
    }

    @Override // app.core.ApplicationComponent
    public FileStorage getFileStorage() {
        return this.AdLifecycleListenerModule.getFileStorage();
    }

    @Override // app.core.ApplicationComponent
    public Context getContext() {
        // Returns the Context held by the wrapped component; the wrapper stores none.
        return this.AdLifecycleListenerModule.getContext();
    }

    @Override // app.core.ApplicationComponent
    public ScriptEngine getScriptEngine() {
        return this.AdLifecycleListenerModule.getScriptEngine();
    }

    @Override // app.core.ApplicationComponent
    public JsLibraryClient getNetworkClient() {
        return this.AdLifecycleListenerModule.getNetworkClient();
    }

    @Override // app.core.ExtendedApplicationComponent
    public AdLifecycleListener getActivityResultListener() {
        return this.activityResultListener;
    }

    @Override // app.core.ApplicationComponent
    public StorageHelper getStorageHelper() {
        return this.AdLifecycleListenerModule.getStorageHelper();
    }

    @Override // app.core.ExtendedApplicationComponent
    public kotlinx.coroutines.flow.SharedFlow<ViewResult> getTrampolineFlow() {
        // Returns the flow instance given to the constructor, so every collector reading through
        // this wrapper shares that one SharedFlow's emissions.
        return this.trampolineFlow;
    }

    @Override // app.core.ApplicationComponent
    public PlatformData getPlatformData() {
        return this.AdLifecycleListenerModule.getPlatformData();
    }

    @Override // app.core.ApplicationComponent
    public BridgeApi getAdSessionConfig() {
        return this.AdLifecycleListenerModule.getAdSessionConfig();
    }

    @Override // app.core.ApplicationComponent
    public ThreadAssert getThreadAssert() {
        return this.AdLifecycleListenerModule.getThreadAssert();
    }

    @Override // app.core.ApplicationComponent
    public AdDataStore getAdDataStore() {
        return this.AdLifecycleListenerModule.getAdDataStore();
    }

    @Override // app.core.ApplicationComponent
    public PreloadedVastData getPreloadedVastData() {
        return this.AdLifecycleListenerModule.getPreloadedVastData();
    }

    @Override // app.core.ExtendedApplicationComponent
    public FullscreenAd getInternetConnectionDialog() {
        // Returns the FullscreenAd passed to the constructor as fullscreenAd.
        return this.fullscreenAd;
    }

    @Override // app.core.ExtendedApplicationComponent
    public PageTimeRecorder getPageTimeRecorder() {
        return this.pageTimeRecorder;
    }

    @Override // app.core.ApplicationComponent
    public ErrorReporter getErrorReporter() {
        return this.AdLifecycleListenerModule.getErrorReporter();
    }

    @Override // app.core.ExtendedApplicationComponent
    public String getSessionId() {
        // May be null, because the constructor accepts any string without checking.
        return this.sessionId;
    }

    @Override // app.core.ApplicationComponent
    public String getAppId() {
        return this.AdLifecycleListenerModule.getAppId();
    }

    @Override // app.core.ExtendedApplicationComponent
    public String getCatalogFrameParams() {
        // Like the other string values, returned exactly as passed to the constructor, including
        // null.
        return this.catalogFrameParams;
    }
}
