/*
 * Robolectric tests that drive the panic-PIN panel through its views, checking how its countdown,
 * alarm and back button respond to touches and PIN entries. Each test calls openPanel first, which
 * starts the stub API server and sets the demo account's PIN to 2468. It then signs in, saves the
 * customer and opens the panel through the settings activity. The server and user fields are
 * shared between openPanel, the tests and tearDown. Background work is awaited with polling loops
 * capped at 400 tries, each of which idles the main looper.
 */
package is.torratia.canary.fragments.safetrek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import account.SignInRequest;
import api.AccountApi;
import api.model.UserProfile;
import api.model.UserSession;
import app.dialogs.LocationPromptPrefs;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import is.torratia.canary.R;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import services.database.CustomerDatabaseService;
import services.database.NoonLightDatabaseService;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The panic button: holding and releasing it starts the countdown, the account's PIN (checked at the stand-in API) stops it. */
@RunWith(RobolectricTestRunner.class)
public class PanicCountdownTest {
    /**
     * Started by openPanel in every test and stopped in tearDown; one test also stops it early so
     * that later requests fail.
     */
    private StubApiServer server;
    /**
     * Set only by the sign-in success callback; if sign-in fails it stays null and openPanel's
     * assertNotNull fails.
     */
    private UserProfile user;

    @After
    public void tearDown() {
        // Clears the saved email and the session so that one test's sign-in does not carry over
        // into the next.
        LocationPromptPrefs.saveEmail(null);
        UserSession.clear();
        server.stop();
    }

    @Test
    public void theAccountsPinStopsTheCountdownAndAWrongOneDoesNot() throws Exception {
        SafeTrekPinFragment panel = openPanel();

        press(panel);
        // After 3.5 seconds of looper time the countdown must still be running, and the title must
        // show 7.
        idle(3500);
        assertTrue(panel.countdownTimer.isRunning());
        assertEquals("7", panel.binding.titleText.getText().toString());

        // This panel has no location fix. The refused PIN only clears the entry, whereas the same
        // entry with a fix raises the alarm in a later test.
        enter(panel, R.id.parallaxView, R.id.parallaxView, R.id.parallaxView, R.id.parallaxView); // 0000: refused
        assertEquals("- - - -", panel.binding.captionText.getText().toString());
        assertTrue(panel.countdownTimer.isRunning());

        enter(panel, R.id.arm, R.id.logoutButton, R.id.cancelButtonLayout, R.id.endButtons); // 2468
        assertFalse(panel.countdownTimer.isRunning());
        // The accepted PIN also puts the panel back in the hold state with the button visible
        // again.
        assertEquals(SafeTrekPinFragment.CurrentState.CURRENT_STATE_HOLD, panel.currentState);
        assertEquals(View.VISIBLE, panel.binding.statusLayout.getVisibility());
    }

    @Test
    public void anAlarmRaisedWhenTheCountdownEndsIsCancelledWithTheAccountsPin() throws Exception {
        SafeTrekPinFragment panel = openPanelWithAFix();

        raiseAlarm(panel);
        assertEquals(SafeTrekPinFragment.CurrentState.CURRENT_STATE_ALARM, panel.currentState);

        panel.requireView().findViewById(R.id.actionListView).performClick(); // the keypad that cancels the alarm
        enter(panel, R.id.arm, R.id.logoutButton, R.id.cancelButtonLayout, R.id.endButtons); // 2468
        assertEquals(SafeTrekPinFragment.CurrentState.CURRENT_STATE_HOLD, panel.currentState);
        // The server keeps alarms under the customer's path, and the first one recorded must now
        // carry the CANCELED status.
        assertEquals("CANCELED", server.list("/v1/customers/" + user.userId + "/safetrekalarm").get(0).get("status").getAsString());
    }

    @Test
    public void aPanelReopenedWhenTheStatusFetchFailsHoldsTheRaisedAlarmForItsPin() throws Exception {
        SafeTrekPinFragment panel = openPanelWithAFix();

        raiseAlarm(panel);
        // Kept so the reopened panel can be shown to have picked up this same alarm.
        int raised = panel.alarm.id;
        // The raised alarm is stored in the background; the reopened panel's status fetch then fails.
        java.util.concurrent.ExecutorService reader = java.util.concurrent.Executors.newSingleThreadExecutor();
        // The local lookup runs on its own thread, away from the main looper. The loop idles
        // between attempts until the stored alert appears or 400 tries pass.
        for (int i = 0; i < 400 && reader.submit(() -> NoonLightDatabaseService.getNoonLightAlert(RuntimeEnvironment.getApplication(), user)).get() == null; i++) idle(0);
        // With the server down, the reopened panel's status request fails, so it can only get the
        // alarm from local storage.
        server.stop();
        SafeTrekPinFragment reopened = showPanel();
        for (int i = 0; i < 400 && reopened.alarm == null; i++) idle(0);
        assertNotNull(reopened.alarm);
        assertEquals(raised, reopened.alarm.id);
    }

