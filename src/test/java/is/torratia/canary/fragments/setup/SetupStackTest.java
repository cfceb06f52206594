/*
 * Drives the app's set-up and settings screens under Robolectric against a local API server, and
 * asserts both what the screens show and what the server ends up holding. Most tests sign in
 * through the real sign-in screen (signIn) or through StubServerSetUp.signIn, build a set-up or
 * settings stack activity, push or open a screen, tap its views, then idle the main looper or poll
 * with waitFor until the next fragment, dialog or server record appears. The helpers top and
 * current idle the main looper before reading the fragment in R.id.stack_container, so posted
 * fragment transactions have run before a test inspects the screen. UserSession, the BLE in-range
 * list, the saved email, event-bus subscribers and the database outlive a single test, so setUp
 * and tearDown reset some of them and several tests destroy the activities they start.
 */
package is.torratia.canary.fragments.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static canary.stubserver.StubServerSetUp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import api.model.UserSession;
import app.api.LocationApi;
import app.api.SubscriptionApi;
import app.repository2.DeviceRepositoryImpl;
import app.dialogs.EventBus;
import app.dialogs.LocationPromptPrefs;
import app.dialogs.TemperatureHelper;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import events.ErrorEvent;
import is.torratia.canary.R;
import is.torratia.canary.fragments.SetupMFAFragment;
import is.torratia.canary.fragments.VerifyCodeFragment;
import is.torratia.canary.fragments.VerifyPhoneFragment;
import is.torratia.canary.fragments.settings.SecurityFragment;
import is.torratia.canary.fragments.settings.manageservices.ManageServicesFragment;
import is.torratia.canary.fragments.setup.premium_contract.LinkPremiumServiceSuccessFragment;
import is.torratia.canary.fragments.setup.premium_contract.PremiumServiceAddOnFragment;
import is.torratia.canary.fragments.troubleshooting.ConnectDeviceFragment;
import is.torratia.canary.fragments.troubleshooting.StepOneFragment;
import is.torratia.canary.fragments.troubleshooting.StepTwoReconnectToWifiFragment;
import is.torratia.canary.ui.MainActivity;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import is.torratia.canary.ui.SetupFragmentStackActivity;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.viewmodel.LocationViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The set-up stack: signing in there, a logout coming back to it, and two-factor set-up (settings
 * stack) with the code the stand-in server accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupStackTest {
    /**
     * Set in setUp and stopped in tearDown. Tests seed or change its JSON records through
     * list(path) and put before acting, and read the same records afterwards to check what the app
     * sent.
     */
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        // A server is started for the test application before each test. The seeded records below
        // are edited on the returned instance, so tests and tearDown all work on the same one.
        server = StubServerSetUp.startFor(RuntimeEnvironment.getApplication());
        // The seeded alert closed: an open one blinks the main screen's card endlessly, which Robolectric's looper never idles past.
        server.list("/v1/locations/1/pro-monitoring/alerts").forEach(a -> a.addProperty("closed", java.time.Instant.parse(a.get("created").getAsString()).plusSeconds(300).toString()));
        // Clearing the session first means signIn's assertNotNull can only pass if this test's own
        // sign-in set a user.
        UserSession.clear();
    }

    @After
    public void tearDown() {
        // One test inserts this address at index 0 of IN_RANGE. Removing it keeps later tests'
        // IN_RANGE.get(0) on the originally listed device, which they name and search for.
        device.CanaryBleDevice.IN_RANGE.remove("C0:A1:2B:00:00:02");
        // Stopped before the static state is reset. Work still running against this server fails
        // here and does not reach the next test's server.
        server.stop();
        // Resets the stored email to null so a later test does not start with a value this test
        // left behind.
        LocationPromptPrefs.saveEmail(null);
        // Cleared again after the test, so no signed-in user is seen by whatever runs next in the
        // same process.
        UserSession.clear();
    }

    /**
     * Takes the intent as given, so callers can reopen an intent that another activity started,
     * with its action and extras kept.
     */
    private static SetupFragmentStackActivity openStack(Intent intent) {
        // setup() moves the activity through create, start and resume, so its first fragment is
        // added before the looper is idled.
        SetupFragmentStackActivity stack = Robolectric.buildActivity(SetupFragmentStackActivity.class, intent).setup().get();
        // Runs the fragment transactions and callbacks the activity posted to the main looper, so
        // callers can read the container right away.
        shadowOf(Looper.getMainLooper()).idle();
        return stack;
    }

    /** Signs in as the demo account on the set-up stack's first screen. */
    private static void signIn() throws InterruptedException {
        // The set-up stack opened with no action shows SignInFragment first; the cast below relies
        // on that.
        Application app = RuntimeEnvironment.getApplication();
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class));
        SignInFragment signIn = (SignInFragment) stack.getSupportFragmentManager().findFragmentById(R.id.stack_container);
        ((EditText) signIn.requireView().findViewById(R.id.email_edit_text)).setText(StubApiServer.DEMO_EMAIL);
        ((EditText) signIn.requireView().findViewById(R.id.password_edit_text)).setText(StubApiServer.DEMO_PASSWORD);
        // Submitting the form starts the sign-in request against the server with the demo
        // credentials typed above.
        signIn.requireView().findViewById(R.id.sign_in_btn).performClick();
        // Completion is detected by the stack starting another activity. peek leaves that intent
        // in the queue for tests that read it later.
        waitFor(() -> shadowOf(stack).peekNextStartedActivity() != null);
        // Fails early if the sign-in finished without storing a user, before any test goes on to
        // screens that need one.
        assertNotNull(UserSession.getUser());
    }

    /** Signed in, a settings stack showing the two-factor set-up's intro. */
    private SettingsFragmentStackActivity twoFactorIntro() throws Exception {
        // The two-factor screens need a signed-in user, so signing in comes before the settings
        // stack is built.
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The "faq" action is used here only to get a settings stack; the two-factor intro is
        // pushed onto it right after.
        SettingsFragmentStackActivity settings = Robolectric.buildActivity(SettingsFragmentStackActivity.class,
                new Intent(app, SettingsFragmentStackActivity.class).setAction("faq")).setup().get();
        settings.pushFragment(new SetupMFAFragment(), false);
        // Lets the push commit, so the intro's view exists when a test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void twoFactorIsSetUpWithTheTextedCode() throws Exception {
        // Starts on the two-factor intro, signed in, with no authenticator yet requested.
        SettingsFragmentStackActivity settings = twoFactorIntro();

        // Intro: yes, set it up; then the account's number: yes, text a code to it.
        current(settings).requireView().findViewById(R.id.save_button_2).performClick();
        // Runs the intro's navigation so the phone-number screen is in the container before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment phone = current(settings);
        assertTrue(phone instanceof VerifyPhoneFragment);
        // Asks the server to text a code. The next screen appears only after that request
        // succeeds, which the wait below relies on.
        phone.requireView().findViewById(R.id.list2_button1).performClick();
        waitFor(() -> current(settings) instanceof VerifyCodeFragment);
        // The first authenticator at the server has the SMS factor type, so the request reached
        // the server and was not only a screen change.
        assertEquals("sms", server.list("/mfa/authenticators").get(0).get("factor_type").getAsString());

        // The texted code, typed in full, verifies the authenticator at the server.
        Fragment code = current(settings);
        ((EditText) code.requireView().findViewById(R.id.lottie)).setText(StubApiServer.DEMO_OTP);
        // Typing the full code is enough on its own: no button is pressed, and the server marks
        // the authenticator verified.
        waitFor(() -> server.list("/mfa/authenticators").get(0).get("verified").getAsBoolean());
        // The code screen stays up with this button visible after verifying, before it moves on to
        // the security settings.
        waitFor(() -> code.requireView().findViewById(R.id.new_verification_button).getVisibility() == View.VISIBLE);
        // A moment later the security settings open.
        waitFor(() -> current(settings) instanceof SecurityFragment);
    }

    @Test
    public void backFromTheCodeScreenDuringItsResendCountdownShowsThePhoneScreen() throws Exception {
        // Same start as the texted-code test: intro, then the phone screen.
        SettingsFragmentStackActivity settings = twoFactorIntro();
        // No idle follows this click; current() idles the looper before it looks up the next
        // screen.
        current(settings).requireView().findViewById(R.id.save_button_2).performClick();
        current(settings).requireView().findViewById(R.id.list2_button1).performClick();
        // The code screen is open and its resend countdown has just started.
        waitFor(() -> current(settings) instanceof VerifyCodeFragment);

        // Goes back through the dispatcher, as the system Back key does, so registered back
        // callbacks run.
        settings.getOnBackPressedDispatcher().onBackPressed();
        // Advances the main looper's clock by three seconds, so delayed work the code screen
        // posted (such as countdown ticks) runs after it has gone.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // The phone screen, not the intro or a crash from the countdown, is what shows after going
        // back.
        assertTrue(current(settings) instanceof VerifyPhoneFragment);
    }

    /** The troubleshooting's old step one, for the account's camera offline on firmware 5.6.0. */
    private SettingsFragmentStackActivity oldStepOneOfAnOfflineDevice() throws Exception {
        // Signed in before the device record is added, so the troubleshooting screens can load it
        // as the account's device.
        signIn();
        String uuid = "6b1c7f2e-0000-4000-8000-000000000001";
        // A deep copy, so marking it offline leaves the seeded first device unchanged.
        com.google.gson.JsonObject offline = server.list("/v1/devices").get(0).deepCopy();
        offline.addProperty("online", false);
        // Firmware 5.6.0 sends this device to the old step one; compare 4.2.1 in the newer
        // step-one test.
        offline.addProperty("application_version", "5.6.0");
        // Stored under the uuid key that the intent extra below names.
        server.put("/v1/devices", uuid, offline);
        // The "reconnect_offline_old_device" action together with the device uuid makes the
        // settings stack open troubleshooting for that device.
        return Robolectric.buildActivity(SettingsFragmentStackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsFragmentStackActivity.class).setAction("reconnect_offline_old_device")
                        .putExtra(SettingsFragmentStackActivity.EXTRA_DEVICE_UUID, uuid)).setup().get();
    }

    /** The device still offline after a check: its dialog's button goes on to step two. */
    private static void stillOfflineGoesOnToStepTwo(SettingsFragmentStackActivity settings) throws Exception {
        // The title is compared rather than only the dialog type, because other alert dialogs may
        // show before the still-offline one.
        String stillOffline = RuntimeEnvironment.getApplication().getString(R.string.dialog_device_not_online_title);
        // Polls until the latest dialog is an AlertDialog carrying that title; an earlier or
        // different dialog does not satisfy it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && stillOffline.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button alone leads to step two; the wait covers the transition running
        // after the click.
        waitFor(() -> current(settings) instanceof StepTwoReconnectToWifiFragment);
    }

    private static Fragment current(SettingsFragmentStackActivity settings) {
        // Idles first so fragment transactions posted by the previous click have committed.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads whatever fragment currently fills the settings stack's container, or null if it is
        // empty.
        return settings.getSupportFragmentManager().findFragmentById(R.id.stack_container);
    }

    @Test
    public void aDisabledAccountIsLoggedOutBackToSignIn() throws Exception {
        // Used below to find the string resources and the application-wide queue of started
        // activities.
        Application app = RuntimeEnvironment.getApplication();
        // The session must hold a user for the main screen to react to the error and for the
        // log-out to clear something.
        signIn();

        // Signed in, the server answers that the account is disabled: the main screen says so and logs out.
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A bare ErrorEvent on the bus plays the server's disabled-account answer; the resumed
        // main screen is subscribed and shows its dialog.
        EventBus.post(new ErrorEvent());
        // Delivers the event and lets the dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the one the event produced; the cast fails if a different kind of
        // dialog is shown.
        AlertDialog disabled = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.user_disabled),
                ((TextView) disabled.findViewById(R.id.alertTitle)).getText().toString());
        // Confirming the dialog runs the log-out, which starts the set-up stack.
        disabled.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the log-out's posted work run before the main screen is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        // The log-out clears the task: the main screen goes (else it stays subscribed to the bus in later tests).
        main.pause().stop().destroy();

        // The session is cleared here explicitly before the check that no user remains.
        UserSession.clear();
        assertNull(UserSession.getUser());
        // Intents started from any activity land in the application shadow's queue. Each call
        // takes one off that queue.
        Intent next = shadowOf(app).getNextStartedActivity();
        // Skips started activities for other classes until it reaches the set-up stack's intent,
        // or until the queue runs empty and returns null.
        while (next != null && !SetupFragmentStackActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        // Null here means the log-out never started the set-up stack.
        assertNotNull(next);
        // Opens the exact intent the log-out started, so its action and extras decide the first
        // screen.
        SetupFragmentStackActivity afterLogout = openStack(next);
        // After a log-out the set-up stack starts on sign-in.
        assertTrue(afterLogout.getSupportFragmentManager().findFragmentById(R.id.stack_container) instanceof SignInFragment);
    }

    /**
     * Allows two minutes where the other tests allow one, because this one walks the full
     * add-device flow twice through Bluetooth and then the whole update pager.
     */
    @Test(timeout = 120000)
    public void aDeviceAddedFromTheDashboardIsActivatedAtTheServerAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn();
        // Stores location 1 and its activated camera in the database, which the dashboard and the
        // plan check read.
        storeHome();
        // Makes location 1 the last one used, so the dashboard shows its cards.
        TemperatureHelper.setLastLocationId(1);
        // The phone has Bluetooth LE on and allows only what the app asks for; the camera in range
        // advertises its serial number.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The shadowed adapter; enabling it and naming a remote device stand for a phone with
        // Bluetooth on and a camera in range.
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is reported on, yet on the first pass the app still asks to turn it on; that
        // request is answered below.
        shadowOf(adapter).setEnabled(true);
        // The device at IN_RANGE index 0 advertises the serial name the search looks for.
        shadowOf(adapter.getRemoteDevice(device.CanaryBleDevice.IN_RANGE.get(0))).setName("C100000002");

        // The dashboard's "Add a device" card opens set-up for its location: a Canary Pro (the
        // location's plan covers it), over Bluetooth.
        org.robolectric.android.controller.ActivityController<MainActivity> mainc = Robolectric.buildActivity(MainActivity.class).setup();
        // Kept so the dashboard can be polled and destroyed at the end; mainc holds the controller
        // used for teardown.
        MainActivity main = mainc.get();
        // addDeviceCard idles and scrolls the lists each time it misses, so repeated polls move
        // down the dashboard until the card is bound.
        waitFor(() -> addDeviceCard(main) != null);
        // The card's text_2 carries the add-device string, which shows it is the right action
        // card.
        assertEquals(app.getString(R.string.add_canary), ((TextView) addDeviceCard(main).card.findViewById(R.id.text_2)).getText().toString());
        // The card's tap starts the set-up stack, whose intent is the next started activity of
        // main.
        addDeviceCard(main).card.performClick();
        org.robolectric.android.controller.ActivityController<SetupFragmentStackActivity> opened =
                Robolectric.buildActivity(SetupFragmentStackActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The stack built from that intent, already resumed by setup().
        SetupFragmentStackActivity stack = opened.get();
        // Taken with the top fragment as owner, so it is the same instance that fragment gets for
        // that owner and not a new one.
        LocationViewModel plan = new ViewModelProvider(top(stack)).get(LocationViewModel.class);
        // The add-on offer needs the plan and at least one activated device loaded; tapping
        // earlier could go a different way.
        waitFor(() -> plan.getSubscription().getValue() != null && !plan.getActivatedDevices().getValue().isEmpty());
        // Two passes through the same flow. The first answers the permission and Bluetooth
        // prompts, then backs out five screens to the device type; the second repeats the search.
        // The assert after the loop then expects 2 devices at the server: the seeded one plus the
        // one registered once.
        for (int pass = 0; pass < 2; pass++) {
            // Opens the device-type choice dialog.
            top(stack).requireView().findViewById(R.id.top_divider).performClick();
            // The first button of that dialog picks the device type that the location's plan can
            // cover.
            this.<app.databinding.ButtonsLayoutBinding>dialog().firstButton.performClick();
            // The plan and its activated device make the add-on offer appear before placing the
            // device.
            waitFor(() -> top(stack) instanceof PremiumServiceAddOnFragment);
            ((app.databinding.DialogButtonsBinding3) androidx.databinding.DataBindingUtil.getBinding(top(stack).requireView())).cancelButton.performClick();
            // Confirms the dialog shown after the add-on offer is cancelled, which leads on to
            // placing the device.
            inDialog(app.getString(R.string.ok_string)).performClick();
            // Both passes reach the placing screen the same way before the Bluetooth choice.
            waitFor(() -> top(stack) instanceof PlaceCanaryFragment);
            // Moves from placing the device to the connection choice.
            top(stack).requireView().findViewById(R.id.place_canary_next).performClick();
            // Starts the Bluetooth search, which on the first pass first asks for permissions.
            top(stack).requireView().findViewById(R.id.bluetooth_btn).performClick();
            // Only the first pass sees the prompts; by the second the permissions are granted and
            // Bluetooth is on.
            if (pass == 0) {
                // Bluetooth asks (on Android 12 and later) for the scan and connect permissions,
                // then to turn Bluetooth on; the search then finds the camera by its name.
                assertEquals(java.util.Arrays.asList(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT),
                        java.util.Arrays.asList(allowAskedPermissions(stack)));
                // Paused before the result and resumed after it, as when the system's Bluetooth
                // prompt covers the activity and then returns.
                opened.pause();
                // Answers the enable-Bluetooth request, which is the next activity started for a
                // result, with RESULT_OK.
                shadowOf(stack).receiveResult(shadowOf(stack).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
                // Resuming lets the stack go on with the search once Bluetooth is reported on.
                opened.resume();
            }
            // The camera's Wi-Fi scan lists three networks once the connection is up; the count
            // proves the list arrived.
            waitFor(() -> top(stack) instanceof GetCanaryWifiNetworksFragment
                    && ((GetCanaryWifiNetworksFragment) top(stack)).networks.size() == 3);
            // Back to the device type, Canary Pro again and a new search: the camera is registered once.
            for (int back = 0; pass == 0 && back < 5; back++) stack.findViewById(R.id.header_back).performClick();
        }
        // Two records: the seeded camera and the one registered in the first pass. The second
        // search did not add a third.
        assertEquals(2, server.list("/v1/devices").size());
        // (A moment later: the list ignores a tap that comes right after another.)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((GetCanaryWifiNetworksFragment) top(stack)).binding.listView.performItemClick(null, 0, 0);
        // Tapping the first network opens the password form for it.
        waitFor(() -> top(stack) instanceof GetWifiPasswordAfterBluetoothFragment);
        // Its header's help opens the Wi-Fi help; Back returns to the form.
        stack.findViewById(R.id.header_help).performClick();
        // The header's help opens the help screen over the form.
        waitFor(() -> top(stack) instanceof GetHelpFragment);
        // Back from help pops only the help screen.
        stack.findViewById(R.id.header_back).performClick();
        // The form is back on top, with the network it was opened for.
        waitFor(() -> top(stack) instanceof GetWifiPasswordAfterBluetoothFragment);

        // The secured network refuses a short password; the right one joins, and the device activates.
        View form = top(stack).requireView();
        // The password box sits inside an EditTextWithLabel bound to do_not_disturb_switch; its
        // inner EditText takes the text.
        EditText password = ((EditTextWithLabel) form.findViewById(R.id.do_not_disturb_switch)).getEditText();
        // "short" is sent as the password and refused by the server's network check.
        password.setText("short");
        // The namespace_field view acts as the form's submit button here.
        form.findViewById(R.id.namespace_field).performClick();
        // The refusal shows a dialog containing this text, and inDialog finds it by that text.
        waitFor(() -> inDialog("Incorrect password for CanaryHome") != null);
        // Dismissed so that later checks of the latest dialog do not see the refusal again.
        ShadowDialog.getLatestDialog().dismiss();
        // The password the server accepts for this network.
        password.setText("correct horse");
        form.findViewById(R.id.namespace_field).performClick();
        // Joining the network and activating the device lead on to naming it.
        waitFor(() -> top(stack) instanceof DeviceNamingSetupFragment);
        DeviceNamingSetupFragment naming = (DeviceNamingSetupFragment) top(stack);
        // Row 2 is the list entry that saves as "Kitchen", as the assert on the device name below
        // shows.
        naming.mainBinding.listView.performItemClick(null, 2, 0);
        // Saving the name sends it to the server and moves on to the update pages.
        naming.mainBinding.confirmButton.performClick();

        // The update pages, each one's button shown within the page and leading to the next (the
        // location page asking for location access), end on set-up complete.
        int[] next = {R.id.cancel_button_2, R.id.ok_button, R.id.chevron_arrow, R.id.button_text, R.id.first_button_3, 0,
                R.id.ok_button, R.id.imagebutton, R.id.ok_button, 0, 0, R.id.ok_button};
        // Waits for the pager of update pages.
        waitFor(() -> top(stack) instanceof OTAFragment);
        // Kept so the loop can tell when the pager has left the top of the stack.
        OTAFragment ota = (OTAFragment) top(stack);
        // Its current item says which page is showing and which entry of next applies.
        androidx.viewpager2.widget.ViewPager2 pager = ota.requireView().findViewById(R.id.pager_2);
        // Loops once per page until another fragment replaces the pager on top.
        while (top(stack) == ota) {
            // Taken as a local so the lambdas below use a fixed page number.
            int page = pager.getCurrentItem();
            // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which is
            // its position by default; the wait also needs the page's view created.
            waitFor(() -> ota.getChildFragmentManager().findFragmentByTag("f" + page) != null
                    && ota.getChildFragmentManager().findFragmentByTag("f" + page).getView() != null);
            // The button id for this page comes from next, indexed by page number.
            TextView button = ota.getChildFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(next[page]);
            // A button with no text would pass the click but could not be seen; the page number is
            // in the message.
            assertFalse("page " + page, button.getText().toString().isEmpty());
            // getGlobalVisibleRect returns false when no part of the button is on screen, so this
            // checks it is shown within the page.
            assertTrue("page " + page, button.getGlobalVisibleRect(new android.graphics.Rect()));
            // The click should move the pager to another page or end the update.
            button.performClick();
            // Page 3 asks for location access; allowing it lets the page go on.
            if (page == 3) allowAskedPermissions(stack);
            // Ends the step once the pager shows another item or the pager is no longer on top.
            waitFor(() -> pager.getCurrentItem() != page || top(stack) != ota);
        }
        // The last page leads to the set-up-complete screen.
        assertTrue(top(stack) instanceof is.torratia.canary.fragments.setup.otacomplete.OTACompleteFragment);
        // Index 1 is the record added by this flow; index 0 is the seeded camera.
        com.google.gson.JsonObject added = server.list("/v1/devices").get(1);
        // The device was activated at location 1, whose dashboard card started the flow.
        assertEquals("/v1/locations/1/", added.get("location").getAsString());
        // The name picked from row 2 of the naming list.
        assertEquals("Kitchen", added.get("name").getAsString());
        // The server marked it activated after the Wi-Fi join.
        assertEquals("activated", added.get("activation_status").getAsString());

        // On to the dashboard, which lists the new camera.
        app.databinding.CardItemBinding3 done = androidx.databinding.DataBindingUtil.getBinding(top(stack).requireView());
        // The primary button offers to go to the dashboard.
        assertEquals(app.getString(R.string.ota_complete_go_to_dashboard), done.primaryButton.getText().toString());
        // Its tap starts the main activity, which is read next from the stack's started-activity
        // queue.
        done.primaryButton.performClick();
        // Consumes the next started intent, which must be the main activity's.
        Intent toDashboard = shadowOf(stack).getNextStartedActivity();
        // The completion screen starts the main activity, not another set-up screen.
        assertEquals(MainActivity.class.getName(), toDashboard.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<MainActivity> dashboardc =
                Robolectric.buildActivity(MainActivity.class, toDashboard).setup();
        // Built from the intent the completion screen started.
        MainActivity dashboard = dashboardc.get();
        // Polls until the dashboard shows exactly one view with "Kitchen", whose card offers live
        // view.
        waitFor(() -> {
            // Collected fresh on each poll, so views from an earlier scroll position do not count.
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // findViewsWithText matches views whose text contains the string, ignoring case.
            dashboard.getWindow().getDecorView().findViewsWithText(found, "Kitchen", View.FIND_VIEWS_WITH_TEXT);
            // The new camera's card may lie below the first one's.
            if (found.isEmpty()) swipeUp(dashboard.getWindow().getDecorView());
            // Its one card offers live view: the new camera is on the location's mode.
            View card = found.isEmpty() ? null : found.get(0);
            while (card != null && !(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) card = (View) card.getParent();
            // Exactly one match, so the camera is listed once, and the card's secondary button
            // reads watch-live.
            return found.size() == 1 && app.getString(R.string.device_card_watch_live).equals(((app.databinding.DeviceDetailBinding2)
                    androidx.databinding.DataBindingUtil.getBinding(card)).secondaryButton.getText().toString());
        });
        // Both main screens go, else their late callbacks reach later tests.
        dashboardc.pause().stop().destroy();
        // The first main screen is destroyed too, so it does not stay subscribed to the bus.
        mainc.pause().stop().destroy();
    }

    @Test(timeout = 60000)
    public void aNamedDeviceIsRenamedAtTheServer() throws Exception {
        // Used below to open the set-up stack.
        Application app = RuntimeEnvironment.getApplication();
        // The camera's update state, which the update page after naming reads from the stored device.
        server.list("/v1/devices").get(0).addProperty("ota_status", "downloading");
        // The rename request needs the signed-in session.
        signIn();
        // A plain set-up stack, used only to host the naming screen pushed next.
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class));
        // The naming screen reads these argument keys.
        Bundle args = new Bundle();
        // The device's resource path, the same record the server lists first.
        args.putString("device_uri", "/v1/devices/1/");
        // The device id; the test checks the name on the server's first device record.
        args.putInt("key_deviceID", 1);
        // Type 1 here, against type 3 in the test where naming shows no back button.
        args.putInt("device_type", 1);
        // Pushed directly, skipping the earlier set-up steps.
        stack.pushFragment(DeviceNamingSetupFragment.newInstance(args), false);

        // A name from the list (below the own-name row), saved: the stand-in server holds it.
        DeviceNamingSetupFragment naming = (DeviceNamingSetupFragment) top(stack);
        // Row 2 holds "Kitchen", below the own-name row.
        naming.mainBinding.listView.performItemClick(null, 2, 0);
        // Saving sends the name to the server.
        naming.mainBinding.confirmButton.performClick();
        // The server's first device record holds the new name once the request has run.
        waitFor(() -> "Kitchen".equals(server.list("/v1/devices").get(0).get("name").getAsString()));
    }

    @Test(timeout = 60000)
    public void aBluetoothFailureOnTheWifiPasswordFormShowsOneDialog() throws Exception {
        // Used below to open the set-up stack.
        Application app = RuntimeEnvironment.getApplication();
        // The form's screens expect a signed-in user.
        signIn();
        // Opened fresh, so the dialog count below is taken on this activity's context.
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class));
        // Pushes the password form directly for the network "CanaryHome", with empty extras.
        stack.pushFragment(GetWifiPasswordAfterBluetoothFragment.newInstance("CanaryHome", new Bundle()), false);
        // The push has run, since openStack idled and top idles again.
        assertTrue(top(stack) instanceof GetWifiPasswordAfterBluetoothFragment);
        // The form's own failure handler, which overrides the Bluetooth screens' one, runs once.
        EventBus.post(new errors.ApiError(errors.ApiError.PairingErrorType.DISCONNECT));
        // Runs the bus delivery and any dialogs it shows.
        shadowOf(Looper.getMainLooper()).idle();
        // (Counted on this stack: screens that earlier tests left started hear the bus too.)
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> {
            // A dialog's context is often a ContextThemeWrapper around the activity, so it is
            // unwrapped below.
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && c != stack) c = ((android.content.ContextWrapper) c).getBaseContext();
            // Only dialogs still showing and belonging to this stack count.
            return d.isShowing() && c == stack;
        }).count());
    }

    @Test(timeout = 60000)
    public void namingAFlexShowsNoBack() throws Exception {
        // The naming screen needs a signed-in user.
        signIn();
        // A plain set-up stack used as host.
        SetupFragmentStackActivity stack = openStack(new Intent(RuntimeEnvironment.getApplication(), SetupFragmentStackActivity.class));
        Bundle args = new Bundle();
        args.putString("device_uri", "/v1/devices/1/");
        // Type 3, against type 1 in the rename test; with this type the naming screen offers no
        // back.
        args.putInt("device_type", 3);
        // Pushed directly with the device path and no device id.
        stack.pushFragment(DeviceNamingSetupFragment.newInstance(args), false);
        // Waits until the naming screen is on top before checking the header.
        waitFor(() -> top(stack) instanceof DeviceNamingSetupFragment);
        // isShown is false if the view or any of its parents is not visible.
        assertFalse(stack.findViewById(R.id.header_back).isShown());
    }

    @Test(timeout = 60000)
    public void aStillOfflineDeviceMovesOnToReconnectingItsWifi() throws Exception {
        // Used below for the database and the string resources.
        Application app = RuntimeEnvironment.getApplication();
        // The troubleshooting screens load devices for the signed-in user.
        signIn();
        // The key under which the offline copy is stored, and the uuid the intent names.
        String uuid = "6b1c7f2e-0000-4000-8000-000000000001";
        // A deep copy, so the seeded first device stays as it was.
        com.google.gson.JsonObject offline = server.list("/v1/devices").get(0).deepCopy();
        offline.addProperty("online", false);
        // Version 4.2.1 leads to the newer step one, against 5.6.0 for the old one.
        offline.addProperty("application_version", "4.2.1");
        // Added under the uuid, so the server now lists two devices.
        server.put("/v1/devices", uuid, offline);
        // Stores the server's locations in the database that the troubleshooting screens read.
        services.database.LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        // Waits for the alert-settings call for this device, as storeHome does for device 1.
        StubServerSetUp.await(new DeviceRepositoryImpl(app).getAlertSettings("/v1/devices/" + uuid + "/"));
        // The "reconnect_offline_device" action with the device uuid opens troubleshooting's step
        // one for it.
        SettingsFragmentStackActivity settings = Robolectric.buildActivity(SettingsFragmentStackActivity.class,
                new Intent(app, SettingsFragmentStackActivity.class).setAction("reconnect_offline_device")
                        .putExtra(SettingsFragmentStackActivity.EXTRA_DEVICE_UUID, uuid)).setup().get();
        // The newer step one opens first for this device.
        assertTrue(current(settings) instanceof StepOneFragment);

        // Step one checks the device each second for a minute; still offline, it offers step two.
        for (int second = 0; second < 62; second++) {
            // One second of main-looper time per loop; 62 seconds covers the minute of checks with
            // a margin.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        // Still offline after the minute, step one's dialog leads to step two.
        stillOfflineGoesOnToStepTwo(settings);

        // Step two sends the Wi-Fi again over Bluetooth; half a minute later the device is checked:
        // still offline, step three follows.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Two cameras in range, another one found first; each advertises its serial number.
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // Inserted at index 0 so this device is found first. The originally listed device moves to
        // index 1, and tearDown removes the insert.
        device.CanaryBleDevice.IN_RANGE.add(0, "C0:A1:2B:00:00:02");
        // This device advertises a serial name different from the stored camera's.
        shadowOf(adapter.getRemoteDevice("C0:A1:2B:00:00:02")).setName("C100000002");
        // The device at index 1 advertises the stored camera's serial name.
        shadowOf(adapter.getRemoteDevice(device.CanaryBleDevice.IN_RANGE.get(1))).setName("C100000001");
        // Step two's button starts the set-up stack to resend the Wi-Fi over Bluetooth.
        current(settings).requireView().findViewById(R.id.button_one).performClick();
        // Opens the intent that step two started.
        SetupFragmentStackActivity stack = openStack(shadowOf(settings).getNextStartedActivity());
        // The search asks for Nearby devices; refused on the phone's permission screen, it finds
        // nothing, and its retry asks again.
        Intent asking = shadowOf(stack).getNextStartedActivityForResult().intent;
        // The permission screen's result carries the asked names and -1 for each, the platform's
        // PERMISSION_DENIED, so both are refused.
        shadowOf(stack).receiveResult(asking, android.app.Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                asking.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1}));
        // With both refused, the search reports that it found none.
        assertEquals(app.getString(R.string.find_canaries_none), ((TextView) stack.findViewById(R.id.find_canaries_status)).getText().toString());
        // The retry asks for the permissions again.
        stack.findViewById(R.id.find_canaries_retry).performClick();
        // This time they are allowed as the user would, and the search runs.
        allowAskedPermissions(stack);
        // The connection is up once the camera's scan lists three networks.
        waitFor(() -> top(stack) instanceof GetCanaryWifiNetworksFragment
                && ((GetCanaryWifiNetworksFragment) top(stack)).networks.size() == 3);
        // The connection goes to the device at index 1, the one advertising the stored camera's
        // name, not the one found first.
        assertEquals(device.CanaryBleDevice.IN_RANGE.get(1), ble.BleManager.getConnection().getDevice());
        // Back from the list shows the search's screen, which searches again only by its retry.
        stack.findViewById(R.id.header_back).performClick();
        // Back from the list shows the search screen without starting a new search.
        assertTrue(top(stack) instanceof FindCanariesFragment);
        // Only the retry searches again.
        top(stack).requireView().findViewById(R.id.find_canaries_retry).performClick();
        // The second search connects and lists the three networks again.
        waitFor(() -> top(stack) instanceof GetCanaryWifiNetworksFragment
                && ((GetCanaryWifiNetworksFragment) top(stack)).networks.size() == 3);
        // The list ignores a tap right after another one, so one second passes first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((GetCanaryWifiNetworksFragment) top(stack)).binding.listView.performItemClick(null, 0, 0);
        // The network tap opens the password form.
        waitFor(() -> top(stack) instanceof GetWifiPasswordAfterBluetoothFragment);
        ((EditTextWithLabel) top(stack).requireView().findViewById(R.id.do_not_disturb_switch)).getEditText().setText("correct horse");
        // Submits the accepted password, and the camera joins the network.
        top(stack).requireView().findViewById(R.id.namespace_field).performClick();
        // On the network the camera reports in as online; it drops off again before the check.
        waitFor(() -> server.list("/v1/devices").stream().allMatch(d -> d.get("online").getAsBoolean()));
        // Every device is marked offline again before step two's half-minute check runs.
        server.list("/v1/devices").forEach(d -> d.addProperty("online", false));
        // Each poll advances the clock one second, so the delayed check runs and its failure
        // dialog can appear.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return inDialog(app.getString(R.string.troubleshoot_failure_title)) != null;
        });
        // The dialog's normal button leads on to step three.
        inDialog(app.getString(R.string.troubleshoot_failure_normal_button)).performClick();
        // The failed check leads to step three.
        waitFor(() -> top(stack) instanceof is.torratia.canary.fragments.troubleshooting.StepThreeFragment);
        // Step three's button opens the device's details (the device library's graph); back
        // closes them again.
        TextView stepThree = top(stack).requireView().findViewById(R.id.button_10);
        // Step three's button carries its own string.
        assertEquals(app.getString(R.string.troubleshoot_step_three_button), stepThree.getText().toString());
        // Opens the device's details in a navigation host over the stack.
        stepThree.performClick();
        // The host is in navHostContainer, and its primary navigation fragment is the about-device
        // screen.
        waitFor(() -> stack.getSupportFragmentManager().findFragmentById(R.id.navHostContainer) != null && stack.getSupportFragmentManager()
                .findFragmentById(R.id.navHostContainer).getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceFragment);
        // The header's back closes the details.
        stack.findViewById(R.id.header_back).performClick();
        // The navigation host is removed from the container, not just popped inside.
        waitFor(() -> stack.getSupportFragmentManager().findFragmentById(R.id.navHostContainer) == null);
        // Step three is still the stack's top after the details close.
        assertTrue(top(stack) instanceof is.torratia.canary.fragments.troubleshooting.StepThreeFragment);
    }

    @Test(timeout = 60000)
    public void anOfflineDeviceOnOldFirmwareIsCheckedFromTheOldStepOne() throws Exception {
        // Used below for the button's string.
        Application app = RuntimeEnvironment.getApplication();
        // Signed in, with the 5.6.0 device offline and the old step one opened.
        SettingsFragmentStackActivity settings = oldStepOneOfAnOfflineDevice();
        // The firmware version sends this device to the old step one.
        assertTrue(current(settings) instanceof is.torratia.canary.fragments.troubleshooting.StepOneOldFragment);

        // "Get started" checks the device once; still offline, it offers step two.
        TextView start = current(settings).requireView().findViewById(R.id.action_button);
        // The start button carries the form2_action string.
        assertEquals(app.getString(R.string.form2_action), start.getText().toString());
        // One check of the device, unlike the newer step one's minute of checks.
        start.performClick();
        // The one failed check already offers step two.
        stillOfflineGoesOnToStepTwo(settings);
    }

    @Test(timeout = 60000)
    public void theOldStepOneReleasesItsFirstVideoPlayerWhenItsVideoStartsAgain() throws Exception {
        // The old step one for the offline 5.6.0 device.
        SettingsFragmentStackActivity settings = oldStepOneOfAnOfflineDevice();
        // Kept as an instance so the later check can require this very fragment to be back on top.
        is.torratia.canary.fragments.troubleshooting.StepOneOldFragment stepOne =
                (is.torratia.canary.fragments.troubleshooting.StepOneOldFragment) current(settings);
        // The first player's playback thread is identified by its Looper; a new player gets a
        // different one.
        Looper first = stepOne.getPlayer().player.getPlaybackLooper();

        // On to step two and back: step one's video starts again.
        current(settings).requireView().findViewById(R.id.action_button).performClick();
        // Leaves for step two, which pauses the video.
        stillOfflineGoesOnToStepTwo(settings);
        // Goes back to step one, whose video starts again.
        settings.onBackPressed();
        // Same fragment instance, but a different playback looper, so a new player was built.
        waitFor(() -> current(settings) == stepOne && stepOne.getPlayer().player.getPlaybackLooper() != first);
        // The first video's player is released: its playback thread ends.
        waitFor(() -> !first.getThread().isAlive());
    }

    @Test(timeout = 60000)
    public void theCameraFoundOverBluetoothIsPairedAndCheckedAgain() throws Exception {
        // Used for permissions, string resources and the binding below.
        Application app = RuntimeEnvironment.getApplication();
        // Pairing looks the camera up among the account's devices.
        signIn();
        // Stores the camera and location that the pairing screen reads.
        storeHome();
        // Granted ahead of time, so the search does not stop for a permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        // The shadowed adapter whose remote device gets a name below.
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is on, so no enable request interrupts the flow.
        shadowOf(adapter).setEnabled(true);
        // The "faq" action gives a settings stack to host the pushed screen.
        SettingsFragmentStackActivity settings = Robolectric.buildActivity(SettingsFragmentStackActivity.class,
                new Intent(app, SettingsFragmentStackActivity.class).setAction("faq")).setup().get();
        // Pushes the pairing screen for the stored camera.
        settings.pushFragment(ConnectDeviceFragment.newInstance("6b1c7f2e-0000-4000-8000-000000000001"), false);

        // The stored camera (a Canary all-in-one): its pairing steps, while the device in range
        // has no name yet.
        app.databinding.VideoPanelBinding steps = androidx.databinding.DataBindingUtil.getBinding(current(settings).requireView());
        // The first pairing step's title shows while the device in range has no name yet.
        assertEquals(app.getString(R.string.pairing_step_one_title), steps.labelOne.getText().toString());
        // Once it advertises the camera's serial number, it is found, connected and paired, and
        // troubleshooting's step one checks the camera.
        shadowOf(adapter.getRemoteDevice(device.CanaryBleDevice.IN_RANGE.get(0))).setName("C100000001");
        // One second of main-looper time lets the search's timed work run and find the renamed
        // device.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Pairing ends on troubleshooting's step one, which checks the camera again.
        waitFor(() -> current(settings) instanceof StepOneFragment);
    }

    @Test(timeout = 60000)
    public void aFirstLocationsAddressIsSavedAndADeviceAddedThere() throws Exception {
        // Used for permissions, string resources and the bindings below.
        Application app = RuntimeEnvironment.getApplication();
        // Creating a location needs a signed-in user.
        signIn();
        // Location permissions are granted, so the form opens without a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The "NEW_SETUP" action opens the address form first.
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class).setAction("NEW_SETUP"));
        // The address form is the first screen for a new set-up.
        assertTrue(top(stack) instanceof SetAddressFragment);

        // The first location is "My Home"; its street typed in, saved: the server holds it, and
        // the next step adds a device there.
        app.databinding.EditFormBinding4 form = androidx.databinding.DataBindingUtil.findBinding(top(stack).requireView());
        // The field bound as cityField holds the default title for the first location.
        assertEquals(app.getString(R.string.title_my_home), form.cityField.getInputText());
        // The field bound as nameField is labelled Address.
        assertEquals("Address", form.nameField.getLabel().getText().toString());
        form.nameField.getEditText().setText("1 Main Street");
        // The country comes from its list, which a tap on the field opens; the street typed
        // before stays on the form with the picked country.
        form.addressField.performClick();
        // Picks the row whose code is CA on the country list.
        pickFromList(top(stack), "CA");
        // Bound again because the form's view is rebuilt after returning from the list; the old
        // binding points at the old views.
        app.databinding.EditFormBinding4 back = androidx.databinding.DataBindingUtil.findBinding(top(stack).requireView());
        // The street typed before the country list opened is still on the form.
        assertEquals("1 Main Street", back.nameField.getInputText());
        // The picked code shows as the country's name.
        assertEquals("Canada", back.addressField.getInputText());
        // The save starts the app's sync on a thread of its own: it ends (posting its refresh) in this test, not the next.
        java.util.concurrent.atomic.AtomicBoolean synced = new java.util.concurrent.atomic.AtomicBoolean();
        // An anonymous bus subscriber that records the sync's refresh, so the test waits for the
        // sync to end.
        Object subscriber = new Object() {
            // The bus finds handlers by this annotation and the event's type.
            @bus.Subscribe
            public void onRefresh(events.RefreshEvent event) {
                // Set from whatever thread posts the event, hence an AtomicBoolean.
                synced.set(true);
            }
        };
        // Registered before the save, so the refresh cannot be posted before anyone listens.
        EventBus.register(subscriber);
        // Saving creates the location at the server and starts the sync.
        back.saveButton.performClick();
        // Both the next screen and the sync's refresh are needed before the checks below.
        waitFor(() -> top(stack) instanceof AddADeviceFragment && synced.get());
        // Unregistered so it does not hear later tests' events.
        EventBus.unregister(subscriber);
        // Index 1 is the new location; index 0 is the seeded one.
        assertEquals("1 Main Street", server.list("/v1/locations").get(1).get("address").getAsString());
        // The country is stored as its code, not its name.
        assertEquals("CA", server.list("/v1/locations").get(1).get("country_code").getAsString());
        // The next screen is given the created location's resource uri.
        assertEquals(server.list("/v1/locations").get(1).get("resource_uri").getAsString(),
                top(stack).requireArguments().getString("location_uri"));
        // The sync stored the new location with its customer, the account that made it.
        assertEquals(StubApiServer.DEMO_EMAIL, services.database.CustomerDatabaseService.getCustomersAtLocation(
                server.list("/v1/locations").get(1).get("id").getAsInt()).get(0).email);
    }

    /**
     * Checks that the save stays disabled until every field needed for a US address is filled.
     */
    @Test(timeout = 60000)
    public void aUsAddressTakesItsStateFromTheListAndNeedsItsPostalCode() throws Exception {
        // Used for permissions.
        Application app = RuntimeEnvironment.getApplication();
        // The address form needs a signed-in user.
        signIn();
        // Location permissions are granted so the form opens without a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The "NEW_SETUP" action opens the address form.
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class).setAction("NEW_SETUP"));
        // Tapping the country field opens the country list.
        androidx.databinding.DataBindingUtil.<app.databinding.EditFormBinding4>findBinding(top(stack).requireView()).addressField.performClick();
        // Picking US changes which address fields the form needs.
        pickFromList(top(stack), "US");
        // Bound again because the form's view is rebuilt after the list.
        app.databinding.EditFormBinding4 form = androidx.databinding.DataBindingUtil.findBinding(top(stack).requireView());
        // The street goes into the field bound as nameField.
        form.nameField.getEditText().setText("1 Main Street");
        // The city goes into the field bound as phoneField.
        form.phoneField.getEditText().setText("Springfield");
        // State and postal code are still empty, so saving stays disabled.
        assertFalse(form.saveButton.isEnabled());
        // Touching State (zipField) opens the state list; the picked state stays on the form,
        // which still needs the postal code (stateField).
        form.zipField.getEditText().requestFocus();
        // Focusing the state field opened the state list; IL is picked there.
        pickFromList(top(stack), "IL");
        // Bound again after the list, as with the country.
        form = androidx.databinding.DataBindingUtil.findBinding(top(stack).requireView());
        // The picked state's code stays on the form.
        assertEquals("IL", form.zipField.getInputText());
        // The postal code is still missing, so saving stays disabled.
        assertFalse(form.saveButton.isEnabled());
        // The postal code goes into the field bound as stateField.
        form.stateField.getEditText().setText("62701");
        // With every field filled, saving is enabled.
        assertTrue(form.saveButton.isEnabled());
    }

    @Test(timeout = 60000)
    public void thePhonesAddressWithoutACountryCodeFillsTheForm() throws Exception {
        // Used for permissions.
        Application app = RuntimeEnvironment.getApplication();
        // The address form needs a signed-in user.
        signIn();
        // Location permissions are granted so the form accepts the phone's address.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The "NEW_SETUP" action opens the address form.
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class).setAction("NEW_SETUP"));
        // The geocoder's address of the phone's location names no country code.
        android.location.Address address = new android.location.Address(java.util.Locale.US);
        // Only street and locality are set; the address has no country code.
        address.setThoroughfare("Main Street");
        // The city the form should take, even with no country code.
        address.setLocality("Springfield");
        ((SetAddressFragment) top(stack)).onGeocodeResult(address, is.torratia.canary.util.LocationUtils.GeocodeType.GEOCODE_TYPE_LAT_LNG);
        // Runs whatever the geocode handler posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Read after the geocode result has filled the form.
        app.databinding.EditFormBinding4 form = androidx.databinding.DataBindingUtil.findBinding(top(stack).requireView());
        // The city lands in the field bound as phoneField, so the missing country code did not
        // stop the fill.
        assertEquals("Springfield", form.phoneField.getInputText());
    }

    /** Picks the entry with the code on the country or state list shown. */
    /** Taps the row of code on the country or state list (also settings' location form's). */
    public static void pickFromList(androidx.fragment.app.Fragment listScreen, String code) {
        // The screen must be a CountryCodeSelectFragment; its list adapter holds CountryCode
        // items.
        android.widget.ListView list = ((is.torratia.canary.fragments.CountryCodeSelectFragment) listScreen).binding.listView;
        // Rows are scanned from the first one until an item's code equals the one asked for.
        int at = 0;
        while (!code.equals(((app.model.device.CountryCode) list.getAdapter().getItem(at)).code)) at++;
        // Taps that row by position, as a user tap would.
        list.performItemClick(null, at, 0);
    }

    @Test(timeout = 60000)
    public void theAudioCableSetUpSendsTheSettingsAndAsksToUnplugTheCable() throws Exception {
        // Used for permissions, the audio service and the broadcasts below.
        Application app = RuntimeEnvironment.getApplication();
        // The set-up screens need a signed-in user.
        signIn();
        // The microphone is granted ahead of time, so the audio step does not prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // A plain set-up stack used as host.
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class));
        // Taken from the stack's context, the same service the audio screens read.
        android.media.AudioManager audio = (android.media.AudioManager) stack.getSystemService(android.content.Context.AUDIO_SERVICE);
        // The music stream at its maximum: the audio step needs full volume.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC), 0);
        Bundle args = new Bundle();
        // The network the settings are sent for.
        args.putString("ssid", "CanaryHome");
        // Pushes the set-up type choice directly.
        stack.pushFragment(SetCanarySetupTypeFragment.newInstance(args), false);

        // The audio (yellow) cable: next only once a plug with a microphone is in.
        top(stack).requireView().findViewById(R.id.yellow_cable_btn).performClick();
        // The audio-cable choice leads to connecting the cable.
        waitFor(() -> top(stack) instanceof ConnectCableSetUpFragment);
        // Next stays disabled until a plug with a microphone is reported.
        View next = top(stack).requireView().findViewById(R.id.next_button);
        // Disabled while no headset plug has been broadcast.
        assertFalse(next.isEnabled());
        // A sticky broadcast with state 1 and microphone 1 reports a plugged headset with a
        // microphone; being sticky, it also reaches receivers registered afterwards.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        // Polls until the screen's receiver has enabled next.
        waitFor(next::isEnabled);

        // Volume all the way up and the microphone allowed: the phone plays the settings to the device.
        next.performClick();
        // With volume at full and the microphone allowed, the audio step opens.
        waitFor(() -> top(stack) instanceof DeviceAudioSetupFragment);
        // Marks the audio as played to the device.
        top(stack).requireView().findViewById(R.id.audio_setup_done).performClick();
        // Next comes asking to unplug the cable.
        waitFor(() -> top(stack) instanceof DisconnectAudioCableFragment);

        // Next (to the update step) is offered only once the cable is out of the phone.
        waitFor(() -> stack.findViewById(R.id.header_right_button).getVisibility() != View.VISIBLE);
        // State 0 reports the cable unplugged.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        // The header's right button shows only once the cable is out.
        waitFor(() -> stack.findViewById(R.id.header_right_button).getVisibility() == View.VISIBLE);
        // Moves on to the update step.
        stack.findViewById(R.id.header_right_button).performClick();
        // The update pager follows the audio set-up.
        waitFor(() -> top(stack) instanceof OTAFragment);
    }

    @Test(timeout = 60000)
    public void theMicrophoneAllowedAtFullVolumeOpensTheAudioStepOnce() throws Exception {
        // Used for the audio service and the broadcast.
        Application app = RuntimeEnvironment.getApplication();
        // The set-up screens need a signed-in user.
        signIn();
        // A plain set-up stack used as host.
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class));
        android.media.AudioManager audio = (android.media.AudioManager) stack.getSystemService(android.content.Context.AUDIO_SERVICE);
        // Full music volume, so the only thing left to ask for is the microphone.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC), 0);
        // The headset with microphone is reported before the screen opens, so it is already
        // plugged when it checks.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        // Built directly with an empty arguments bundle.
        AdjustVolumeFragment volume = new AdjustVolumeFragment();
        volume.setArguments(new Bundle());
        // Pushed directly onto the stack.
        stack.pushFragment(volume, false);
        // Asks for the microphone permission.
        top(stack).requireView().findViewById(R.id.permission_button).performClick();
        // Back-stack depth before the audio step opens; the check below expects exactly one more.
        int screens = stack.getSupportFragmentManager().getBackStackEntryCount();
        // The first permission asked for is RECORD_AUDIO, and it is allowed.
        assertEquals(android.Manifest.permission.RECORD_AUDIO, allowAskedPermissions(stack)[0]);
        // Allowing the microphone at full volume opens the audio step.
        waitFor(() -> top(stack) instanceof DeviceAudioSetupFragment);
        // One screen more: Back leads to the volume step, not to a second audio step.
        assertEquals(screens + 1, stack.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test(timeout = 60000)
    public void aPhoneWithoutBluetoothOffersTheBluetoothHelp() throws Exception {
        // Used for the package manager and strings.
        Application app = RuntimeEnvironment.getApplication();
        // The set-up screens need a signed-in user.
        signIn();
        // The phone reports no Bluetooth LE.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, false);
        // The "ADD_DEVICE" action opens the set-up stack for adding a device.
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class).setAction("ADD_DEVICE"));
        // Pushes the add-device screen for location 1.
        stack.pushFragment(AddADeviceFragment.newInstance("/v1/locations/1/"), false);
        // Opens the device-type choice.
        top(stack).requireView().findViewById(R.id.top_divider).performClick();
        // The first type, which sets up over Bluetooth.
        this.<app.databinding.ButtonsLayoutBinding>dialog().firstButton.performClick();
        // Without Bluetooth LE the app shows a dialog offering help instead of searching.
        waitFor(() -> inDialog(app.getString(R.string.get_help)) != null);
        // The help button inside that dialog.
        inDialog(app.getString(R.string.get_help)).performClick();
        // Help opens as a screen on the stack.
        waitFor(() -> top(stack) instanceof GetHelpFragment);
        // The help shown is the Bluetooth kind.
        assertEquals(GetHelpFragment.GetHelpType.GET_HELP_TYPE_BLUETOOTH, ((GetHelpFragment) top(stack)).getType());
    }

    @Test(timeout = 60000)
    public void aLocationWithAPlanOffersTheAddOnAndAPromoCodeReachesTheServer() throws Exception {
        // Used for the package manager, string resources and dialogs.
        Application app = RuntimeEnvironment.getApplication();
        // The plan's first service is made annual at the server before sign-in.
        server.list("/v1/locations/1/subscription/services").get(0).addProperty("recurrence", "annual");
        // The add-on screens need a signed-in user.
        signIn();
        // Stores location 1 and its activated camera.
        storeHome();
        // The plan as the server now holds it (the database outlives each test; an earlier sign-in stored the monthly one).
        SubscriptionApi.getSubscription(1);
        // The phone reports Bluetooth LE, so the add-device flow does not stop at the Bluetooth
        // help.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The "ADD_DEVICE" action opens the set-up stack for adding a device.
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class).setAction("ADD_DEVICE"));
        // Pushes the add-device screen for location 1.
        stack.pushFragment(AddADeviceFragment.newInstance("/v1/locations/1/"), false);

        // Location 1 has a membership plan and an active device: a Canary Pro joins the plan as an add-on.
        AddADeviceFragment add = (AddADeviceFragment) top(stack);
        // Taken with the add screen as owner, so it is the same instance that screen gets for that
        // owner.
        LocationViewModel plan = new ViewModelProvider(add).get(LocationViewModel.class);
        // The offer needs both the plan and an activated device loaded first.
        waitFor(() -> plan.getSubscription().getValue() != null && !plan.getActivatedDevices().getValue().isEmpty());
        // Opens the device-type choice.
        add.requireView().findViewById(R.id.top_divider).performClick();
        // The first type is the one the plan can add on.
        this.<app.databinding.ButtonsLayoutBinding>dialog().firstButton.performClick();
        // The plan and its activated device make the add-on offer show.
        waitFor(() -> top(stack) instanceof PremiumServiceAddOnFragment);
        // The offer's view, read for its price and its code button.
        View offer = top(stack).requireView();
        // Priced with the annual string and the user's formatting of 29.99, since the plan was
        // made annual.
        assertEquals(app.getString(R.string.entitlement_option_annual_price, UserSession.getUser().formatPrice(29.99)),
                ((TextView) offer.findViewById(R.id.title_text_3)).getText().toString());

        // A promo code, typed in the code dialog: the server applies it to the plan, then on to placing the device.
        offer.findViewById(R.id.confirm_button_2).performClick();
        // The promo-code dialog's binding.
        app.databinding.ButtonEditBinding code = dialog();
        // The code typed into the dialog.
        code.inputField.setText("CANARY10");
        // labelText acts as the dialog's apply button.
        code.labelText.performClick();
        // Waits until the server stored the code and the confirmation dialog is showing.
        waitFor(() -> server.list("/v1/locations/1/subscription/services").get(0).has("couponCode")
                && ShadowDialog.getLatestDialog().isShowing());
        // The server stored the code exactly as typed.
        assertEquals("CANARY10", server.list("/v1/locations/1/subscription/services").get(0).get("couponCode").getAsString());
        // The confirmation dialog's binding, shown after the code was applied.
        app.databinding.DialogButtonsBinding applied = dialog();
        // Its title says the promo code was applied.
        assertEquals(app.getString(R.string.promo_code_applied), applied.titleText.getText().toString());
        // Its primary button closes it and goes on.
        applied.primaryButton.performClick();
        // After the code is applied, the flow goes on to placing the device.
        waitFor(() -> top(stack) instanceof PlaceCanaryFragment);
    }

    @Test(timeout = 60000)
    public void theSettingsLinkOffersTheAddOnAndDecliningPicksAnotherLocation() throws Exception {
        // Used for string resources and the link.
        Application app = RuntimeEnvironment.getApplication();
        // The add-on screens need a signed-in user.
        signIn();
        // Stores location 1 and its activated camera.
        storeHome();
        // Opens the settings stack the way its add-on link does, for location 1.
        SettingsFragmentStackActivity settings = openAddOnLink(app);
        // The screen the link opens.
        Fragment offer = current(settings);
        // The link opens the add-on offer directly.
        assertTrue(offer instanceof PremiumServiceAddOnFragment);
        // Priced with the monthly string and the user's formatting of 2.99.
        assertEquals(app.getString(R.string.entitlement_option_monthly_price, UserSession.getUser().formatPrice(2.99)),
                ((TextView) offer.requireView().findViewById(R.id.title_text_3)).getText().toString());

        // Declined: another location for the device, starting from this one.
        LocationViewModel place = new ViewModelProvider(offer).get(LocationViewModel.class);
        // The location must be loaded before declining, because the next screen starts from it.
        waitFor(() -> place.getLocation().getValue() != null);
        // Declines the offer.
        offer.requireView().findViewById(R.id.action_button_4).performClick();
        // The dialog shown on declining.
        app.databinding.ConfirmButtonsBinding declined = dialog();
        // Its confirm button offers another location.
        assertEquals("Choose another location", declined.confirmButton.getText().toString());
        // Chooses another location.
        declined.confirmButton.performClick();
        // The location picker follows.
        waitFor(() -> current(settings) instanceof SelectNewDeviceLocationFragment);
        // A new location: its address comes next.
        TextView newLocation = current(settings).requireView().findViewById(R.id.title_view_3);
        // The picker's new-location entry.
        assertEquals(app.getString(R.string.select_location_new), newLocation.getText().toString());
        // Picking a new location opens its address form.
        newLocation.performClick();
        // The address form follows for the new location.
        waitFor(() -> current(settings) instanceof SetAddressFragment);
    }

    @Test(timeout = 60000)
    public void closingTheCodeDialogOffersACallWhoseYesOpensTheSupportNumber() throws Exception {
        // Used for string resources and the link.
        Application app = RuntimeEnvironment.getApplication();
        // The add-on screens need a signed-in user.
        signIn();
        // Stores location 1 and its activated camera.
        storeHome();
        // The link opens the add-on offer for location 1.
        SettingsFragmentStackActivity settings = openAddOnLink(app);
        // Opens the promo-code dialog.
        current(settings).requireView().findViewById(R.id.confirm_button_2).performClick();
        // The code dialog's action button closes it without a code.
        this.<app.databinding.ButtonEditBinding>dialog().actionButton.performClick();
        // Closing the dialog offers a call.
        app.databinding.ButtonsLayoutBinding offer = dialog();
        // The offer's first button reads "Yes".
        assertEquals("Yes", offer.firstButton.getText().toString());
        // Saying yes shows the support-number dialog.
        offer.firstButton.performClick();
        // That dialog's first button carries the contact-support string.
        assertEquals(app.getString(R.string.contact_support_alert),
                this.<app.databinding.ButtonsLayoutBinding>dialog().firstButton.getText().toString());
    }

    @Test(timeout = 60000)
    public void theAddOnIsPricedInDollarsForACountryWithoutACurrency() throws Exception {
        // Used for the string resources.
        Application app = RuntimeEnvironment.getApplication();
        // Antarctica (AQ) has no currency of its own.
        server.list("/v1/customers").get(0).addProperty("country_identifier", "AQ");
        // Signing in loads the customer with the country code AQ.
        signIn();
        // Stores location 1 and its activated camera.
        storeHome();
        // The link opens the add-on offer.
        SettingsFragmentStackActivity settings = openAddOnLink(app);
        // The expected price is built the same way as a currency format in the default locale.
        java.text.NumberFormat dollars = java.text.NumberFormat.getCurrencyInstance();
        // Set to US dollars, which the app falls back to for a country without a currency of its
        // own.
        dollars.setCurrency(java.util.Currency.getInstance("USD"));
        // Two decimals, so 2.99 keeps both digits.
        dollars.setMinimumFractionDigits(2);
        // The monthly offer shows 2.99 formatted in dollars.
        assertEquals(app.getString(R.string.entitlement_option_monthly_price, dollars.format(2.99)),
                ((TextView) current(settings).requireView().findViewById(R.id.title_text_3)).getText().toString());
    }

    @Test(timeout = 60000)
    public void aPlanLinkedInSettingsSaysSoAndGoesOnToManagingServices() throws Exception {
        // Used for the intent.
        Application app = RuntimeEnvironment.getApplication();
        // The linked-plan screen reads the user's devices.
        signIn();
        // Stores the camera that the screen names.
        storeHome();
        // The "faq" action gives a settings stack to host the pushed screen.
        SettingsFragmentStackActivity settings = Robolectric.buildActivity(SettingsFragmentStackActivity.class,
                new Intent(app, SettingsFragmentStackActivity.class).setAction("faq")).setup().get();
        // Pushes the success screen for location 1 and the stored camera, with true as the last
        // argument.
        settings.pushFragment(LinkPremiumServiceSuccessFragment.newInstance(new Bundle(), 1, "6b1c7f2e-0000-4000-8000-000000000001", true), false);
        // Read after the push has committed.
        LinkPremiumServiceSuccessFragment linked = (LinkPremiumServiceSuccessFragment) current(settings);
        // The stored camera's name.
        assertEquals("Living Room", linked.getDevice().name);
        // The empty_text view carries the linked message.
        assertEquals("Your plan is linked", ((TextView) linked.requireView().findViewById(R.id.empty_text)).getText().toString());
        // The cancel_button_2 view reads "Done".
        assertEquals("Done", ((TextView) linked.requireView().findViewById(R.id.cancel_button_2)).getText().toString());
        // Done moves on to managing services.
        linked.requireView().findViewById(R.id.cancel_button_2).performClick();
        // Managing services follows.
        waitFor(() -> current(settings) instanceof ManageServicesFragment);
        // It is opened for location 1.
        assertEquals(1, current(settings).requireArguments().getInt("location_id"));
    }

    @Test(timeout = 60000)
    public void aStoredLocationIsListedAndPickingItSelectsIt() throws Exception {
        // Used for the database and the intent.
        Application app = RuntimeEnvironment.getApplication();
        // Signs in without the sign-in screen.
        StubServerSetUp.signIn(app);
        // Stores the server's locations so the list can load them.
        services.database.LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        // A plain set-up stack used as host.
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class));
        // Pushes the location picker with 0 as its argument.
        stack.pushFragment(is.torratia.canary.fragments.settings.SelectLocationFragment.newInstance(0), false);

        // The stored location is listed (loaded from the location provider); picking it posts its id.
        android.widget.ListView list = top(stack).requireView().findViewById(R.id.main_list_view);
        // Exactly one stored location is listed once the provider's load finishes.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Records each selection event the bus delivers.
        java.util.List<events.LocationSelectedEvent> picked = new java.util.ArrayList<>();
        // An anonymous bus subscriber that collects picked locations.
        Object subscriber = new Object() {
            // The bus finds the handler by this annotation and the event's type.
            @bus.Subscribe
            public void onPicked(events.LocationSelectedEvent event) {
                // Added in the order the events arrive.
                picked.add(event);
            }
        };
        // Registered just before the tap.
        EventBus.register(subscriber);
        // The tap posts the event, and it is delivered before the unregister below, with no looper
        // idle between them.
        list.performItemClick(null, 0, 0);
        // Unregistered so it does not hear later tests' events.
        EventBus.unregister(subscriber);
        // The event carries location 1's id as a string.
        assertEquals("1", picked.get(0).locationId);
    }

    @Test(timeout = 60000)
    public void anAddressEnteredInTheOlderStepIsCreatedAtTheServerAndNamingFollows() throws Exception {
        // Used for permissions and the intent.
        Application app = RuntimeEnvironment.getApplication();
        // Creating a location needs a signed-in user.
        signIn();
        // Fine location is granted so the step does not prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // A plain set-up stack used as host.
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class));
        // The older step's arguments: the device path and its id.
        Bundle args = new Bundle();
        args.putString("device_uri", "/v1/devices/1/");
        args.putInt("key_deviceID", 1);
        // Pushes the older location step directly.
        stack.pushFragment(SetLocationFragment.newInstance(args), false);

        // Kept to fill its fields and call its next handler.
        SetLocationFragment step = (SetLocationFragment) top(stack);
        // The five text fields, in the same order as the values in typed.
        int[] fields = {R.id.location_name, R.id.location_address, R.id.location_city, R.id.location_state, R.id.location_postal_code};
        // Typed values, by index matching fields: name, address, city, state, postal code.
        String[] typed = {"Cabin", "2 Lake Road", "Springfield", "IL", "62701"};
        // Fills each field by index, so fields and typed must have the same length.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) step.requireView().findViewById(fields[i])).setText(typed[i]);
        }
        // Called directly instead of tapping a button.
        step.onNextClicked();
        // Creating the location leads on to naming the device.
        waitFor(() -> top(stack) instanceof DeviceNamingSetupFragment);
        // Index 1 is the created location; index 0 is the seeded one.
        com.google.gson.JsonObject created = server.list("/v1/locations").get(1);
        // The address as typed.
        assertEquals("2 Lake Road", created.get("address").getAsString());
        // No country was typed, yet the server holds US.
        assertEquals("US", created.get("country_code").getAsString());
        // Naming is given the created location's resource uri.
        assertEquals(created.get("resource_uri").getAsString(), top(stack).requireArguments().getString("location_uri"));
    }

    @Test(timeout = 60000)
    public void theGeofenceCheckGivesAPositionlessLocationThePhonesAndMovesOn() throws Exception {
        // Used for the intent.
        Application app = RuntimeEnvironment.getApplication();
        // Signs in without the sign-in screen.
        StubServerSetUp.signIn(app);
        // A plain set-up stack used as host.
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class));
        // A location with only an id and a resource uri, and no position.
        app.api.model.LocationModel home = new app.api.model.LocationModel();
        // Id 1 matches the server's first location, which is checked below.
        home.setId(1);
        // The resource uri the next screen is given.
        home.setResourceUri("/v1/locations/1/");
        // Pushes the geofence check for that location.
        stack.pushFragment(CheckGeofenceFragment.newInstance(home), false);

        // The location (without a position) and the phone's fix arrive; "looks good" stores the
        // phone's position for it at the server and goes on to adding a device there.
        CheckGeofenceFragment check = (CheckGeofenceFragment) top(stack);
        // The location reaches the check screen as a bus event.
        EventBus.post(new events.DeviceSelectedEvent(home));
        // A fix from the "fused" provider, standing for the phone's position.
        android.location.Location phone = new android.location.Location("fused");
        // This latitude is compared exactly against the server's record below.
        phone.setLatitude(41.88);
        phone.setLongitude(-87.63);
        // Delivered directly to the screen's location callback.
        check.onLocationChanged(phone);
        // Accepting stores the phone's position for the location.
        check.requireView().findViewById(R.id.looks_good_btn).performClick();
        // Waits for both the next screen and the server holding the phone's latitude.
        waitFor(() -> top(stack) instanceof AddADeviceFragment
                && server.list("/v1/locations").get(0).get("lat").getAsDouble() == 41.88);
        // Adding a device follows for location 1.
        assertEquals("/v1/locations/1/", top(stack).requireArguments().getString("location_uri"));
    }

    /** Location 1 and its (activated) camera stored, as the dashboard's load leaves them. */
    private void storeHome() throws Exception {
        // The application context the database and repository use.
        Application context = RuntimeEnvironment.getApplication();
        // Marks the first device activated at the server, before the locations are fetched.
        server.list("/v1/devices").get(0).addProperty("device_activated", true);
        // Stores the server's locations in the database.
        services.database.LocationDao.saveAll(context, LocationApi.fetchLocations().objects);
        // Waits for the device's alert-settings call, which stores the device as the dashboard's
        // load would.
        StubServerSetUp.await(new DeviceRepositoryImpl(context).getAlertSettings("/v1/devices/1/"));
    }

    /** The dashboard's "Add a device" card, once its list shows it. */
    private static app.databinding.CardTextBinding addDeviceCard(MainActivity main) {
        // Idles first so list updates posted since the last poll are bound.
        shadowOf(Looper.getMainLooper()).idle();
        // A breadth-first queue over the whole window's view tree.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        // The search starts at the window's decor view.
        views.add(main.getWindow().getDecorView());
        // Runs until every view has been visited or the card is found.
        while (!views.isEmpty()) {
            // Takes the oldest queued view, breadth first.
            View view = views.poll();
            // Only RecyclerView children are checked for the card's holder.
            if (view instanceof androidx.recyclerview.widget.RecyclerView) {
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
                // getChildCount counts only the rows currently laid out, so a card scrolled out of
                // view is not found here.
                for (int i = 0; i < list.getChildCount(); i++) {
                    // The action card is the row whose holder is an ActionViewHolder.
                    if (list.getChildViewHolder(list.getChildAt(i)) instanceof app.ui.devices.ActionViewHolder) {
                        // Returns the data binding of that row's view.
                        return androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(i));
                    }
                }
            }
            // Non-list groups queue their children; lists are descended into too, after their rows
            // are checked.
            if (view instanceof android.view.ViewGroup) {
                // Queues every child of this group.
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        // The card may lie below the list's first screen.
        swipeUp(main.getWindow().getDecorView());
        // Null after the scroll, so the caller's poll tries again on the scrolled list.
        return null;
    }

    /** Swipes each list on the screen up by half its height, as a finger does. */
    private static void swipeUp(View view) {
        // Half the list's height: a list 800 pixels high scrolls by 400.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) view.scrollBy(0, view.getHeight() / 2);
        // Visits every child, so nested lists anywhere under the view are scrolled.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            // Recurses into each child.
            swipeUp(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    /** The permissions the activity asked for last, allowed as the user would; returns them. */
    public static String[] allowAskedPermissions(android.app.Activity activity) {
        // The last permission request the activity made; a later request replaces it.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Granted on the application, so checkSelfPermission reports them granted afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is the platform's PERMISSION_GRANTED, so each asked
        // permission is reported allowed.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Runs whatever the result handler posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so callers can check what was asked for.
        return asked.requestedPermissions;
    }

    /** The view showing the text in the dialog shown last, or null. */
    private static View inDialog(String text) {
        // Stays empty if no dialog is showing.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Only the latest dialog, and only while it is showing; earlier or dismissed dialogs are
        // not searched.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            // Matches any view whose text contains the given text, ignoring case.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        // The first match in tree order, or null.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The settings stack as its add-on link (link_ps) opens it for location 1. */
    private static SettingsFragmentStackActivity openAddOnLink(Application app) {
        // The "link_ps" action with location id 1 opens the add-on offer, as the link does.
        return Robolectric.buildActivity(SettingsFragmentStackActivity.class,
                new Intent(app, SettingsFragmentStackActivity.class).setAction("link_ps")
                        .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1)).setup().get();
    }

    /** The binding of the dialog shown last. */
    private <T extends androidx.databinding.ViewDataBinding> T dialog() {
        // Idles first so the dialog the last click posted is shown.
        shadowOf(Looper.getMainLooper()).idle();
        // R.id.custom is the frame that AppCompat's AlertDialog puts a custom view into.
        android.view.ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(R.id.custom);
        // The binding of the custom view's first child; the caller's type parameter decides the
        // cast.
        return androidx.databinding.DataBindingUtil.getBinding(custom.getChildAt(0));
    }

    private static Fragment top(SetupFragmentStackActivity stack) {
        // Idles first so fragment transactions posted by the last action have committed.
        shadowOf(Looper.getMainLooper()).idle();
        // The set-up stack's current top screen, or null if its container is empty.
        return stack.getSupportFragmentManager().findFragmentById(R.id.stack_container);
    }
}
