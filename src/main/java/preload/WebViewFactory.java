package preload;

import android.content.Context;
import jh.m0_2;

/**
 * Builds preloaded MRAID views. DefaultWebViewFactory is the default implementation.
 */
public interface WebViewFactory {
    MraidPreloadedWebView create(Context applicationContext, String placementName, long holdTimeMilliseconds,
            MraidPreloadedWebView.PreloadedWebViewListener preloadedWebViewListener, m0_2 scope);
}
