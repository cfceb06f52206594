/*
 * Builds the full-screen view controller that matches the current ad's type and passes every other
 * request to one wrapped component. createController reads the placement name, the ad and the JS
 * bridge from that component. It then picks a web-traffic, VAST or generic WebView controller, and
 * for the generic case it prefers a ready preloaded WebView. The wrapper keeps no state beyond the
 * wrapped component, so its answers always match that component's.
 */
package app.viewcontroller;

import ad.content.Ad;
import ad.content.AdComponents;
import ad.content.RequiredInfo;
import ad.content.TrackedAd;

import app.ads.utility.FileStorage;
import app.ads.utility.FullscreenAd;
import app.ads.utility.ImageCacheManager;

import app.core.ApplicationComponent;
import app.core.ExtendedApplicationComponent;
import app.core.StorageHelper;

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

import android.content.Context;
import android.os.Bundle;

import com.draratix.android.sdk.activity.DraraTixBaseFullScreenWebViewController;
import com.draratix.android.sdk.activity.DraraTixBaseViewController;
import com.draratix.android.sdk.activity.DraraTixOfferViewerActivity;
import com.draratix.android.sdk.activity.DraraTixVastViewController;
import com.draratix.android.sdk.activity.DraraTixWebTrafficViewController;
import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.consent.ConsentStatus;
import com.draratix.android.sdk.utility.a_2;
import com.draratix.android.sdk.webview.DraraTixWebView;

import consent.ConsentProvider;

import bridge.JsBridge;

import draratix.params.PlatformData;
import draratix.params.PreloadedVastData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.SharedFlow;

import om.AssetLoader;

import preload.OfflineAdStore;
import preload.PreloadController;
import preload.PreloadRemover;
import preload.MraidPreloadedWebView;
import preload.PreloadedWebViewManager;

import presentation.AdLifecycleListener;
import presentation.PresentationStatusHolder;
import presentation.WebViewAdFactoryApi;

import viewing.timer.ViewResult;

import reward.RewardManager;
import playback.AdPlaybackController;
import datastore.AdDataStore;
import registry.AdNetworkRegistry;

/**
 * Implementation of the [ViewControllerModule] that creates the view controllers and delegates
 * everything else to the wrapped [ExtendedApplicationComponent].
 */
public final class ViewControllerModuleWrapper implements ViewControllerModule, ExtendedApplicationComponent
{

    /**
     * A null component is rejected here. Because the field is final, the wrapper forwards to one
     * component for its whole life.
     */
    public ViewControllerModuleWrapper(ExtendedApplicationComponent extendedApplicationComponent) {
        Intrinsics.checkNotNullParameter(extendedApplicationComponent, "viewControllerModule");
        this.module = extendedApplicationComponent;
    }

    /**
     * This is the only state the wrapper holds, and it is set once in the constructor.
     */
    public final ExtendedApplicationComponent module;

    /**
     * Creates a [DraraTixBaseViewController] based on the type of the ad.
     */
    @Override
    public DraraTixBaseViewController createController(DraraTixOfferViewerActivity activity, Bundle savedInstanceState, DraraTixBaseViewController.b_2 viewControllerListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewControllerListener, "viewControllerListener");

        // The event flow for this placement is fetched once, before the type check, and passed to
        // whichever controller is built.
        SharedFlow<ViewControllerEvent> jsEvents = module.getJsBridge().viewControllerEvents(module.getPlacementName());
        // areEqual below accepts a null type, which falls through to the generic WebView
        // controller like any unknown type.
        String type = module.getAd().getType();

