package canary.stubserver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;

import app.api.AuthApi;
import app.dialogs.LocationPromptPrefs;
import auth.AccessToken;

import is.torratia.canary.base.BaseApplication;
import network.ConnectionChecker;

/** The tests' common start on a plain Application: the app's context and preferences, pointed at a fresh stand-in server. */
public final class StubServerSetUp {
    private StubServerSetUp() {
    }

    public static StubApiServer startFor(Application app) throws Exception {
        BaseApplication.context = app;
        LocationPromptPrefs.init(app);
        return serve(app);
    }

    /** A fresh stand-in server, with the app's "url" setting pointed at it. */
    public static StubApiServer serve(Context context) throws Exception {
        StubApiServer server = StubApiServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("url", server.host()).commit();
        return server;
    }

    /** A local status page answering the given components, with the app's "status_url" setting pointed at it; the caller stops it. */
    public static com.sun.net.httpserver.HttpServer statusPage(Context context, String components) throws Exception {
        byte[] page = components.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        com.sun.net.httpserver.HttpServer statusPage = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        statusPage.createContext("/v1/pages/", exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        statusPage.start();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(app.statuspage.ComponentsApi.PREF_STATUS_URL, "127.0.0.1:" + statusPage.getAddress().getPort()).commit();
        return statusPage;
    }

    /**
     * A fresh stand-in server with the demo account signed in, for the main screen: the seeded
     * alert closed, since an open one blinks the main screen's card endlessly, which Robolectric's
     * looper never idles past.
     */
    public static StubApiServer serveForMainScreen(Context context) throws Exception {
        StubApiServer server = serve(context);
        signIn(context);
        server.list("/v1/locations/1/pro-monitoring/alerts").forEach(a -> a.addProperty("closed", java.time.Instant.parse(a.get("created").getAsString()).plusSeconds(300).toString()));
        return server;
    }

    /** Signs the demo account in, as the sign-in screen leaves it: its tokens saved. */
    public static void signIn(Context context) {
        AccessToken token = AuthApi.requestPasswordTokenLogin(StubApiServer.DEMO_EMAIL, StubApiServer.DEMO_PASSWORD);
        ConnectionChecker.saveAccessToken(context, token.accessToken);
        ConnectionChecker.saveRefreshToken(context, token.refreshToken);
    }

    /** Waits for a repository's answer (callbacks arrive on the main looper). */
    public static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the repository answers", data.getValue());
        return data.getValue();
    }

    /** Idles the main looper until the condition holds, for up to about 20 s, and asserts it. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** What a kotlin.Result holds: the value, or the failure's exception. */
    public static Object value(Object result) throws Exception {
        Object held = result.getClass().getMethod("unbox-impl").invoke(result);
        return held != null && held.getClass().getName().equals("kotlin.Result$Failure")
                ? held.getClass().getField("exception").get(held) : held;
    }
}