    @Test
    public void aWrongPinDuringTheCountdownRaisesTheAlarmOnce() throws Exception {
        SafeTrekPinFragment panel = openPanelWithAFix();

        press(panel);
        idle(1000);
        enter(panel, R.id.parallaxView, R.id.parallaxView, R.id.parallaxView, R.id.parallaxView); // 0000: refused
        assertEquals(SafeTrekPinFragment.CurrentState.CURRENT_STATE_ALARM, panel.currentState);
        // Past the countdown's end: still the one alarm.
        idle(12000);
        for (int i = 0; i < 400 && panel.busy; i++) idle(0);
        assertEquals(1, server.list("/v1/customers/" + user.userId + "/safetrekalarm").size());
    }

    @Test
    public void backIsRefusedDuringTheCountdownAndClosesThePanelOnceItStops() throws Exception {
        SafeTrekPinFragment panel = openPanel();
        press(panel);
        idle(1000);
        // While the countdown runs, the header back button must not finish the activity.
        panel.requireActivity().findViewById(R.id.header_back).performClick();
        assertFalse(panel.requireActivity().isFinishing());
        assertTrue(panel.countdownTimer.isRunning());

        enter(panel, R.id.arm, R.id.logoutButton, R.id.cancelButtonLayout, R.id.endButtons); // 2468
        panel.requireActivity().findViewById(R.id.header_back).performClick();
        assertTrue(panel.requireActivity().isFinishing());
    }

    /** The panel, given Play services' last known fix. */
    private SafeTrekPinFragment openPanelWithAFix() throws Exception {
        SafeTrekPinFragment panel = openPanel();
        Location fix = new Location("fused");
        fix.setLatitude(40.7506);
        fix.setLongitude(-73.9935);
        // Calls the location success callback directly with a fixed fix.
        panel.onSuccess(fix);
        return panel;
    }

    /** The panic panel as the settings stack opens it, signed in to an account whose PIN is 2468. */
    private SafeTrekPinFragment openPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.startFor(app);
        server.setSafetrekPin(StubApiServer.DEMO_EMAIL, "2468");
        SignInRequest request = new SignInRequest();
        request.email = StubApiServer.DEMO_EMAIL;
        request.password = StubApiServer.DEMO_PASSWORD;
        AccountApi.signIn(request, new Callback<UserProfile>() {
            @Override public void success(UserProfile profile, Response response) { user = profile; }
            @Override public void failure(RetrofitError error) { }
        });
        // The sign-in reply arrives asynchronously, so the looper is idled until the callback sets
        // user.
        for (int i = 0; i < 400 && user == null; i++) idle(0);
        assertNotNull(user);
        LocationPromptPrefs.saveEmail(user.email);
        // Stores the customer locally, where the panel and the alarm store look the account up.
        CustomerDatabaseService.saveCustomer(app, user);

        return showPanel();
    }

    /** The panel as the settings stack opens it for the account already signed in. */
    private static SafeTrekPinFragment showPanel() {
        // The intent action tells the settings stack which panel to open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsFragmentStackActivity.class).setAction("safetrek_pin");
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        // Runs the main-thread work already queued by setup, so the panel's fragment is in the
        // container before the lookup below.
        idle(0);
        return (SafeTrekPinFragment) activity.getSupportFragmentManager().findFragmentById(R.id.stack_container);
    }

    private static void press(SafeTrekPinFragment panel) {
        long now = SystemClock.uptimeMillis();
        View button = panel.binding.statusLayout;
        // A down and an up event at the same point, 100 ms apart, count as one press of the status
        // button.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Pressed, then left until the countdown runs out and the alarm is raised. */
    private static void raiseAlarm(SafeTrekPinFragment panel) {
        press(panel);
        // 10.5 seconds lets the countdown run out.
        idle(10500);
        // Waits while the panel is busy, which covers the alarm request that expiry sends.
        for (int i = 0; i < 400 && panel.busy; i++) idle(0);
    }

    private static void enter(SafeTrekPinFragment panel, int... keys) {
        for (int key : keys) panel.requireView().findViewById(key).performClick();
        // Waits out any request the entry started, then idles one more second for the panel to
        // settle.
        for (int i = 0; i < 400 && panel.busy; i++) idle(0);
        idle(1000);
    }

    private static void idle(long millis) {
        try {
            // A short real-time pause gives background threads a chance to post their results
            // before the looper runs.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Advances the paused main looper's clock by millis and runs every task due by then;
        // idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
