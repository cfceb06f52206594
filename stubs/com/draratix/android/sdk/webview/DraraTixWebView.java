// Stand-in for the DraraTix ad SDK's ad web view com.draratix.android.sdk.webview.DraraTixWebView (also imported as
// AdWebView and as the obfuscated webview.f; SDK not served by any registry). A plain WebView that posts to ad pages
// and reports when the page has finished loading.
package com.draratix.android.sdk.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import kotlin.jvm.functions.Function0;

public class DraraTixWebView extends WebView {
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
}
