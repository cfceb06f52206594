/*
 * Keeps at most one preloaded MRAID web view per placement name, and removes each one when it
 * expires or is handed to an offer. The map is the shared state; it is supplied by the caller or,
 * by default, is a new LinkedHashMap. Both removal paths go through onPreloadExpired, which
 * cancels a view's hold job before it drops the entry. Coroutines started through this object use
 * the scope given at construction.
 */
package preload;

import android.content.Context;
import com.draratix.android.sdk.utility.DraraTixLog;
import app.errors.ErrorReporter;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

public final class PreloadedWebViewManager implements CoroutineScope, MraidPreloadedWebView.PreloadedWebViewListener {
    public final Context applicationContext;
    /**
     * Keyed by placement name and stored without copying, so whoever supplied the map sees the
     * removals that onPreloadExpired makes.
     */
    public final Map<String, MraidPreloadedWebView> mraidWebViews;
    public final CoroutineScope scope;
    public final WebViewFactory mraidWebViewFactory;

    public PreloadedWebViewManager(Context applicationContext, Map<String, MraidPreloadedWebView> mraidWebViews,
            ErrorReporter clientErrorController, CoroutineScope scope, WebViewFactory mraidWebViewFactory) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(mraidWebViews, "mraidWebViews");
        Intrinsics.checkNotNullParameter(clientErrorController, "clientErrorController");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(mraidWebViewFactory, "mraidWebViewFactory");
        this.applicationContext = applicationContext;
        this.mraidWebViews = mraidWebViews;
        this.scope = scope;
        this.mraidWebViewFactory = mraidWebViewFactory;
    }

    // Constructor with default arguments; bits of defaultsMask select the defaults to use.
    public PreloadedWebViewManager(Context applicationContext, Map mraidWebViews, ErrorReporter clientErrorController,
            CoroutineScope scope, WebViewFactory mraidWebViewFactory, int defaultsMask) {
        // For example, defaultsMask 0x12 sets both bits, so a new empty LinkedHashMap and a
        // DefaultWebViewFactory replace the passed values. Bit 0x02 alone keeps the passed
        // factory.
        this(applicationContext, (defaultsMask & 2) != 0 ? new LinkedHashMap() : mraidWebViews, clientErrorController, scope,
                (defaultsMask & 0x10) != 0 ? new DefaultWebViewFactory() : mraidWebViewFactory);
    }

    @Override
    public void onPreloadExpired(String placementName, boolean shouldDestroyWebView) {
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        DraraTixLog.d(Intrinsics.stringPlus("removing preloaded MRAID ad from set for ", placementName));
        MraidPreloadedWebView webView = mraidWebViews.get(placementName);
        if (webView != null) {
            // The hold job is cancelled and cleared first, whether or not the view is destroyed,
            // so no hold job stays active for a view that is leaving the map.
            Job pageHoldJob = webView.pageHoldJob;
            if (pageHoldJob != null) {
                pageHoldJob.cancel((java.util.concurrent.CancellationException) null);
            }
            webView.pageHoldJob = null;
        }
        // Destroying needs the entry to still be in the map, so it comes before the remove. For a
        // placement that is not in the map, every step does nothing.
        if (shouldDestroyWebView) {
            MraidPreloadedWebView expiredWebView = mraidWebViews.get(placementName);
            if (expiredWebView != null) {
                expiredWebView.draraTixWebView.destroy();
            }
        }
        mraidWebViews.remove(placementName);
    }

    /**
     * An offer of placementName got its web view: the preloaded one (createdWebView false), which
     * then leaves the set without being destroyed, since the offer now shows it; or a new one.
     */
    public void recordWebViewCreation(String placementName, boolean createdWebView) {
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        DraraTixLog.d((createdWebView ? "new web view for " : "preloaded web view used for ") + placementName);
        if (!createdWebView) {
            onPreloadExpired(placementName, false);
        }
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
