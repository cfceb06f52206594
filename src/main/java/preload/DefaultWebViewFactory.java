package preload;

import android.content.Context;
import com.draratix.android.sdk.webview.DraraTixWebView;
import jh.m0_2;
import zg.m_2;

public final class DefaultWebViewFactory implements WebViewFactory {

    @Override
    public MraidPreloadedWebView create(Context applicationContext, String placementName, long holdTimeMilliseconds,
            MraidPreloadedWebView.PreloadedWebViewListener preloadedWebViewListener, m0_2 scope) {
        m_2.g(applicationContext, "applicationContext");
        m_2.g(placementName, "placementName");
        m_2.g(preloadedWebViewListener, "preloadedWebViewListener");
        m_2.g(scope, "scope");
        // Every call creates a fresh DraraTixWebView from the application context, so no view is
        // shared between placements or preloads.
        return new MraidPreloadedWebView(applicationContext, placementName, holdTimeMilliseconds, preloadedWebViewListener,
                new DraraTixWebView(applicationContext, null, 0, null, null, 30), scope);
    }
}
