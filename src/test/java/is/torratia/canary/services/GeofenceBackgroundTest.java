/*
 * Exercises the presence path as broadcasts trigger it. A connectivity broadcast starts
 * ActiveMonitoringService and uploads queued GeofenceEvent rows to /v1/clientlocation. A boot
 * broadcast registers geofences for the stored locations, and a broadcast to
 * GeofenceAPICallService posts a location change. Each test gets a signed-in StubApiServer from
 * setUp, which tearDown stops, and waits on background work through await.
 */
package is.torratia.canary.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.api.LocationApi;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.google.gson.JsonObject;
import geofence.GeofenceEvent;
import is.torratia.canary.services.geofence.ActiveMonitoringService;
import is.torratia.canary.services.geofence.GeofenceAPICallService;
import services.database.GeofenceDao;
import services.database.LocationDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The presence jobs as Android starts them: a connectivity broadcast, a boot broadcast and the
 * geofence receiver's own broadcast, each against the stand-in API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeofenceBackgroundTest {
    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.startFor(app);
        StubServerSetUp.signIn(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 100 times at 50 ms (about 5 s), idling the main looper each time, then asserts
     * the condition so a timeout fails right here.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void connectivityRestoresMonitoringAndUploadsTheQueuedFixes() throws Exception {
        // Queues two events; the get(1) check below expects SLCLeaving, the one saved second with
        // the later dates, to arrive second.
        GeofenceDao.save(new GeofenceEvent(40.75, -73.99, "SLCRefresh", 20f, 0.5f, "", new Date(1000), new Date(900), true, false));
        GeofenceDao.save(new GeofenceEvent(40.76, -73.98, "SLCLeaving", 30f, 0.4f, "", new Date(2000), new Date(1900), false, false));

        // The active network is left as Robolectric reports it, so the receiver sees a connection.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records the service start instead of running it, and the test reads that
        // record back.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ActiveMonitoringService.class.getName(), started.getComponent().getClassName());
        assertEquals("SLC", started.getStringExtra("sync_type"));
        await(() -> server.list("/v1/clientlocation").size() == 2);
        assertEquals("SLCLeaving", server.list("/v1/clientlocation").get(1).get("transitionType").getAsString());
        // The queue is only expected to empty after both uploads, so this waits for both rows to
        // be deleted.
        await(() -> GeofenceDao.findRange(0, 50).isEmpty());
    }

    @Test
    public void fixesThatFailOfflineAreQueuedAndSentWhenTheNetworkReturns() throws Exception {
        Robolectric.buildService(ActiveMonitoringService.class).create(); // running, as the connectivity broadcast starts it
        // Starts and at once stops a second server, leaving a host where nothing answers; pointing
        // the url preference there makes every request fail.
        StubApiServer unreachable = StubApiServer.start(0);
        unreachable.stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("url", unreachable.host()).commit();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network either, each fix is expected to fail and be kept in the
        // GeofenceDao queue.
        shadowOf(cm).setActiveNetworkInfo(null);
        // First an arrival at Home's coordinates, then a departure about 0.09 degrees of longitude
        // east; the queue must grow to 1 row and then to 2.
        for (boolean arrival : new boolean[]{true, false}) {
            Location fix = new Location("fused");
            fix.setLatitude(40.7506);
            fix.setLongitude(arrival ? -73.9935 : -73.90);
            app.sendBroadcast(new Intent(app, GeofenceAPICallService.class)
                    .putExtra("locationUri", "/v1/locations/1/").putExtra("arrival", arrival).putExtra("location", fix));
            // arrival is effectively final within each pass of the enhanced for loop, so the
            // lambda can read it.
            await(() -> GeofenceDao.findRange(0, 50).size() == (arrival ? 1 : 2));
        }

        // Both the url and the network are restored before the connectivity broadcast, since that
        // broadcast is what triggers the retry.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("url", server.host()).commit();
        shadowOf(cm).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> server.list("/v1/clientlocation").size() == 2);
        // The queued departure is uploaded second, as Geofence_Exit.
        assertEquals("Geofence_Exit", server.list("/v1/clientlocation").get(1).get("transitionType").getAsString());
        await(() -> GeofenceDao.findRange(0, 50).isEmpty());
    }

    /**
     * With no active network, the receiver starts no service and leaves the single queued event in
     * place.
     */
    @Test
    public void withoutANetworkTheConnectivityBroadcastDoesNothing() {
        GeofenceDao.save(new GeofenceEvent(40.75, -73.99, "SLCRefresh", 20f, 0.5f, "", new Date(1000), new Date(900), true, false));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(1, GeofenceDao.findRange(0, 50).size());
    }

    /**
     * Grants fine, coarse and background location, stores the server's locations and sends the
     * boot broadcast.
     */
    @Test
    public void bootRegistersTheStoredLocationsAsGeofences() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        // The transition intent that Play services' geofencing client was handed.
        Intent transition = new Intent().setClassName(app, "is.torratia.canary.services.geofence.GeofenceTransitionReceiver");
        // With FLAG_NO_CREATE, getBroadcast returns null unless a matching PendingIntent already
        // exists, so a non-null result shows the boot path created one for
        // GeofenceTransitionReceiver with request code 0.
        assertNotNull(PendingIntent.getBroadcast(app, 0, transition, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
    }

    /**
     * An arrival broadcast to GeofenceAPICallService must result in one location change on the
     * server whose latitude matches the fix to within 1e-6.
     */
    @Test
    public void aGeofenceArrivalIsSentToTheServer() throws Exception {
        Location fix = new Location("fused");
        fix.setLatitude(40.7506);
        fix.setLongitude(-73.9935);
        Intent arrival = new Intent(app, GeofenceAPICallService.class)
                .putExtra("locationUri", "/v1/locations/1/").putExtra("arrival", true).putExtra("location", fix);

        app.sendBroadcast(arrival);
        shadowOf(Looper.getMainLooper()).idle();

        await(() -> server.list("/v1/locationchanges").size() == 1);
        JsonObject change = server.list("/v1/locationchanges").get(0);
        assertEquals(40.7506, change.get("lat").getAsDouble(), 1e-6);
    }
}
