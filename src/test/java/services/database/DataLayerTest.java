/*
 * Runs the app's API clients and storage against a local StubApiServer under Robolectric. It
 * checks that fetched data reaches the content providers and database, and that HTTP and network
 * failures surface as RetrofitError. setUp starts a server before each test and tearDown stops it,
 * so no test shares a server with another. Tests that need a session call StubServerSetUp.signIn
 * first. The API classes are called statically, with no client or token passed in, so each call
 * depends on the session state that signIn left behind.
 */
package services.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import api.model.UserProfile;
import app.api.DeviceApi;
import app.api.AuthApi;
import app.api.DeviceApi;
import app.api.LocationApi;
import app.api.model.LocationModel;
import app.api.model.SettingsResponse;
import app.api.models.Entry;
import app.repository2.EntryRepositoryImpl;
import is.torratia.canary.contentproviders.CanaryPlanTypeContentProvider;
import is.torratia.canary.contentproviders.CanaryServicePlanContentProvider;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import network.ConnectionChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import kotlin.Result;
import retrofit.RetrofitError;

/**
 * The data layer against the stand-in API: sign-in, the signed-in session's locations (with their
 * devices) fetched and stored through the content providers, and the failures the callers handle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {
    /**
     * One server per test, started before the test and stopped after it.
     */
    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.startFor(app);
    }

    @After
    public void tearDown() {
        // The network-error test also stops the server early, so stop is called twice in that test
        // without failing.
        server.stop();
    }

    @Test
    public void signedInLocationsAndDevicesComeFromTheServerIntoTheDatabase() {
        StubServerSetUp.signIn(app);

        // A blocking call: the response comes back on this thread, so no looper idling is needed
        // before saving it.
        SettingsResponse response = LocationApi.fetchLocations();
        // Only the locations are saved here; the devices and customers are checked on the response
        // object, not read back from storage.
        LocationDao.saveAll(app, response.objects);

        List<LocationModel> stored = LocationDao.findAll();
        // The server answers with exactly one location, named Home, whose first device is Living
        // Room.
        assertEquals(1, stored.size());
        assertEquals("Home", stored.get(0).getName());
        assertEquals("Living Room", response.objects.get(0).getDevices().get(0).name);
        List<UserProfile> customers = response.objects.get(0).getCustomers();
        assertEquals(StubApiServer.DEMO_EMAIL, customers.get(0).email);
    }

    @Test
    public void thePlanTypeAndServicePlanProvidersKeepTheirRows() {
        // Two names give two rows per provider, and each service plan refers to its plan type by
        // the same name string.
        for (String name : new String[]{"basic", "membership"}) {
            ContentValues plan = new ContentValues();
            plan.put("name", name);
            app.getContentResolver().insert(CanaryPlanTypeContentProvider.CONTENT_URI, plan);
            ContentValues service = new ContentValues();
            service.put("plan_type", name);
            app.getContentResolver().insert(CanaryServicePlanContentProvider.CONTENT_URI, service);
        }
        // No projection: each provider reads all the columns it names.
        for (Uri uri : new Uri[]{CanaryPlanTypeContentProvider.CONTENT_URI, CanaryServicePlanContentProvider.CONTENT_URI}) {
            try (Cursor rows = app.getContentResolver().query(uri, null, null, null, null)) {
                // Both inserts come back from each provider, so neither provider merged nor
                // dropped a row.
                assertEquals(2, rows.getCount());
            }
        }
    }

    @Test
    public void timelineEntriesComeThroughTheEntryRepositoryIntoTheDatabase() throws Exception {
        StubServerSetUp.signIn(app);

        // Asks for page 1 of the history. The result arrives later as a value posted to this
        // LiveData, not as a return value.
        LiveData<Result<List<Entry>>> page = new EntryRepositoryImpl(app).getHistoryPage(1);
        // Polls up to 200 times at 25 ms each, about five seconds in all. Each pass idles the main
        // looper so that a posted value is delivered.
        for (int i = 0; i < 200 && page.getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the repository posts the fetched page", page.getValue());
        // A successful Result prints as Success(...). The same string is the assertion message, so
        // a Failure shows its cause.
        assertTrue(page.getValue().toString(), page.getValue().toString().startsWith("Success"));
        // Location 1 now holds two stored entries, which shows the page was written to the
        // database and not only posted.
        List<Entry> stored = EntryDatabaseService.INSTANCE.getEntriesForLocation(app, 1);
        assertEquals(2, stored.size());
    }

    @Test
    public void aRefusedSignInAndAMissingResourceComeBackAsHttpErrors() {
        try {
            // Runs before any session exists, so the refusal rests on the wrong password alone.
            AuthApi.requestPasswordTokenLogin(StubApiServer.DEMO_EMAIL, "wrong-password");
            fail("sign-in with a wrong password must be refused");
        } catch (RetrofitError error) {
            // The server did answer, so getResponse() is present and carries the HTTP status.
            assertEquals(401, error.getResponse().getStatus());
        }
        StubServerSetUp.signIn(app);
        try {
            // 9999 is an id the server holds no device for.
            DeviceApi.fetchDeviceSettings(9999);
            fail("an unknown device's settings must not be found");
        } catch (RetrofitError error) {
            assertEquals(404, error.getResponse().getStatus());
        }
    }

    @Test
    public void withNoServerTheCallFailsAsANetworkError() {
        // Stopped before the call, so the connection itself fails instead of returning an HTTP
        // status.
        server.stop();
        try {
            AuthApi.requestPasswordTokenLogin(StubApiServer.DEMO_EMAIL, StubApiServer.DEMO_PASSWORD);
            fail("a call without a reachable server must fail");
        } catch (RetrofitError error) {
            // The NETWORK kind means no response came back at all, unlike the status-bearing
            // errors in the test above.
            assertEquals(RetrofitError.Kind.NETWORK, error.getKind());
        }
        assertNotNull(RuntimeEnvironment.getApplication());
        // After this network failure, the connection checker reports that unauthorized answers are
        // to be ignored.
        assertTrue(ConnectionChecker.shouldIgnoreUnauthorized());
    }

    @Test
    public void aSessionTheServerNoLongerAcceptsIsSignedOutWithANotice() {
        StubServerSetUp.signIn(app);
        // Saves one location so that the sign-out has stored data to clear.
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        assertEquals(1, LocationDao.findAll().size());

        // the server no longer knows the saved token: the next call answers 401
        ConnectionChecker.saveAccessToken(app, "expired-token");
        try {
            LocationApi.fetchLocations();
            fail("a call with an expired token must fail");
        } catch (RetrofitError error) {
            assertEquals(401, error.getResponse().getStatus());
        }
        // the stored data is gone and, with the app in the background, a notification says so
        assertEquals(0, LocationDao.findAll().size());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks the notice up by its id; the shadow returns null if nothing was posted under that
        // id.
        Notification notice = shadowOf(notifications).getNotification(3429189);
        assertNotNull(notice);
        // The notice's text, read from EXTRA_TEXT, must equal the unauthorized_error string
        // resource.
        assertEquals(app.getString(is.torratia.canary.R.string.unauthorized_error),
                notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
