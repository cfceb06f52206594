// Stand-in for the DraraTix ad SDK's com.draratix.android.sdk.activity.DraraTixWebTrafficViewController, the controller
// of a "web_traffic" offer (SDK not served by any registry; its page-by-page UI is not in the tree). It takes what the
// view-controller module (app.viewcontroller.ViewControllerModuleWrapper) hands it and keeps the offer's web view.
package com.draratix.android.sdk.activity;

import ad.content.TrackedAd;
import android.app.Activity;
import android.os.Bundle;
import app.ads.utility.FullscreenAd;
import app.ads.utility.ImageCacheManager;
import app.errors.BridgeApi;
import app.errors.ErrorReporter;
import app.errors.PresentationEvents;
import app.network2.NetworkConnectionMonitor;
import app.script.ScriptEngine;
import app.tracking.PageTimeRecorder;
import app.viewcontroller.ViewControllerEvent;
import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.webview.DraraTixWebView;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;
import om.AssetLoader;
import playback.AdPlaybackController;
import presentation.AdLifecycleListener;
import presentation.PresentationStatusHolder;
import viewing.timer.ViewResult;

/**
 * Keeps only the ad, web view and placement name from its constructor arguments and ignores all
 * the others; the base class gets the activity, progress tracking and scope, plus the fixed
 * NO_ACTIVITY_RESULT and PLAIN_DIALOGS values.
 */
public class DraraTixWebTrafficViewController extends DraraTixBaseViewController {
    public final TrackedAd ad;
    public final DraraTixWebView webView;
    public final String placementName;

    public DraraTixWebTrafficViewController(Activity activity, Bundle savedInstanceState, String appVersion, String appId,
            TrackedAd ad, b_2 listener, BridgeApi adSessionConfig, ImageCacheManager imageCacheManager, DraraTixWebView webView,
            ErrorReporter errorReporter, AdLifecycleListener activityResultListener, String placementName,
            String catalogFrameParams, AssetLoader assetLoader, SharedFlow<ViewResult> trampolineFlow,
            PageTimeRecorder pageTimeRecorder, AdPlaybackController adPlaybackController, PresentationEvents adProgressTracking,
            ThreadAssert threadAssert, CoroutineScope scope, NetworkConnectionMonitor networkConnectionMonitor,
            FullscreenAd internetConnectionDialog, PresentationStatusHolder adStateTracker, ScriptEngine scriptEngine,
            SharedFlow<ViewControllerEvent> jsEvents) {
        super(activity, adProgressTracking, NO_ACTIVITY_RESULT, PLAIN_DIALOGS, scope);
        this.ad = ad;
        this.webView = webView;
        this.placementName = placementName;
    }
}
