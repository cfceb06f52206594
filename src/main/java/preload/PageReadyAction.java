package preload;

import com.draratix.android.sdk.utility.DraraTixLog;
import zg.m_2;

/**
 * Marks a preloaded MRAID web view as ready when its page reports ready.
 */
public final class PageReadyAction extends zg.n_2 implements yg.a_2 {
    public final MraidPreloadedWebView webView;

    public PageReadyAction(MraidPreloadedWebView webView) {
        super(0);
        this.webView = webView;
    }

    @Override
    public Object invoke() {
        DraraTixLog.d(m_2.o("pageReady called for Preloaded Mraid ", webView.placementName));
        // Sets only the ready flag. This action never clears it and never touches the hold job.
        webView.isReady = true;
        return ng.u.a;
    }
}
