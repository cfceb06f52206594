/*
 * Creates the preloaded MRAID web view for a placement; DefaultWebViewFactory is the manager's
 * default implementation.
 */
package preload;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;

public interface WebViewFactory {
    MraidPreloadedWebView create(Context applicationContext, String placementName, long holdTimeMilliseconds,
            MraidPreloadedWebView.PreloadedWebViewListener preloadedWebViewListener, CoroutineScope scope);
}
