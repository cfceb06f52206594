package is.torratia.canary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import api.model.UserProfile;
import app.api.DeviceApi;
import app.api.LocationApi;
import app.dialogs.LocationPromptPrefs;
import app.repository2.DeviceRepositoryImpl;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import is.torratia.canary.R;
import is.torratia.canary.ui.MainActivity;
import is.torratia.canary.ui.WatchLiveActivity;
import is.torratia.canary.util.SirenTimer;
import is.torratia.canary.util.ZoomHelper;
import app.api.MonitoringApi;
import services.database.ProMonitoringDatabaseService;
import services.database.CustomerDatabaseService;
import services.database.LocationDao;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The siren sheet for a device of the location: confirming "sound the sirens" with no siren device
 * offline reports the trigger to the screen that opened it and closes the sheet; from the live view,
 * it sends the siren command to the stand-in server and its countdown runs out (also once the live view
 * has closed), or a second tap stops it and sends "off"; on the alert path the sheet's "all sirens" reaches the cameras of the location.
 */
@RunWith(RobolectricTestRunner.class)
public class SirenSheetTest {
    private static final String UUID = "6b1c7f2e-0000-4000-8000-000000000001";
    private StubApiServer server;
    private ActivityController<WatchLiveActivity> liveView;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.serveForMainScreen(app);
        // The signed-in customer, stored as the sign-in screen leaves it.
        UserProfile user = new Gson().fromJson(server.list("/v1/customers").get(0), UserProfile.class);
        LocationPromptPrefs.saveEmail(user.email);
        CustomerDatabaseService.saveCustomer(app, user);
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        StubServerSetUp.await(new DeviceRepositoryImpl(app).getAlertSettings("/v1/devices/1/"));
    }

    @After
    public void tearDown() {
        server.stop();
        LocationPromptPrefs.saveEmail(null);
    }

    @Test
    public void confirmingTriggersTheSirenAndClosesTheSheet() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Object> triggered = new ArrayList<>();
        SirenBottomDialog sheet = SirenBottomDialog.Companion.newInstance(UUID);
        sheet.setSoundSirenListener(device -> triggered.add("siren"));
        sheet.show(activity.getSupportFragmentManager(), "siren");

        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView confirm = sheet.requireView().findViewById(R.id.settings_link);
        // "Sound siren" once the camera is known to be the location's one siren, "Sound all sirens" before.
        assertTrue(confirm.getText().toString().startsWith("Sound "));
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, triggered.size());
        assertTrue(sheet.isRemoving() || sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }

    /** The live view (opened as the device card opens it), its siren sounded on this camera through the sheet. */
    private WatchLiveActivity soundTheLiveViewsSiren() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WatchLiveActivity.class).putExtra("device_uuid", UUID).putExtra("location_id", "/v1/locations/1/");
        liveView = Robolectric.buildActivity(WatchLiveActivity.class, intent).setup();
        WatchLiveActivity live = liveView.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The siren control's tap.
        live.onClick(live.findViewById(R.id.frame_layout));
        shadowOf(Looper.getMainLooper()).idle();
        SirenBottomDialog sheet = (SirenBottomDialog) live.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SirenBottomDialog).findFirst().get();
        sheet.requireView().findViewById(R.id.settings_link).performClick();
        StubServerSetUp.waitFor(() -> !server.list("/v1/commands").isEmpty());
        JsonObject command = server.list("/v1/commands").get(0);
        assertEquals(UUID, command.get("device").getAsString());
        assertEquals("on", command.get("command_args").getAsString());
        return live;
    }

    @Test
    public void theLiveViewsSirenSoundsAtTheCameraAndCountsDown() throws Exception {
        soundTheLiveViewsSiren();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertFalse(SirenTimer.getInstance().isRunning());
    }

    @Test
    public void aSirenSoundedFromALiveViewThatClosedStillRunsOut() throws Exception {
        soundTheLiveViewsSiren();
        // The live view closes while the siren sounds; the main screen opened after the countdown shows no siren banner.
        liveView.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertFalse(SirenTimer.getInstance().isRunning());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, main.findViewById(R.id.emergency_frame).getVisibility());
    }

    @Test
    public void stoppingTheSirenTellsTheCameraOff() throws Exception {
        WatchLiveActivity live = soundTheLiveViewsSiren();
        // The siren control's second tap stops it.
        live.onClick(live.findViewById(R.id.frame_layout));
        StubServerSetUp.waitFor(() -> server.list("/v1/commands").size() == 2);
        assertEquals("off", server.list("/v1/commands").get(1).get("command_args").getAsString());
        assertFalse(SirenTimer.getInstance().isRunning());
    }

    @Test
    public void onTheAlertPathAllSirensMeansTheCamerasOfItsLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An alert the user escalated a moment ago and the camera's settings (its siren on), stored as the sync leaves them.
        JsonObject alert = server.list("/v1/locations/1/pro-monitoring/alerts").get(0);
        alert.addProperty("escalated", true);
        alert.addProperty("resolved", java.time.Instant.now().toString());
        alert.addProperty("resolved_by", 101);
        kotlinx.coroutines.Job stored = ProMonitoringDatabaseService.insertProMonitoringStatus(app, 1, MonitoringApi.getAlerts(1).get(0));
        StubServerSetUp.waitFor(stored::isCompleted);
        DeviceApi.fetchDeviceSettings(1);
        Intent intent = new Intent(app, WatchLiveActivity.class).putExtra("device_uuid", UUID).putExtra("location_id", "/v1/locations/1/");
        WatchLiveActivity live = Robolectric.buildActivity(WatchLiveActivity.class, intent).setup().get();
        // The live view reads the stored alert off the main thread.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The siren sheet's "all sirens", on the helper the alert path built.
        java.lang.reflect.Field helper = WatchLiveActivity.class.getDeclaredField("zoomHelper");
        helper.setAccessible(true);
        ((ZoomHelper) helper.get(live)).onSirenOption(null);
        StubServerSetUp.waitFor(() -> !server.list("/v1/commands").isEmpty());
        assertEquals(UUID, server.list("/v1/commands").get(0).get("device").getAsString());
        ((ZoomHelper) helper.get(live)).stopSiren(null);
    }
}