        // web_traffic ads get a new WebView built on the activity, and the ad is cast to
        // TrackedAd. An ad of another class throws ClassCastException here.
        if (Intrinsics.areEqual(type, "web_traffic")) {
            return new DraraTixWebTrafficViewController(activity, savedInstanceState, module.getAppVersion(), module.getAppId(), (TrackedAd) module.getAd(), viewControllerListener, module.getAdSessionConfig(), module.getImageCacheManager(), new DraraTixWebView(activity, null, 0, module.getAd().getUserAgent(), null, 22), module.getErrorReporter(), module.getActivityResultListener(), module.getPlacementName(), module.getCatalogFrameParams(), module.getAssetLoader(), module.getTrampolineFlow(), module.getPageTimeRecorder(), module.getAdPlaybackController(), module.getAdProgressTracking(), module.getThreadAssert(), module.getCoroutineScope(), module.getNetworkConnectionMonitor(), module.getInternetConnectionDialog(), module.getAdStateTracker(), module.getScriptEngine(), jsEvents);
        }
        // vast_video ads get the VAST controller, again with a new activity-based WebView but with
        // the ad left uncast.
        if (Intrinsics.areEqual(type, "vast_video")) {
            return new DraraTixVastViewController(activity, savedInstanceState, module.getAd(), module.getAdSessionConfig(), module.getOfflineAdStore(), viewControllerListener, module.getErrorReporter(), module.getActivityResultListener(), module.getPlacementName(), module.getVideoTrackingDelegate(), module.getAssetLoader(), module.getSessionId(), module.getTrampolineFlow(), module.getAdProgressTracking(), module.getNetworkClient(), module.getAdPlaybackController(), module.getCoroutineScope(), module.getThreadAssert(), module.getInternetConnectionDialog(), module.getNetworkConnectionMonitor(), new DraraTixWebView(activity, null, 0, module.getAd().getUserAgent(), null, 22), module.getAdStateTracker(), module.getScriptEngine(), jsEvents, module.getCatalogFrameParams());
        }

