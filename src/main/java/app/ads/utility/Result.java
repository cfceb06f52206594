package app.ads.utility;

import com.draratix.android.sdk.utility.DraraTixLog;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The result of an operation.
 */
public abstract class Result<T> {

    public Result() {}

    public Result(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * A successful operation.
     */
    public static final class Success<T> extends Result<T> {
        public final T value;

        public Success(T value) {
            super(null);
            this.value = value;
        }
    }

    /**
     * A failed operation; its code and message are logged on creation.
     */
    public static final class Failure<T> extends Result<T> {
        public final String message;
        public final int code;
        public final Throwable cause;

        public Failure(String message, int code, Throwable cause) {
            super(null);
            this.message = message;
            this.code = code;
            this.cause = cause;
            // Logs on every construction, including failures that are never inspected.
            DraraTixLog.d("Failure( code = " + code + ", message = " + message + " )");
        }

        /** A failure without a cause (the Kotlin default argument). */
        public Failure(String message, int code) {
            this(message, code, null);
        }
    }
}
