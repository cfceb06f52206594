/*
 * Builds presenters for web view, banner and browser ads. All of them share one event bus, one
 * script engine and one coroutine scope. Each presenter gets a script-backed view model, which
 * runs its bind script as it is created, plus collectors on the placement's event flow. Browser
 * presenters are cached by base ad id and web views by view model id, both in insertion-ordered
 * maps. removeViewModel and releaseWebView take entries out of those caches, and until then
 * repeated calls return the cached object.
 */
package presentation;

import android.annotation.SuppressLint;
import android.content.Context;

import banner.presenter.BannerPresenter;
import banner.BannerPresenterApi;
import banner.BannerView;

import app.imagecapture.DraraTixBrowserPresenter;
import browser.BrowserPresenterApi;
import browser.BrowserView;

import com.draratix.android.sdk.webview.DraraTixWebView;

import bridge.JsBridge;
import events.FilteredCollectors;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.lifecycle.LifecycleEventForwarder;

import kotlinx.coroutines.flow.SharedFlow;

import app.script.ScriptEngine;

import app.ads.utility.UrlEventPublisher;

import web.WebViewHost;
import app.web.WebViewPresenter;
import web.WebViewPresenterApi;

/**
 * This is a factory that creates the view for applications.
 */
public final class AdViewFactory implements WebViewAdFactoryApi {
    /**
     * Provides the per-placement event flows for web views, banners and browsers.
     */
    public final JsBridge eventBus;
    /**
     * Shared by every view model this factory creates; each bind, destroy and publish script runs
     * through it.
     */
    public final ScriptEngine jsEngine;
    /**
     * Scope passed to every presenter, publisher, forwarder and collector built here.
     */
    public final CoroutineScope coroutineScope;

    // Web views by view model identifier
    public final Map<String, DraraTixWebView> webViews = new LinkedHashMap();
    // Browser presenters by base ad id
    public final Map<String, BrowserPresenterApi> baseAds = new LinkedHashMap();

    /**
     * Create the view for the ad
     */
    @Override
    @SuppressLint({"NewApi"})
    public WebViewPresenterApi createView(WebViewHost webViewHost, String placementName, String baseViewModelIdentifier) {
        // The check reports this parameter under the name "view".
        Intrinsics.checkNotNullParameter(webViewHost, "view");
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        Intrinsics.checkNotNullParameter(baseViewModelIdentifier, "baseViewModelIdentifier");
        // Each call builds a new view model on the placement's event flow; unlike browser
        // presenters, web view presenters are not cached.
        SharedFlow eventSourceForWebView = this.eventBus.webEvents(placementName);
        // Mask 8 leaves bit 4 clear, so the identifier passed in is used as is rather than being
        // replaced by ""; the null argument makes the bind script's third argument undefined.
        PresentationViewModel createWebViewModel = ViewModelScripts.createWebViewModel(this.jsEngine, placementName, baseViewModelIdentifier, null, 8);
        ScriptEngine scriptEngine = this.jsEngine;
        CoroutineScope coroutineScope = this.coroutineScope;
        // The URL publisher and lifecycle forwarder share the same view model and scope, and the
        // filtered collectors read the same flow the presenter receives.
        return new WebViewPresenter(
            webViewHost,
            placementName,
            baseViewModelIdentifier,
            eventSourceForWebView,
            scriptEngine,
            coroutineScope,
            createWebViewModel,
            new UrlEventPublisher(
                createWebViewModel,
                coroutineScope
            ),
            new LifecycleEventForwarder(
                createWebViewModel,
                coroutineScope
            ),
            FilteredCollectors.create(eventSourceForWebView, coroutineScope)
        );
    }

