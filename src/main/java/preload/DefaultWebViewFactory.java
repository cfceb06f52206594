/*
 * Default WebViewFactory. create checks its object arguments for null, then wraps a new SDK web
 * view in a MraidPreloadedWebView, passing the placement name, hold time, listener and scope
 * through unchanged.
 */
package preload;

import android.content.Context;
import com.draratix.android.sdk.webview.DraraTixWebView;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultWebViewFactory implements WebViewFactory {

    /**
     * holdTimeMilliseconds is a primitive, so it is not null-checked, and no range is enforced
     * here; a zero or negative value reaches MraidPreloadedWebView as given.
     */
    @Override
    public MraidPreloadedWebView create(Context applicationContext, String placementName, long holdTimeMilliseconds,
            MraidPreloadedWebView.PreloadedWebViewListener preloadedWebViewListener, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        Intrinsics.checkNotNullParameter(preloadedWebViewListener, "preloadedWebViewListener");
        Intrinsics.checkNotNullParameter(scope, "scope");
        // Every call creates a fresh DraraTixWebView from the application context, so no view is
        // shared between placements or preloads.
        return new MraidPreloadedWebView(applicationContext, placementName, holdTimeMilliseconds, preloadedWebViewListener,
                new DraraTixWebView(applicationContext, null, 0, null, null, 30), scope);
    }
}
