package preload;

import android.content.Context;
import com.draratix.android.sdk.utility.DraraTixLog;
import app.errors.ErrorReporter;
import java.util.LinkedHashMap;
import java.util.Map;
import jh.m0_2;
import jh.y1_2;
import zg.m_2;

/**
 * Tracks preloaded MRAID web views by placement name and drops them when their preload expires.
 */
public final class PreloadedWebViewManager implements m0_2, MraidPreloadedWebView.PreloadedWebViewListener {
    public final Context applicationContext;
    public final Map<String, MraidPreloadedWebView> mraidWebViews;
    public final m0_2 scope;
    public final WebViewFactory mraidWebViewFactory;

    public PreloadedWebViewManager(Context applicationContext, Map<String, MraidPreloadedWebView> mraidWebViews,
            ErrorReporter clientErrorController, m0_2 scope, WebViewFactory mraidWebViewFactory) {
        m_2.g(applicationContext, "applicationContext");
        m_2.g(mraidWebViews, "mraidWebViews");
        m_2.g(clientErrorController, "clientErrorController");
        m_2.g(scope, "scope");
        m_2.g(mraidWebViewFactory, "mraidWebViewFactory");
        this.applicationContext = applicationContext;
        this.mraidWebViews = mraidWebViews;
        this.scope = scope;
        this.mraidWebViewFactory = mraidWebViewFactory;
    }

    // Constructor with default arguments; bits of defaultsMask select the defaults to use.
    public PreloadedWebViewManager(Context applicationContext, Map mraidWebViews, ErrorReporter clientErrorController,
            m0_2 scope, WebViewFactory mraidWebViewFactory, int defaultsMask) {
        // Bit 2 defaults the map to an empty LinkedHashMap. Bit 0x10 defaults the factory to
        // DefaultWebViewFactory.
        this(applicationContext, (defaultsMask & 2) != 0 ? new LinkedHashMap() : mraidWebViews, clientErrorController, scope,
                (defaultsMask & 0x10) != 0 ? new DefaultWebViewFactory() : mraidWebViewFactory);
    }

    @Override
    public void onPreloadExpired(String placementName, boolean shouldDestroyWebView) {
        m_2.g(placementName, "placementName");
        DraraTixLog.d(m_2.o("removing preloaded MRAID ad from set for ", placementName));
        MraidPreloadedWebView webView = mraidWebViews.get(placementName);
        if (webView != null) {
            // The hold job is passed to y1_2.a_2.a and then the field is cleared, so a later
            // expiry of the same view finds no job.
            y1_2 pageHoldJob = webView.pageHoldJob;
            if (pageHoldJob != null) {
                y1_2.a_2.a(pageHoldJob, null, 1, null);
            }
            webView.pageHoldJob = null;
        }
        // The view is destroyed only on request. Otherwise it leaves the map but stays alive for
        // whoever still holds it.
        if (shouldDestroyWebView) {
            MraidPreloadedWebView expiredWebView = mraidWebViews.get(placementName);
            if (expiredWebView != null) {
                expiredWebView.draraTixWebView.destroy();
            }
        }
        // Removal happens in every case. For an unknown placement it changes nothing.
        mraidWebViews.remove(placementName);
    }

    @Override
    public qg.g getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
