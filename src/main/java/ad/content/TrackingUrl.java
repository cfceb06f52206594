package ad.content;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tracking url with the scripts to run on page load
 */
public final class TrackingUrl {
    // Url of the tracking page
    public final String url;
    // List of onpageload scripts
    public final List<String> onPageLoadScripts;

    /**
     * Both are required; the script list is stored as given, so an empty list is allowed.
     */
    public TrackingUrl(String url, List<String> onPageLoadScripts) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(onPageLoadScripts, "onPageLoadJS");
        this.url = url;
        this.onPageLoadScripts = onPageLoadScripts;
    }
}