    /**
     * Only placementName is null-checked; a new banner presenter and view model are built on every
     * call, with no caching.
     */
    @Override
    public BannerPresenterApi createAdModel(BannerView bannerView, String placementName) {
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        SharedFlow eventSourceForBanner = this.eventBus.bannerEvents(placementName);
        ScriptEngine scriptEngine = this.jsEngine;
        CoroutineScope coroutineScope = this.coroutineScope;
        // Creating this view model runs the banner bind script at once through the script engine.
        PresentationViewModel createBaseAdViewModel = ViewModelScripts.createBaseAdViewModel(scriptEngine, placementName);
        return new BannerPresenter(
            bannerView,
            placementName,
            eventSourceForBanner,
            scriptEngine,
            coroutineScope,
            createBaseAdViewModel,
            new LifecycleEventForwarder(
                createBaseAdViewModel,
                coroutineScope
            ),
            FilteredCollectors.create(eventSourceForBanner, coroutineScope)
        );
    }


    @Override
    public BrowserPresenterApi createBaseAdModel(BrowserView browserView, String placementName, String baseAdId) {
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        Intrinsics.checkNotNullParameter(baseAdId, "baseAdId");
        // On a cache hit, the stored presenter is returned and the browserView and placementName
        // arguments go unused.
        BrowserPresenterApi browserPresenterApi = this.baseAds.get(baseAdId);
        if (browserPresenterApi == null) {
            SharedFlow eventSourceForBrowser = this.eventBus.browserEvents(placementName);
            PresentationViewModel browserViewModel = ViewModelScripts.createBrowserViewModel(this.jsEngine, baseAdId);
            browserPresenterApi = new DraraTixBrowserPresenter(
                browserView,
                placementName,
                eventSourceForBrowser,
                baseAdId,
                this.jsEngine,
                this.coroutineScope,
                browserViewModel,
                new LifecycleEventForwarder(
                    browserViewModel, this.coroutineScope),
                FilteredCollectors.create(eventSourceForBrowser, this.coroutineScope));
            // The entry stays until removeViewModel is called with the same base ad id.
            this.baseAds.put(baseAdId, browserPresenterApi);
        }
        return browserPresenterApi;
    }

    /**
     * Stores the three shared collaborators; all must be non-null.
     */
    public AdViewFactory(
        JsBridge eventBus,
        ScriptEngine jsEngine,
        CoroutineScope coroutineScope
    ) {
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.eventBus = eventBus;
        this.jsEngine = jsEngine;
        this.coroutineScope = coroutineScope;
    }

    // Return web view corresponding to the viewModel
    @Override
    public DraraTixWebView getOrCreateWebView(Context context, String placementName, String viewModelIdentifier) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        Intrinsics.checkNotNullParameter(viewModelIdentifier, "viewModelIdentifier");
        // Lookup is by view model identifier alone, so a second call with a different context or
        // placement returns the web view built for the first call.
        DraraTixWebView adWebView = this.webViews.get(viewModelIdentifier);
        if (adWebView == null) {
            // Only the context is supplied here; the other constructor arguments are left to their
            // defaults.
            adWebView = new DraraTixWebView(context, null, 0, null, null, 30);
            // The view is bound to its placement and identifier before it is cached, so any cached
            // view is already bound.
            adWebView.bind(placementName, viewModelIdentifier, null);
            this.webViews.put(viewModelIdentifier, adWebView);
        }
        return adWebView;
    }

    // Remove from the bank of view models corresponding to the ID.
    @Override
    public void removeViewModel(String viewModelIdentifier) {
        Intrinsics.checkNotNullParameter(viewModelIdentifier, "viewModelIdentifier");
        // Only the browser presenter cache is touched; web views are kept, and the view model's
        // destroy script is not run here.
        this.baseAds.remove(viewModelIdentifier);
    }

    // Releases the web view, cleaning it up first when requested.
    @Override
    public void releaseWebView(String viewModelIdentifier, boolean destroyWebView) {
        Intrinsics.checkNotNullParameter(viewModelIdentifier, "viewModelIdentifier");
        // Cleanup runs only when requested and only if a view is cached under this id.
        if (destroyWebView) {
            DraraTixWebView adWebView = this.webViews.get(viewModelIdentifier);
            if (adWebView != null) {
                adWebView.cleanup();
            }
        }
        // The entry is removed whether or not the view was cleaned up, so the next
        // getOrCreateWebView for this id builds a new view.
        this.webViews.remove(viewModelIdentifier);
    }
}
