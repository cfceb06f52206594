/*
 * Declares the app-wide services an ad session draws on: stores, preload helpers, consent status,
 * scripting, networking, file storage, logging, error reporting, context and platform data. Most
 * members are plain getters. Three are factories (createAdSession, createPresenter,
 * createViewController) that build per-session objects from listeners and data supplied by the
 * caller. setAdDisplay is the only void method. ExtendedApplicationComponent adds per-session
 * values on top of this set, and DelegatingApplicationComponent implements both by forwarding
 * every member declared here to a wrapped instance.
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
import app.ads.utility.ImageCacheManager;
import app.errors.BridgeApi;
import app.errors.ErrorReporter;
import app.errors.PresentationEvents;
import app.network2.JsLibraryClient;
import app.script.ScriptEngine;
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

public interface ApplicationComponent {
    OfflineAdStore getOfflineAdStore();

    ConsentProvider getAdRequestFactory();

    AdPlaybackController getAdPlaybackController();

    RewardManager getRewardManager();

    AdNetworkRegistry getAdNetworkRegistry();

    /**
     * The component to use is passed explicitly as applicationModule, together with the ad,
     * listener, identifiers, view-result flow and trackers. The flow is typed with ? extends
     * ViewResult, so a flow of any ViewResult subtype is accepted.
     */
    AdSession createAdSession(ApplicationComponent applicationModule, Ad ad, AdLifecycleListener activityResultListener, String sessionId, String placementName, String catalogFrameParams, kotlinx.coroutines.flow.SharedFlow<? extends ViewResult> trampolineFlow, PresentationEvents adProgressTracking, PresentationStatusHolder adStateTracker);

    UpdateManager getUpdateManager();

    WebViewAdFactoryApi getScreenManager();

    PreloadRemover getPreloadRemover();

    ConsentStatus getConsentStatus();

    com.draratix.android.sdk.utility.a_2 getLogger();

    UpdateSource getUpdateSource();

    JsBridge getJsBridge();

    PreloadController getPreloadController();

    /**
     * Implementations decide which scope is shared. The delegating implementation returns the
     * wrapped component's scope rather than one per session.
     */
    CoroutineScope getCoroutineScope();

    PreloadedWebViewManager getPreloadedWebViewManager();

    /**
     * Platform data and preloaded VAST data are taken as arguments even though getters for them
     * exist here, so a caller may pass values other than the component's own. requiredInformation
     * accepts a list of any RequiredInfo subtype.
     */
    Presenter createPresenter(AdLifecycleListener activityResultListener, ImageCacheManager imageCacheManager, PlatformData platformData, PreloadedVastData preloadedVastData, AdComponents uiComponents, List<? extends RequiredInfo> requiredInformation);

    AssetLoader getAssetLoader();

    ViewController createViewController(AdLifecycleListener activityResultListener, AdComponents uiComponents);

    ImageCacheManager getImageCacheManager();

    /**
     * Takes an AssetLoader. The delegating implementation passes it on to its wrapped component
     * instead of keeping it.
     */
    void setAdDisplay(AssetLoader assetLoader);

    String getAppVersion();

    FileStorage getFileStorage();

    Context getContext();

    ScriptEngine getScriptEngine();

    JsLibraryClient getNetworkClient();

    /**
     * The returned helper's methods are suspending and deliver their results through a
     * Continuation.
     */
    StorageHelper getStorageHelper();

    PlatformData getPlatformData();

    BridgeApi getAdSessionConfig();

    ThreadAssert getThreadAssert();

    AdDataStore getAdDataStore();

    PreloadedVastData getPreloadedVastData();

    ErrorReporter getErrorReporter();

    String getAppId();
}
