/*
 * Result type with two outcomes: Success holds a ViewingConfig and three strings, and Error marks
 * failure. Every constructor shown checks its arguments through Intrinsics, so a null argument
 * throws before any field is set.
 */
package viewing.timer;

import ad.content.ViewingConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewResult {

    public ViewResult() {}

    /**
     * The marker is ignored: this overload just forwards to the no-arg constructor, and both
     * subclasses call it with null.
     */
    public ViewResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Success extends ViewResult {
        public final ViewingConfig trampoline;
        public final String completionUrl;
        public final String sdkConfig;
        public final String impressions;

        public Success(ViewingConfig trampoline, String completionUrl, String sdkConfig, String impressions) {
            super(null);
            Intrinsics.checkNotNullParameter(trampoline, "trampoline");
            Intrinsics.checkNotNullParameter(completionUrl, "completionUrl");
            Intrinsics.checkNotNullParameter(sdkConfig, "sdkConfig");
            Intrinsics.checkNotNullParameter(impressions, "impressions");
            this.trampoline = trampoline;
            this.completionUrl = completionUrl;
            this.sdkConfig = sdkConfig;
            this.impressions = impressions;
        }
    }

    public static final class Error extends ViewResult {
        public Error(String error) {
            super(null);
            Intrinsics.checkNotNullParameter(error, "error");
        }
    }
}