        // Reuse the WebView preloaded for this placement if it is ready, otherwise create a new one
        PreloadedWebViewManager preloadedWebViewManager = module.getPreloadedWebViewManager();
        String placementName = module.getPlacementName();
        // The lookup is keyed by placement name. A missing entry gives null and takes the else
        // branch.
        MraidPreloadedWebView preloadedWebView = preloadedWebViewManager.mraidWebViews.get(placementName);
        boolean createdWebView = false;
        DraraTixWebView webView;
        // A preloaded WebView is reused only when its isReady flag is set. For example, one that
        // is still loading causes a new WebView to be built on the module's context, not on the
        // activity.
        if (preloadedWebView != null && preloadedWebView.isReady) {
            webView = preloadedWebView.draraTixWebView;
        } else {
            webView = new DraraTixWebView(module.getContext(), null, 0, module.getAd().getUserAgent(), null, 22);
            createdWebView = true;
        }
        // For every generic controller the manager is told whether a new WebView was made (true)
        // or a preloaded one reused (false), and this happens before the controller is built.
        module.getPreloadedWebViewManager().recordWebViewCreation(module.getPlacementName(), createdWebView);
        // Unlike the two branches above, this controller gets no app version, app id, session id,
        // video tracking delegate or offline store.
        return new DraraTixBaseFullScreenWebViewController(activity, savedInstanceState, module.getAd(), viewControllerListener, webView, module.getErrorReporter(), module.getActivityResultListener(), module.getPlacementName(), module.getCatalogFrameParams(), module.getAssetLoader(), module.getAdPlaybackController(), module.getAdProgressTracking(), module.getThreadAssert(), module.getCoroutineScope(), module.getNetworkConnectionMonitor(), module.getInternetConnectionDialog(), module.getAdStateTracker(), module.getScriptEngine(), jsEvents);
    }

    /**
     * Every getter from here down reads the wrapped component on each call and caches nothing, so
     * a value the component replaces is seen on the next call.
     */
    @Override
    public final AdPlaybackController getAdPlaybackController() {
        return module.getAdPlaybackController();
    }

    @Override
    public final AdDataStore getAdDataStore() {
        return module.getAdDataStore();
    }

    @Override
    public final AdNetworkRegistry getAdNetworkRegistry() {
        return module.getAdNetworkRegistry();
    }

    @Override
    public final PresentationStatusHolder getAdStateTracker() {
        return module.getAdStateTracker();
    }

    @Override
    public final UpdateManager getUpdateManager() {
        return module.getUpdateManager();
    }

    @Override
    public final AdLifecycleListener getActivityResultListener() {
        return module.getActivityResultListener();
    }

    @Override
    public final PresentationEvents getAdProgressTracking() {
        return module.getAdProgressTracking();
    }

    @Override
    public final ConsentProvider getAdRequestFactory() {
        return module.getAdRequestFactory();
    }

    @Override
    public final AssetLoader getAssetLoader() {
        return module.getAssetLoader();
    }

    @Override
    public final BridgeApi getAdSessionConfig() {
        return module.getAdSessionConfig();
    }

    @Override
    public final ImageCacheManager getImageCacheManager() {
        return module.getImageCacheManager();
    }

    @Override
    public final FullscreenAd getInternetConnectionDialog() {
        return module.getInternetConnectionDialog();
    }

    @Override
    public final NetworkConnectionMonitor getNetworkConnectionMonitor() {
        return module.getNetworkConnectionMonitor();
    }

    @Override
    public final PageTimeRecorder getPageTimeRecorder() {
        return module.getPageTimeRecorder();
    }

    /**
     * The app id, like the app version, is passed only to the web-traffic controller.
     */
    @Override
    public final String getAppId() {
        return module.getAppId();
    }

    @Override
    public final StorageHelper getStorageHelper() {
        return module.getStorageHelper();
    }

    @Override
    public final JsBridge getJsBridge() {
        return module.getJsBridge();
    }

    /**
     * Both arguments are null-checked in the wrapper before the call is forwarded unchanged.
     */
    @Override
    public final ViewController createViewController(AdLifecycleListener activityResultListener, AdComponents uiComponents) {
        Intrinsics.checkNotNullParameter(activityResultListener, "activityResultListener");
        Intrinsics.checkNotNullParameter(uiComponents, "uiComponents");
        return module.createViewController(activityResultListener, uiComponents);
    }

    /**
     * This is the same scope the three controllers built above receive.
     */
    @Override
    public final CoroutineScope getCoroutineScope() {
        return module.getCoroutineScope();
    }

    /**
     * The offline store is passed only to the VAST controller.
     */
    @Override
    public final OfflineAdStore getOfflineAdStore() {
        return module.getOfflineAdStore();
    }

    /**
     * All six arguments are null-checked before the call is forwarded unchanged.
     */
    @Override
    public final Presenter createPresenter(AdLifecycleListener activityResultListener, ImageCacheManager imageCacheManager, PlatformData platformData, PreloadedVastData preloadedVastData, AdComponents uiComponents, List<? extends RequiredInfo> requiredInformation) {
        Intrinsics.checkNotNullParameter(activityResultListener, "activityResultListener");
        Intrinsics.checkNotNullParameter(imageCacheManager, "imageCacheManager");
        Intrinsics.checkNotNullParameter(platformData, "platformData");
        Intrinsics.checkNotNullParameter(preloadedVastData, "preloadedVastData");
        Intrinsics.checkNotNullParameter(uiComponents, "uiComponents");
        Intrinsics.checkNotNullParameter(requiredInformation, "requiredInformation");
        return module.createPresenter(activityResultListener, imageCacheManager, platformData, preloadedVastData, uiComponents, requiredInformation);
    }

    @Override
    public final PlatformData getPlatformData() {
        return module.getPlatformData();
    }

    /**
     * This is the only setter here. It writes nothing in the wrapper and leaves any effect to the
     * wrapped component.
     */
    @Override
    public final void setAdDisplay(AssetLoader assetLoader) {
        module.setAdDisplay(assetLoader);
    }

    @Override
    public final PreloadRemover getPreloadRemover() {
        return module.getPreloadRemover();
    }

    @Override
    public final PreloadedVastData getPreloadedVastData() {
        return module.getPreloadedVastData();
    }

    /**
     * The placement name keys both the JS event flow and the preloaded WebView lookup in
     * createController.
     */
    @Override
    public final String getPlacementName() {
        return module.getPlacementName();
    }


    @Override
    public final WebViewAdFactoryApi getScreenManager() {
        return module.getScreenManager();
    }

    @Override
    public final ConsentStatus getConsentStatus() {
        return module.getConsentStatus();
    }

    @Override
    public final String getCatalogFrameParams() {
        return module.getCatalogFrameParams();
    }

    @Override
    public final String getAppVersion() {
        return module.getAppVersion();
    }

    /**
     * This flow is handed to the web-traffic and VAST controllers but not to the generic one.
     */
    @Override
    public final kotlinx.coroutines.flow.SharedFlow<ViewResult> getTrampolineFlow() {
        return module.getTrampolineFlow();
    }

    /**
     * The network client is passed only to the VAST controller.
     */
    @Override
    public final JsLibraryClient getNetworkClient() {
        return module.getNetworkClient();
    }

    /**
     * The generic controller's newly made WebView is built on this context, while the other two
     * branches use the activity.
     */
    @Override
    public final Context getContext() {
        return module.getContext();
    }

    @Override
    public final ScriptEngine getScriptEngine() {
        return module.getScriptEngine();
    }

    /**
     * Only the VAST controller receives this delegate.
     */
    @Override
    public final VideoTrackingDelegate getVideoTrackingDelegate() {
        return module.getVideoTrackingDelegate();
    }

    /**
     * The session id goes only to the VAST controller.
     */
    @Override
    public final String getSessionId() {
        return module.getSessionId();
    }

    @Override
    public final UpdateSource getUpdateSource() {
        return module.getUpdateSource();
    }

    @Override
    public final RewardManager getRewardManager() {
        return module.getRewardManager();
    }

    @Override
    public final PreloadController getPreloadController() {
        return module.getPreloadController();
    }

    @Override
    public final FileStorage getFileStorage() {
        return module.getFileStorage();
    }

    @Override
    public final a_2 getLogger() {
        return module.getLogger();
    }

    /**
     * createController reads this manager through the wrapped component, both for the lookup and
     * for recording whether a WebView was created.
     */
    @Override
    public final PreloadedWebViewManager getPreloadedWebViewManager() {
        return module.getPreloadedWebViewManager();
    }

    @Override
    public final ErrorReporter getErrorReporter() {
        return module.getErrorReporter();
    }

    @Override
    public final ThreadAssert getThreadAssert() {
        return module.getThreadAssert();
    }

    /**
     * Eight arguments are null-checked, but sessionId is not, so a null session id is forwarded as
     * is.
     */
    @Override
    public final AdSession createAdSession(ApplicationComponent applicationModule, Ad ad, AdLifecycleListener activityResultListener, String sessionId, String placementName, String catalogFrameParams, kotlinx.coroutines.flow.SharedFlow<? extends ViewResult> trampolineFlow, PresentationEvents adProgressTracking, PresentationStatusHolder adStateTracker) {
        Intrinsics.checkNotNullParameter(applicationModule, "applicationModule");
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(activityResultListener, "activityResultListener");
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        Intrinsics.checkNotNullParameter(catalogFrameParams, "catalogFrameParams");
        Intrinsics.checkNotNullParameter(trampolineFlow, "trampolineFlow");
        Intrinsics.checkNotNullParameter(adProgressTracking, "adProgressTracking");
        Intrinsics.checkNotNullParameter(adStateTracker, "adStateTracker");
        return module.createAdSession(applicationModule, ad, activityResultListener, sessionId, placementName, catalogFrameParams, trampolineFlow, adProgressTracking, adStateTracker);
    }

    /**
     * createController reads the ad through the wrapped component up to three times per call. The
     * component must return the same ad each time for the type, the user agent and the ad passed
     * on to match.
     */
    @Override
    public final Ad getAd() {
        return module.getAd();
    }

}
