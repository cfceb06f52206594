package is.torratia.canary.retrofit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.network.ApiClientFactory;

import is.torratia.canary.base.BaseApplication;

import network.ConnectionChecker;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Builds the Retrofit 1 adapters of the app's API. The host comes from the "url" preference that
 * BaseApplication writes (default api.canaryis.com), so a run can point the app at another
 * server; a host without a scheme gets https, except a local one (localhost, 127.0.0.1, 10.0.2.2),
 * which gets http.
 */
public class RetroFitAdapterFactory {
    public static final String DEFAULT_HOST = "api.canaryis.com";
    public static final String PREF_URL = "url";

    /** The app's handler of failed calls (app.network.RetrofitErrorHandler), on the adapters that handle errors. */
    public static ErrorHandler errorHandler = new app.network.RetrofitErrorHandler();

    /**
     * The API endpoint read from the "url" preference.
     */
    public static String getEndpoint() {
        String host = DEFAULT_HOST;
        Context context = BaseApplication.getContext();
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            host = preferences.getString(PREF_URL, DEFAULT_HOST);
        }
        return toEndpoint(host);
    }

    public static String toEndpoint(String host) {
        if (host == null || host.isEmpty()) host = DEFAULT_HOST;
        if (host.startsWith("http://") || host.startsWith("https://")) return trimSlash(host);
        boolean local = host.startsWith("localhost") || host.startsWith("127.") || host.startsWith("10.0.2.2");
        return (local ? "http://" : "https://") + trimSlash(host);
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * @param authenticated sends the saved access token as a bearer token
     */
    public static RestAdapter getRestAdapter(boolean authenticated) {
        return getRestAdapter(authenticated, true, false);
    }

    /**
     * @param authenticated sends the saved access token as a bearer token
     * @param handleErrors  runs the app's error handler (a 401 signs the user out)
     * @param verbose       logs requests and responses in full
     */
    public static RestAdapter getRestAdapter(boolean authenticated, boolean handleErrors, boolean verbose) {
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(getEndpoint())
                .setClient(ApiClientFactory.createClient(true))
                .setLogLevel(verbose ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE);
        if (authenticated) {
            builder.setRequestInterceptor(bearer(ConnectionChecker.getAccessToken(BaseApplication.getContext())));
        }
        if (handleErrors && errorHandler != null) {
            builder.setErrorHandler(errorHandler);
        }
        return builder.build();
    }

    /**
     * The same as getRestAdapter(authenticated, handleErrors, verbose).
     */
    public static RestAdapter getAdapterWithOptions(boolean authenticated, boolean handleErrors, boolean verbose) {
        return getRestAdapter(authenticated, handleErrors, verbose);
    }

    /**
     * The same as getRestAdapter(authenticated).
     */
    public static RestAdapter getAdapter(boolean authenticated) {
        return getRestAdapter(authenticated);
    }

    /**
     * The name the Kotlin APIs call; the same as getRestAdapter(authenticated).
     */
    public static RestAdapter l(boolean authenticated) {
        return getRestAdapter(authenticated);
    }

    /**
     * The token endpoint's adapter: no bearer token, and no sign-out on a 401 (a refused sign-in
     * comes back to the caller as a RetrofitError).
     */
    public static RestAdapter getAuthAdapter() {
        return new RestAdapter.Builder()
                .setEndpoint(getEndpoint())
                .setClient(ApiClientFactory.createClient(true))
                .build();
    }

    /**
     * An adapter for another endpoint with its own access token.
     */
    public static RestAdapter getRestAdapter(String endpoint, String accessToken) {
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(toEndpoint(endpoint))
                .setClient(ApiClientFactory.createClient(true));
        if (accessToken != null) builder.setRequestInterceptor(bearer(accessToken));
        return builder.build();
    }

    private static RequestInterceptor bearer(final String token) {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                if (token != null) request.addHeader("Authorization", "Bearer " + token);
            }
        };
    }
}
