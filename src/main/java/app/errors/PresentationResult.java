/*
 * Closed set of outcomes of showing an ad. Dismissed carries no data and is shared through its
 * INSTANCE, while Failure holds a numeric code and a non-null message. Callers tell the two apart
 * by checking the type.
 */
package app.errors;

import kotlin.jvm.internal.Intrinsics;

public abstract class PresentationResult {

    public PresentationResult() {}

    public PresentationResult(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public static final class Dismissed extends PresentationResult {
        public static final PresentationResult.Dismissed INSTANCE = new PresentationResult.Dismissed();

        public Dismissed() {
            super(null);
        }
    }

    public static final class Failure extends PresentationResult {
        public final int code;
        public final String message;

        public Failure(int code, String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.code = code;
            this.message = message;
        }
    }
}
