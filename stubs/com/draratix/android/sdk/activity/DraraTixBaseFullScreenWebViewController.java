// Stand-in for the DraraTix ad SDK's com.draratix.android.sdk.activity.DraraTixBaseFullScreenWebViewController, the
// controller of a full-screen web offer (SDK not served by any registry; its UI is not in the tree). It takes what the
// view-controller module (app.viewcontroller.ViewControllerModuleWrapper) hands it and keeps the offer's web view
// (preloaded for the placement, or new).
package com.draratix.android.sdk.activity;

import ad.content.Ad;
import android.app.Activity;
import android.os.Bundle;
import app.ads.utility.FullscreenAd;
import app.errors.ErrorReporter;
import app.errors.PresentationEvents;
import app.network2.NetworkConnectionMonitor;
import app.script.ScriptEngine;
import app.viewcontroller.ViewControllerEvent;
import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.webview.DraraTixWebView;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;
import om.AssetLoader;
import playback.AdPlaybackController;
import presentation.AdLifecycleListener;
import presentation.PresentationStatusHolder;

public class DraraTixBaseFullScreenWebViewController extends DraraTixBaseViewController {
    public final Ad ad;
    public final DraraTixWebView webView;
    public final String placementName;

    public DraraTixBaseFullScreenWebViewController(Activity activity, Bundle savedInstanceState, Ad ad, b_2 listener,
            DraraTixWebView webView, ErrorReporter errorReporter, AdLifecycleListener activityResultListener,
            String placementName, String catalogFrameParams, AssetLoader assetLoader,
            AdPlaybackController adPlaybackController, PresentationEvents adProgressTracking, ThreadAssert threadAssert,
            CoroutineScope scope, NetworkConnectionMonitor networkConnectionMonitor, FullscreenAd internetConnectionDialog,
            PresentationStatusHolder adStateTracker, ScriptEngine scriptEngine, SharedFlow<ViewControllerEvent> jsEvents) {
        super(activity, adProgressTracking, NO_ACTIVITY_RESULT, PLAIN_DIALOGS, scope);
        this.ad = ad;
        this.webView = webView;
        this.placementName = placementName;
    }
}
