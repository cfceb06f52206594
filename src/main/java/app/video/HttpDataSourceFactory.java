package app.video;

import q5.g;
import q5.q;
import q5.u;

public class HttpDataSourceFactory extends q.a_2 {

    public final String userAgent;
    public final u<? super g> listener;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final boolean allowCrossProtocolRedirects;

    public HttpDataSourceFactory(
            String userAgent, u<? super g> listener) {
        // Defaults are 8000 ms for both the connect and read timeouts, with cross-protocol
        // redirects disabled.
        this(userAgent, listener, 8000, 8000, false);
    }

    public HttpDataSourceFactory(
            String userAgent, u<? super g> listener, int connectTimeoutMillis,
            int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public HttpDataSource d() {
        // Each call builds a fresh HttpDataSource carrying the same settings and listener.
        return new HttpDataSource(userAgent, null, listener,
                connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects);
    }

}
