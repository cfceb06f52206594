package presentation;

import android.content.Context;

import banner.BannerPresenterApi;
import banner.BannerView;

import browser.BrowserPresenterApi;
import browser.BrowserView;

import com.draratix.android.sdk.webview.DraraTixWebView;

import web.WebViewHost;
import web.WebViewPresenterApi;

/**
 * Different types of view that can be created by the factory.
 */
public interface WebViewAdFactoryApi {
    // Web view corresponding to the associated view model.
    DraraTixWebView getOrCreateWebView(Context context, String placementName, String viewModelIdentifier);

    // Create the classical web view for ad presentation
    WebViewPresenterApi createView(WebViewHost view, String placementName, String baseViewModelIdentifier);

    // Release corresponding view model to id
    void removeViewModel(String viewModelIdentifier);

    // Releases the web view, cleaning it up if requested.
    void releaseWebView(String viewModelIdentifier, boolean destroyWebView);

    // Presents ad in a banner
    BannerPresenterApi createAdModel(BannerView bannerView, String placementName);

    // Browser presenter for a base ad.
    BrowserPresenterApi createBaseAdModel(BrowserView browserView, String placementName, String baseAdId);
}
