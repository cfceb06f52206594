/*
 * Each test starts the stub API server for the main screen and stores the signed-in email, the
 * server's locations and location 1 as the last one; tearDown undoes the email and stops the
 * server. Tests either add ModeFragment directly or open it through the main navigation's mode
 * icon, click rows by id, then poll by sleeping and idling the main looper. Each poll ends once
 * the server's copy of the location, a device card or the picker reaches the expected state.
 * mode() reads the server's stored JSON, so the first test sees what the app actually sent rather
 * than what it shows.
 */
package is.torratia.canary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.api.LocationApi;
import app.dialogs.LocationPromptPrefs;
import app.dialogs.TemperatureHelper;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import is.torratia.canary.R;
import is.torratia.canary.ui.MainActivity;
import is.torratia.canary.ui.MainActivityTest;
import services.database.LocationDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mode picker over the main screen: tapping a mode sends it to the server for the current
 * location; the mode icon opens it, its Pro Monitoring row leads to that set-up and its shade
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeSwitchTest {
    /**
     * Replaced in each setUp and stopped in tearDown; its list() gives the JSON stored for a path,
     * which tests edit before the app fetches it and inspect after the app writes.
     */
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.serveForMainScreen(app);
        // Signed in as the sign-in screen leaves it: the customer stored with its location is the current user (device cards read it).
        LocationPromptPrefs.saveEmail(StubApiServer.DEMO_EMAIL);
        // The fetch goes to the server started just above, so that server must be running first;
        // saving its locations lets the screens read location 1 from the database.
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        TemperatureHelper.setLastLocationId(1);
    }

    @After
    public void tearDown() {
        // Undoes the saveEmail in setUp so the next test does not start with this address stored.
        LocationPromptPrefs.saveEmail(null);
        server.stop();
    }

    /**
     * Each round sleeps 25 ms so work on other threads can post its results, then runs everything
     * queued on the main looper; 20 rounds give about half a second of real time.
     */
    private void idleFor(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tappingNightSendsTheModeToTheServer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ModeFragment modes = new ModeFragment();
        // commitNow attaches the fragment synchronously, so requireView() works on the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, modes, "modes").commitNow();
        idleFor(20);

        View night = modes.requireView().findViewById(R.id.layout_third);
        night.performClick();
        // Polls up to 200 rounds (about 5 s of sleeping) until the server records the new mode,
        // ending early once it does; a timeout surfaces as the mismatch in the assert below.
        for (int i = 0; i < 200 && !"night".equals(mode()); i++) {
            idleFor(1);
        }
        assertEquals("night", mode());
        // The app's location fetch reads the location's new mode.
        assertEquals("night", LocationApi.fetchLocations().objects.get(0).getMode().name);
    }

    @Test
    public void aCameraWhoseLiveViewIsOffInNightSaysSoOnItsCardOnceNightIsChosen() throws Exception {
        // The sync the app runs when it opens, on its worker thread, stores the camera's settings.
        Thread worker = new Thread(new sync.AlarmSyncTask(RuntimeEnvironment.getApplication()));
        worker.start();
        // join blocks until the sync thread has finished, so the settings read next are already
        // stored.
        worker.join();
        // Its live view turned off for Night, saved as the mode settings screen saves it.
        app.api.models.DeviceModeSettings night = services.database.DeviceDatabase.getModeSettings(
                RuntimeEnvironment.getApplication(), "6b1c7f2e-0000-4000-8000-000000000001", "night");
        night.setWatchLive(false);
        // Blocks until the repository call, given the edited settings, has finished, so the
        // activity built next reads live view as off for Night.
        StubServerSetUp.await(new app.repository2.DeviceRepositoryImpl(RuntimeEnvironment.getApplication()).deleteAlert(night));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The card's text before any mode change, so the later assertion shows that the change
        // comes from choosing Night.
        assertEquals("Watch Live", MainActivityTest.deviceCard(activity.getWindow().getDecorView()).secondaryButton.getText().toString());

        // The mode icon adds the fragment tagged ModeFragment; the single idle round lets it be
        // created before it is looked up.
        activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment").requireView().findViewById(R.id.iconView).performClick();
        idleFor(1);
        activity.getSupportFragmentManager().findFragmentByTag("ModeFragment").requireView().findViewById(R.id.layout_third).performClick();
        // (The list binds the card anew.)
        for (int i = 0; i < 200 && !"Live view is turned off for this device".contentEquals(MainActivityTest.deviceCard(activity.getWindow().getDecorView()).secondaryButton.getText()); i++) idleFor(1);
        assertEquals("Live view is turned off for this device", MainActivityTest.deviceCard(activity.getWindow().getDecorView()).secondaryButton.getText().toString());
    }

    @Test
    public void theModeIconOpensThePickerWhoseProMonitoringRowLeadsToItsSetUpAndWhoseShadeClosesIt() throws Exception {
        // The location's plan with Pro Monitoring for its camera.
        server.list("/v1/locations/1/subscription/services").get(0).addProperty("proMonitoring", true);
        // The edit lands in the server's stored list before the activity starts, so the fetches
        // made at launch already see proMonitoring set.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(20);
        View navigation = activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment").requireView();
        View shade = navigation.findViewById(R.id.divider);
        // The navigation's divider serves as the shade: hidden until the picker opens.
        assertEquals(View.GONE, shade.getVisibility());

        navigation.findViewById(R.id.iconView).performClick();
        idleFor(1);
        View picker = activity.getSupportFragmentManager().findFragmentByTag("ModeFragment").requireView();
        View proMonitoring = picker.findViewById(R.id.layout_root);
        // The Pro Monitoring row appears only after the plan arrives, so the loop waits for it
        // before the shade and layout are checked.
        for (int i = 0; i < 200 && proMonitoring.getVisibility() != View.VISIBLE; i++) idleFor(1);
        assertEquals(View.VISIBLE, shade.getVisibility());
        // A positive height shows the Night row was laid out, not merely inflated.
        assertTrue(picker.findViewById(R.id.layout_third).getHeight() > 0);
        assertEquals("Night", ((TextView) picker.findViewById(R.id.text_fifth)).getText().toString());

        proMonitoring.performClick();
        // Takes the intent the click started without launching it, so its action can be compared.
        Intent setUp = shadowOf(activity).getNextStartedActivity();
        assertEquals("pro_monitoring_setup", setUp.getAction());

        shade.performClick();
        // Advances the looper by a second of clock time rather than only running what is due now,
        // so tasks posted with a delay also run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A null lookup shows the picker was removed from the manager, not just hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ModeFragment"));
        assertEquals(View.GONE, shade.getVisibility());
    }

    /**
     * The server's first location may hold a mode that is not a JSON object; that returns null
     * instead of throwing, so the poll in the first test keeps waiting.
     */
    private String mode() {
        com.google.gson.JsonElement mode = server.list("/v1/locations").get(0).get("mode");
        return mode.isJsonObject() ? mode.getAsJsonObject().get("name").getAsString() : null;
    }
}
