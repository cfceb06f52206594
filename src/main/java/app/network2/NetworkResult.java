// The DraraTix ad SDK's network result type (app.network2.NetworkResult), written for this build: the tree lacked it.
package app.network2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The outcome of one request: a response (any HTTP code) or an error before any response came. */
public abstract class NetworkResult<T> {
    private NetworkResult() {}

    public static final class Success<T> extends NetworkResult<T> {
        public final int code;
        public final Map<String, List<String>> headers;
        /** The body as the request's reader turned it into a value. */
        public final T value;

        public Success(int code, Map<String, List<String>> headers, T value) {
            this.code = code;
            this.headers = headers == null ? Collections.<String, List<String>>emptyMap() : headers;
            this.value = value;
        }

        public T getBody() {
            return value;
        }

        /** The body's length as the response's Content-Length gives it, -1 when it gives none. */
        public long getSize() {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if ("Content-Length".equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                    return Long.parseLong(header.getValue().get(0).trim());
                }
            }
            return -1;
        }

        /** A 2xx response. */
        public boolean isSuccessful() {
            return code >= 200 && code < 300;
        }
    }

    public static final class Error<T> extends NetworkResult<T> {
        public final int code;
        public final String error;

        public Error(int code, String error) {
            this.code = code;
            this.error = error;
        }
    }
}
