/*
 * Checks that ActiveMonitoringService reports a departure after a fresh start. An arrival at
 * location 1 is first sent through GeofenceAPICallService and awaited until the server's location
 * has customers_present, and the locations are then stored. Next, checkGeofences on a new service
 * instance with a fix far from Home must add a second location change with arrival false. The test
 * starts the server itself and tearDown stops it.
 */
package is.torratia.canary.services.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.location.Location;

import app.api.LocationApi;
import app.dialogs.LocationPromptPrefs;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.google.gson.JsonObject;
import services.database.LocationDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Presence monitoring after a fresh start: the service checks Play services' fixes against the stored locations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActiveMonitoringServiceTest {
    /**
     * Assigned inside the test; tearDown stops it.
     */
    private StubApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every fix has a 20 m accuracy, so only the coordinates differ between calls.
     */
    private static Location fix(double lat, double lng) {
        Location fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(20f);
        return fix;
    }

    @Test
    public void afterAFreshStartAtHomeLeavingIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.startFor(app);
        StubServerSetUp.signIn(app);
        // Stores the demo account's email in LocationPromptPrefs before any fix is processed.
        LocationPromptPrefs.saveEmail(StubApiServer.DEMO_EMAIL);
        // An earlier run's arrival at Home (Play services' geofence), then the sync's stored locations.
        app.sendBroadcast(new Intent(app, GeofenceAPICallService.class)
                .putExtra("locationUri", "/v1/locations/1/").putExtra("arrival", true).putExtra("location", fix(40.7506, -73.9935)));
        // Waits until the arrival has reached the server, so the locations fetched next already
        // carry customers_present.
        StubServerSetUp.waitFor(() -> server.list("/v1/locations").get(0).has("customers_present"));
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);

        ActiveMonitoringService service = Robolectric.buildService(ActiveMonitoringService.class).create().get();
        // Calls checkGeofences directly instead of waiting for a fix from Play services.
        service.checkGeofences(fix(40.80, -73.90), "SLC", false); // about 9 km from Home
        // Expects two changes: the earlier arrival at index 0 and this departure at index 1.
        StubServerSetUp.waitFor(() -> server.list("/v1/locationchanges").size() == 2);
        JsonObject leaving = server.list("/v1/locationchanges").get(1);
        assertEquals("/v1/locations/1/", leaving.get("location").getAsString());
        assertFalse(leaving.get("arrival").getAsBoolean());
    }
}
