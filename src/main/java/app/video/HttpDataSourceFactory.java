/*
 * Builds ExoPlayer HTTP data sources whose user agent, transfer listener, timeouts and
 * cross-protocol redirect setting are fixed when the factory is constructed. ExoPlayer's
 * BaseFactory calls createDataSourceInternal with its default request properties, and each call
 * configures a fresh DefaultHttpDataSource.Factory that yields one source.
 */
package app.video;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class HttpDataSourceFactory extends HttpDataSource.BaseFactory {

    public final String userAgent;
    public final TransferListener listener;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final boolean allowCrossProtocolRedirects;

    public HttpDataSourceFactory(
            String userAgent, TransferListener listener) {
        // Uses 8000 ms for both the connect and read timeouts, and refuses redirects that switch
        // between http and https.
        this(userAgent, listener, 8000, 8000, false);
    }

    public HttpDataSourceFactory(
            String userAgent, TransferListener listener, int connectTimeoutMillis,
            int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // The request properties are passed as they stand when this source is created.
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                .setConnectTimeoutMs(connectTimeoutMillis).setReadTimeoutMs(readTimeoutMillis)
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects).setTransferListener(listener)
                .setDefaultRequestProperties(defaultRequestProperties.getSnapshot());
        return factory.createDataSource();
    }

}
