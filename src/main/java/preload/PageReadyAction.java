package preload;

import com.draratix.android.sdk.utility.DraraTixLog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Marks a preloaded MRAID web view as ready when its page reports ready.
 */
public final class PageReadyAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MraidPreloadedWebView webView;

    public PageReadyAction(MraidPreloadedWebView webView) {
        super(0);
        this.webView = webView;
    }

    @Override
    public Object invoke() {
        DraraTixLog.d(Intrinsics.stringPlus("pageReady called for Preloaded Mraid ", webView.placementName));
        // Sets only the ready flag. This action never clears it and never touches the hold job.
        webView.isReady = true;
        return kotlin.Unit.INSTANCE;
    }
}
