package is.torratia.canary.services.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The motion push's worker, enqueued as the push service enqueues it: WorkManager runs it once the
 * phone is online; it posts the rich notification on the app's channel and acknowledges the alert
 * at the stand-in API.
 */
@RunWith(RobolectricTestRunner.class)
public class APINotificationWorkerTest {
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
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMotionAlertIsNotifiedAndAcknowledged() throws Exception {
        JsonObject alert = new JsonObject();
        alert.addProperty("location_id", 1);
        alert.addProperty("entry_id", "9000");
        server.put("/v1/locations/1/pro-monitoring/alerts", 7, alert);

        APINotificationWorker.enqueueWork(app, "9000", "Motion at Living Room", "Living Room",
                "6b1c7f2e-0000-4000-8000-000000000001", server.host() + "/thumbnails/9000.jpg", 1, 7);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (int i = 0; i < 200 && !(alert.has("user_received") && shadowOf(manager).getNotification("9000".hashCode()) != null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(alert.has("user_received"));
        Notification rich = shadowOf(manager).getNotification("9000".hashCode());
        assertNotNull(rich);
        assertEquals("canary_notification_channel", rich.getChannelId());
        assertEquals(2, rich.actions.length);
    }
}
