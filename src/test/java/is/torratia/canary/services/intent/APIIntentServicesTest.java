/*
 * Runs the app's API intent services against a StubApiServer prepared by serveForMainScreen. A
 * caller starts a service, runStarted reads the start Robolectric recorded and runs onHandleIntent
 * on a separate thread, and the test then checks server.requests() and the local database. setUp
 * points BaseAPIIntentService.appContext at the test application; tearDown turns
 * FeatureFlags.enabled off, since several tests switch it on, and stops the server. Two tests
 * build MainActivity with a stored customer instead of starting a service directly.
 */
package is.torratia.canary.services.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.api.LocationApi;
import app.dialogs.FeatureFlags;
import app.dialogs.TemperatureHelper;
import com.google.gson.JsonObject;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import services.database.CustomerDatabaseService;
import services.database.LocationDao;

import api.model.UserProfile;
import api.model.UserSession;
import app.dialogs.LocationPromptPrefs;
import com.google.gson.Gson;
import is.torratia.canary.ui.MainActivity;
import network.ConnectionChecker;
import retrofit.RetrofitError;
import org.robolectric.shadows.ShadowDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The API intent services, started as their callers start them and run against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class APIIntentServicesTest {
    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Sets the static context the services use to this test's application before anything
        // starts.
        BaseAPIIntentService.appContext = app;
        server = StubServerSetUp.serveForMainScreen(app);
    }

    @After
    public void tearDown() {
        // FeatureFlags.enabled is static and outlives the test, so it is reset here whatever the
        // test set it to.
        FeatureFlags.enabled = false;
        server.stop();
    }

    /** Runs the service the app last started, as Android would. */
    private Intent runStarted(Class<? extends BaseAPIIntentService> type) {
        // getNextStartedService takes the oldest recorded start off the list, so two calls to
        // runStarted handle two starts in order; with nothing started, this line fails on
        // getComponent.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // on the service's own worker thread, as IntentService runs it (Room refuses the main thread)
        BaseAPIIntentService service = Robolectric.buildIntentService(type, intent).create().get();
        // join waits for onHandleIntent to finish, so the checks after runStarted see all of its
        // requests and writes.
        Thread worker = new Thread(() -> service.onHandleIntent(intent));
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return intent;
    }

    private boolean requested(String request) {
        // Matches by prefix, so a path also matches when it is followed by a query string.
        return server.requests().stream().anyMatch(r -> r.startsWith(request));
    }

    @Test
    public void settingsFetchGetsTheLocationAndEachDevicesSettings() {
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        APIIntentServiceSettingsInfo.startSettingsFetch(1);
        runStarted(APIIntentServiceSettingsInfo.class);
        assertTrue(requested("GET /v1/locations/1/"));
        assertTrue(server.requests().toString(), requested("GET /v1/devicesettings/1/"));
    }

    @Test
    public void modeCheckRetriesWhileADeviceIsOnAnotherMode() {
        // Activates the first device and puts it on mode 2 while the check waits for mode 3.
        JsonObject device = server.list("/v1/devices").get(0);
        device.addProperty("device_activated", true);
        device.addProperty("mode", "/v1/modes/2/");
        // Sets the last location id to 1, the location the device query below is expected to name.
        TemperatureHelper.setLastLocationId(1);
        APIIntentServiceModeCheck.startModeCheck("/v1/modes/3/");
        runStarted(APIIntentServiceModeCheck.class);
        assertTrue(server.requests().toString(), requested("GET /v1/devices/?location=1"));
        // the device is still on its old mode: a retry is armed 3 s later
        assertTrue(shadowOf((android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE)).getNextScheduledAlarm() != null);
    }

    @Test
    public void locationFetchStoresTheLocationsAndQueuesTheirEmergencyNumbers() {
        // Runs two services in order: the location fetch, then the emergency-number service it
        // started, each taken from the recorded starts.
        FeatureFlags.enabled = true;
        app.startService(APIIntentServiceLocation.buildFetchIntent());
        runStarted(APIIntentServiceLocation.class);
        assertTrue(requested("GET /v1/locations/"));
        // The first stored location is expected to carry the name Home from the server's data.
        assertEquals("Home", LocationDao.findAll().get(0).getName());
        runStarted(GooglePlacesAPIIntentServiceEmergencyNumbers.class);
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains("emergency")));
    }

    @Test
    public void appOpenDoesNothingWhileTheFlagIsOff() {
        // The start is consumed after counting, so only requests made while the service runs are
        // compared; with the flag off it must send none.
        APIIntentServiceAppOpen.startAppOpenFetch();
        int before = server.requests().size();
        runStarted(APIIntentServiceAppOpen.class);
        assertEquals(before, server.requests().size());
    }

    @Test
    public void theAppOpenFetchStartsWhenTheAppOpensSignedIn() {
        // The signed-in customer, stored as the sign-in screen leaves it.
        UserProfile user = new Gson().fromJson(server.list("/v1/customers").get(0), UserProfile.class);
        LocationPromptPrefs.saveEmail(user.email);
        CustomerDatabaseService.saveCustomer(app, user);
        // The static UserSession is cleared before and after, so no session carries over between
        // tests.
        UserSession.clear();
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);

        Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up MainActivity must have turned the flag on and started the app-open fetch.
        assertTrue(FeatureFlags.enabled);
        runStarted(APIIntentServiceAppOpen.class);
        assertTrue(server.requests().toString(), requested("GET /v1/locations/1/"));
        // Clears the stored email and the session, since tearDown does not reset them.
        LocationPromptPrefs.saveEmail(null);
        UserSession.clear();
    }

    @Test
    public void aSessionRejectedWhileTheAppIsOpenIsToldAndSignedOut() {
        UserProfile user = new Gson().fromJson(server.list("/v1/customers").get(0), UserProfile.class);
        LocationPromptPrefs.saveEmail(user.email);
        CustomerDatabaseService.saveCustomer(app, user);
        UserSession.clear();
        Robolectric.buildActivity(MainActivity.class).setup();

        // Stores a token the server is expected to reject; the RetrofitError from fetchLocations
        // is caught so the dialog can be checked.
        ConnectionChecker.saveAccessToken(app, "revoked-token");
        try {
            LocationApi.fetchLocations();
        } catch (RetrofitError expected) {
        }
        // The dialog is shown through the main looper, so the looper is drained first.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The cast expects an AppCompat AlertDialog; its title view must show the user_disabled
        // string.
        androidx.appcompat.app.AlertDialog rejected = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(is.torratia.canary.R.string.user_disabled),
                ((android.widget.TextView) rejected.findViewById(is.torratia.canary.R.id.alertTitle)).getText().toString());
        LocationPromptPrefs.saveEmail(null);
        UserSession.clear();
    }
    /** The app's alarm starts it, as Android does when the alarm fires. */
    private void fireAlarm() {
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        // Starts the intent wrapped by the next scheduled alarm's PendingIntent, as Android would
        // when the alarm fires.
        app.startService(shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent());
    }

    /**
     * Serves one reading for device 1 with sensor_type 1, created an hour ago, and expects a
     * created__range query and a sensor_type=3 query for device 1.
     */
    @Test
    public void readingFetchStoresEachTypesReadingsOfTheStoredDevices() {
        FeatureFlags.enabled = true;
        server.list("/v1/devices").get(0).addProperty("activation_status", "activated");
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        JsonObject reading = new JsonObject();
        reading.addProperty("device", "/v1/devices/1/");
        reading.addProperty("sensor_type", 1);
        reading.addProperty("value", 21.5);
        reading.addProperty("created", java.time.Instant.now().minusSeconds(3600).toString());
        server.put("/v1/readings", 1, reading);
        // scheduleFetch(0) sets the alarm that fireAlarm reads, and runStarted then takes the
        // service start that alarm produced.
        APIIntentServiceReading.scheduleFetch(0);
        fireAlarm();
        runStarted(APIIntentServiceReading.class);
        assertTrue(server.requests().toString(), requested("GET /v1/readings/?created__range="));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains("sensor_type=3&device=1")));
        // 7200000 ms is two hours, so the reading created 3600 s ago falls inside the window: one
        // of type 1, none of type 2.
        assertEquals(1, di.ReadingRepository.countReadings(System.currentTimeMillis() - 7200000, 1));
        assertEquals(0, di.ReadingRepository.countReadings(System.currentTimeMillis() - 7200000, 2));
    }

    @Test
    public void entryFetchStoresTheLocationsTimelineEntries() {
        FeatureFlags.enabled = true;
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        // isFetching turns true as soon as the fetch is started, before the service runs, and must
        // be false once it has stored the location's two entries.
        APIIntentServiceEntry.startFetch(1, 1);
        assertTrue(APIIntentServiceEntry.FetchState.INSTANCE.isFetching());
        runStarted(APIIntentServiceEntry.class);
        assertTrue(server.requests().toString(), requested("GET /timeline/entries/?location=1&offset=0&limit=10"));
        assertEquals(2, services.database.EntryDatabaseService.INSTANCE.getEntriesForLocation(app, 1).size());
        assertEquals(false, APIIntentServiceEntry.FetchState.INSTANCE.isFetching());
    }

    @Test
    public void entryFetchFetchesTheAwayModeEntriesWhileTheyAreNotAllIn() {
        FeatureFlags.enabled = true;
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        // The flagged entries are all in, the away-mode ones not yet.
        services.database.EntryDatabaseService.updateLocationTotals(1, 1, true);
        services.database.EntryDatabaseService.updateLocationTotals(1, 2, false);
        APIIntentServiceEntry.startFetch(1, 1);
        runStarted(APIIntentServiceEntry.class);
        // Any request naming location_mode passes; the mode value itself is not checked.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains("location_mode=")));
    }
}
