// Stand-in for the DraraTix ad SDK's ad web view com.draratix.android.sdk.webview.DraraTixWebView (also imported as
// AdWebView and as the obfuscated webview.f; SDK not served by any registry). A plain WebView that posts to ad pages
// and reports when the page has finished loading; as the web.WebViewHost of the SDK's web presenter it runs the
// presenter's commands on the plain WebView.
package com.draratix.android.sdk.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import kotlin.jvm.functions.Function0;
import web.WebViewHost;

public class DraraTixWebView extends WebView implements WebViewHost {
    private static final String JS_INTERFACE = "HYPRNativeBridge";
    private String placementName;

    /**
     * @param userAgent the ad's user agent, or null for the system one
     * @param jsInterfaceName unused by the stand-in
     * @param defaultsMask which of the other arguments take their defaults (the Kotlin default-argument bits)
     */
    public DraraTixWebView(Context context, AttributeSet attrs, int defStyleAttr, String userAgent, String jsInterfaceName, int defaultsMask) {
        super(context, attrs, defStyleAttr);
        if (userAgent != null) {
            getSettings().setUserAgentString(userAgent);
        }
        getSettings().setJavaScriptEnabled(true);
    }

    /** Binds the view to a placement before its ad page loads. */
    public void load(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }

    /** Posts [postData] to [url] and runs [onPageReady] once the page has finished loading. */
    public void loadUrl(String url, byte[] postData, Function0<?> onPageReady) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                onPageReady.invoke();
            }
        });
        postUrl(url, postData);
    }

    /** Stops loading and releases the view. */
    public void cleanup() {
        stopLoading();
        destroy();
    }

    @Override
    public void bind(String placementName, String viewModelIdentifier, String bindArgument) {
        this.placementName = placementName;
    }

    @Override
    public void executeScript(String script) {
        evaluateJavascript(script, null);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding, String baseUrl) {
        loadDataWithBaseURL(baseUrl, data, mimeType, encoding, null);
    }

    @Override
    public void loadUrl(String url, String userAgent) {
        if (userAgent != null) {
            getSettings().setUserAgentString(userAgent);
        }
        loadUrl(url);
    }

    @Override
    public void navigateBack() {
        goBack();
    }

    @Override
    public void navigateForward() {
        goForward();
    }

    @Override
    public void addJsInterface() {
        addJavascriptInterface(this, JS_INTERFACE);
    }

    @Override
    public void removeJsInterface() {
        removeJavascriptInterface(JS_INTERFACE);
    }

    @Override
    public void pauseJsExecution() {
        onPause();
    }

    @Override
    public void resumeJsExecution() {
        onResume();
    }

    @Override
    public void updateWebViewConfig(boolean javaScriptEnabled, boolean domStorageEnabled, boolean allowFileAccess,
            boolean allowContentAccess, boolean loadWithOverviewMode, boolean useWideViewPort, boolean supportZoom,
            String userAgent, boolean builtInZoomControls, boolean displayZoomControls,
            boolean mediaPlaybackRequiresUserGesture, int textZoom, int initialScale, int overScrollMode) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(domStorageEnabled);
        settings.setAllowFileAccess(allowFileAccess);
        settings.setAllowContentAccess(allowContentAccess);
        settings.setLoadWithOverviewMode(loadWithOverviewMode);
        settings.setUseWideViewPort(useWideViewPort);
        settings.setSupportZoom(supportZoom);
        if (!userAgent.isEmpty()) {
            settings.setUserAgentString(userAgent);
        }
        settings.setBuiltInZoomControls(builtInZoomControls);
        settings.setDisplayZoomControls(displayZoomControls);
        settings.setMediaPlaybackRequiresUserGesture(mediaPlaybackRequiresUserGesture);
        settings.setTextZoom(textZoom);
        setInitialScale(initialScale);
        setOverScrollMode(overScrollMode);
    }

    /** The page is gone: the view is emptied and hidden. */
    @Override
    public void showCrashScreen() {
        stopLoading();
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void showJavaScriptAlert(boolean showCancel, String message, JsResult jsResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> jsResult.confirm());
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> jsResult.cancel());
        }
        builder.setOnCancelListener(dialog -> jsResult.cancel()).show();
    }

    @Override
    public void onPageReady() {
        setVisibility(View.VISIBLE);
    }
}
