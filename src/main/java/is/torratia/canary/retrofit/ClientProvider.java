package is.torratia.canary.retrofit;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.mime.TypedByteArray;

/**
 * Hands out the HTTP client behind every Retrofit adapter (through app.network.ApiClientFactory).
 * One OkHttp client is shared, so its connection pool is reused across adapters.
 */
public class ClientProvider {
    private static OkHttpClient okHttpClient;

    /**
     * @param secure kept for the callers; TLS is verified by OkHttp's defaults either way
     */
    public static synchronized Client getClient(boolean secure) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
            okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
            okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
            okHttpClient.setWriteTimeout(60, TimeUnit.SECONDS);
        }
        final OkClient client = new OkClient(okHttpClient);
        // OkHttp refuses a PUT/POST/PATCH without a body (the alert actions are bodiless PUTs):
        // such a request goes out with an empty one.
        return request -> {
            String method = request.getMethod();
            if (request.getBody() == null && (method.equals("PUT") || method.equals("POST") || method.equals("PATCH"))) {
                request = new Request(method, request.getUrl(), request.getHeaders(),
                        new TypedByteArray("application/json; charset=UTF-8", new byte[0]));
            }
            return client.execute(request);
        };
    }
}
