/*
 * Value holder for viewability tracking: a completion URL, a viewing id, a minimum and maximum
 * view time, and the tracking URLs with their page-load scripts.
 */
package ad.content;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Viewability tracking details of an ad
 */
public final class ViewabilityTracking {
    /**
     * Both view times are stored as given; the constructor applies no range or ordering check
     * between them.
     */
    public final int minViewTime;
    public final int maxViewTime;
    // -- Url to be hit on completion
    public final String completionUrl;

    public final String viewingId;
    // -- The list of tracking URLs
    public final List<TrackingUrl> trackingUrls;

    public ViewabilityTracking(
        String completionUrl,
        String viewingId,
        int minViewTime,
        int maxViewTime,
        List<TrackingUrl> trackingUrls
    ) {
        // The three reference arguments must be non-null; a null throws from the Kotlin check.
        Intrinsics.checkNotNullParameter(completionUrl, "completionUrl");
        Intrinsics.checkNotNullParameter(viewingId, "viewingId");
        Intrinsics.checkNotNullParameter(trackingUrls, "urls");
        this.completionUrl = completionUrl;
        this.viewingId = viewingId;
        this.minViewTime = minViewTime;
        this.maxViewTime = maxViewTime;
        this.trackingUrls = trackingUrls;
    }
}
