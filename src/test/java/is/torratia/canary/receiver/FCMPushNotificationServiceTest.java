/*
 * Feeds Firebase data messages to FCMPushNotificationService through handleIntent and checks what
 * NotificationManager received. setUp starts and signs in to a StubApiServer, and gives the active
 * network internet and validated capabilities; tearDown stops the server. The motion-alert test
 * polls for up to 60 s, because its acknowledgement and rich notification come from background
 * work. The other tests read notifications as soon as deliver has drained the main looper.
 */
package is.torratia.canary.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Pushes as Firebase hands them to the app's messaging service. A motion push starts the worker:
 * WorkManager runs it once the phone is online; it posts the rich notification on the app's channel
 * and acknowledges the alert at the stand-in API. A home-health push is a plain notification that
 * opens the home-health screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FCMPushNotificationServiceTest {
    /**
     * Created fresh in each setUp and stopped in tearDown.
     */
    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.serve(app);
        StubServerSetUp.signIn(app);
        // An online phone: WorkManager's network constraint wants a validated connection.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Replaces the capabilities Robolectric reports for the active network with the two added
        // above.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Registers alert 7 for location 1 and then waits for user_received to appear on that same
     * JsonObject, the mark the acknowledgement leaves.
     */
    @Test
    public void aMotionAlertIsNotifiedAndAcknowledged() throws Exception {
        JsonObject alert = new JsonObject();
        alert.addProperty("location_id", 1);
        alert.addProperty("entry_id", "9000");
        // The id 7 matches the alert_id carried by the push below.
        server.put("/v1/locations/1/pro-monitoring/alerts", 7, alert);

        // thumbnail_url points at the test server's host, so any thumbnail request goes to the
        // same server.
        deliver("event_type", "motion_start", "entry_id", "9000", "message", "Motion at Living Room",
                "event_device_uuid", "6b1c7f2e-0000-4000-8000-000000000001", "event_device_name", "Living Room",
                "thumbnail_url", server.host() + "/thumbnails/9000.jpg", "event_location_id", "1", "alert_id", "7");

        // The service's plain notification first, then the worker's rich one (with its actions) under the same id.
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Polls every 50 ms, idling the main looper each time, until the alert has user_received
        // and the notification at entry 9000's hash has actions, or until 60 s pass.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !(alert.has("user_received") && shadowOf(manager).getNotification("9000".hashCode()).actions != null); ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After a timeout, these assertions show which of the two results never arrived.
        assertTrue(alert.has("user_received"));
        Notification rich = shadowOf(manager).getNotification("9000".hashCode());
        assertNotNull(rich);
        assertEquals("canary_notification_channel", rich.getChannelId());
        // The rich notification carries exactly two actions.
        assertEquals(2, rich.actions.length);
    }

    /**
     * A temperature_high push posts its notification before deliver returns. The title is the
     * device name, the text is the message, and the content intent carries the homehealth action
     * and the device UUID.
     */
    @Test
    public void aHomeHealthPushOpensTheHomeHealthScreen() {
        deliver("event_type", "temperature_high", "message", "It is 31°C at Home",
                "event_device_uuid", "6b1c7f2e-0000-4000-8000-000000000001", "event_device_name", "Living Room");

        // get(0) relies on this being the only notification posted in the test.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Living Room", shadowOf(shown).getContentTitle().toString());
        assertEquals("It is 31°C at Home", shadowOf(shown).getContentText().toString());
        // getSavedIntent gives back the intent the PendingIntent was built from.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("homehealth", opens.getAction());
        assertEquals("6b1c7f2e-0000-4000-8000-000000000001", opens.getStringExtra("event_device_uuid"));
    }

    /**
     * nve_motion_detected opens WatchLiveActivity, with the UUID under the device_uuid key rather
     * than event_device_uuid.
     */
    @Test
    public void aLiveMotionPushOpensWatchLiveOnTheCamera() {
        deliver("event_type", "nve_motion_detected", "message", "Motion", "event_device_uuid", "6b1c7f2e-0000-4000-8000-000000000001");

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("is.torratia.canary.ui.WatchLiveActivity", opens.getComponent().getClassName());
        assertEquals("6b1c7f2e-0000-4000-8000-000000000001", opens.getStringExtra("device_uuid"));
    }

    /**
     * Entries 9000 and 9001 must give separate notifications, each opening its own entryId; if
     * both shared one id, the second would replace the first and the 9000 lookup would open 9001.
     */
    @Test
    public void twoMotionPushesEachOpenTheirOwnEntry() {
        deliver("event_type", "motion_start", "entry_id", "9000", "message", "Motion at Living Room");
        deliver("event_type", "motion_start", "entry_id", "9001", "message", "Motion at Living Room");

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (String entry : new String[] {"9000", "9001"}) {
            Intent opens = shadowOf(shadowOf(manager).getNotification(entry.hashCode()).contentIntent).getSavedIntent();
            assertEquals(entry, opens.getStringExtra("entryId"));
        }
    }

    /** A data message as Firebase's receiver hands it to the service. */
    private void deliver(String... keysAndValues) {
        // Builds the intent in the shape of an incoming data message: the c2dm RECEIVE action plus
        // a from extra.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1");
        // Reads the arguments as key/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            push.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Builds a new service for each push and calls handleIntent on the test thread, then
        // drains the main looper so work posted there runs before the assertions.
        Robolectric.buildService(FCMPushNotificationService.class).create().get().handleIntent(push);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
