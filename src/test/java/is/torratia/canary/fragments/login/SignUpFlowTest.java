/*
 * Exercises account creation from LaunchActivity's login graph under Robolectric. The first test
 * navigates straight to the create-account screen and checks which dialogs fill() provokes. The
 * second starts a StubApiServer, completes the details form and checks the customer the server
 * recorded. It then opens SetupFragmentStackActivity from the intent sign-up started and walks the
 * stack until a device is added at the new location. Helpers set fields by id, submit the form and
 * scan ShadowDialog's shown dialogs; top() drains the main looper before reading the set-up
 * stack's container.
 */
package is.torratia.canary.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import api.model.UserSession;
import app.dialogs.LocationPromptPrefs;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.google.gson.JsonObject;
import is.torratia.canary.R;
import is.torratia.canary.fragments.setup.createaccount.CreateAccountFragment;
import is.torratia.canary.fragments.setup.user.EditUserFragment;
import is.torratia.canary.ui.SetupFragmentStackActivity;
import is.torratia.canary.ui.LaunchActivity;
import is.torratia.canary.ui.views.EditTextWithLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-up in the login graph: emails that differ and a password that breaks the rules are refused;
 * a valid pair brings up the terms to accept, and name and phone then create the account at the
 * stand-in server and open the set-up stack.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpFlowTest {

    @Test
    public void theFirstStepChecksEmailAndPasswordBeforeTheTerms() {
        UserSession.clear();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_nav_host);
        // Navigates by action id instead of clicking, reaching the create-account screen directly;
        // the idle lets the navigation commit before the primary fragment is read.
        host.getNavController().navigate(R.id.to_create_account);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(screen instanceof CreateAccountFragment);

        // Different email and confirmation: a dialog whose view tree carries the invalid-email
        // title text must be showing.
        fill(screen, "new@canary.test", "other@canary.test", "abc12345");
        assertNotNull(dialogWith(activity.getString(R.string.invalid_email_title)));

        // Matching emails with a short password: no terms dialog appears.
        fill(screen, "new@canary.test", "new@canary.test", "short");
        assertNull(termsDialog());

        // Only a valid email pair and password bring up the terms.
        fill(screen, "new@canary.test", "new@canary.test", "Bright42sky");
        assertNotNull(termsDialog());
    }

    @Test
    public void acceptingTheTermsAndGivingNameAndPhoneCreatesTheAccount() throws Exception {
        // Started with startFor; the finally block stops it and clears the saved email and the
        // session, which this test leaves signed in.
        StubApiServer server = StubServerSetUp.startFor(RuntimeEnvironment.getApplication());
        try {
            UserSession.clear();
            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_nav_host);
            host.getNavController().navigate(R.id.to_create_account);
            shadowOf(Looper.getMainLooper()).idle();
            fill(host.getChildFragmentManager().getPrimaryNavigationFragment(), "new@canary.test", "new@canary.test", "Bright42sky");
            // Accepting the terms navigates the graph to the details form checked below.
            termsDialog().findViewById(R.id.terms_accept_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Fragment details = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(details instanceof EditUserFragment);
            // The country, picked from its list, stays on the form.
            details.requireView().findViewById(R.id.access_code_toggle_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment countries = host.getChildFragmentManager().getFragments().get(host.getChildFragmentManager().getFragments().size() - 1);
            android.widget.ListView list = countries.requireView().findViewById(R.id.list);
            // Walks adapter positions until the entry coded CA; the loop assumes that entry exists
            // and would run past the end otherwise.
            int canada = 0;
            while (!"CA".equals(((app.model.device.CountryCode) list.getAdapter().getItem(canada)).code)) canada++;
            // Passing a null view is enough here; the list's item-click listener receives the
            // position.
            list.performItemClick(null, canada, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Canada (+1)", ((TextView) details.requireView().findViewById(R.id.access_code_toggle_button)).getText().toString());
            text(details, R.id.first_name_layout, "Nia");
            text(details, R.id.last_name_layout, "Okafor");
            text(details, R.id.mobile_phone_layout, "(555) 123-4567");
            details.requireView().findViewById(R.id.submit_button).performClick();
            // Up to 400 rounds of a 10 ms sleep plus an idle, because account creation runs
            // asynchronously before the next activity starts.
            for (int i = 0; i < 400 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SetupFragmentStackActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("NEW_SETUP", next.getAction());
            // OR-accumulates over every stored customer, so any record carrying both the email and
            // the first name counts.
            boolean created = false;
            for (JsonObject customer : server.list("/v1/customers")) {
                created |= "new@canary.test".equals(customer.get("email").getAsString())
                        && "Nia".equals(customer.get("first_name").getAsString());
            }
            assertTrue(created);

            // The new account sets up its first device: its address, then a Canary Flex over
            // Bluetooth, added at that location at the server.
            android.app.Application app = RuntimeEnvironment.getApplication();
            // Robolectric set-up for the Bluetooth step: the device reports BLE, the adapter is
            // on, the first in-range address is named with the expected serial, and location
            // permissions are granted.
            shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
            android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
            shadowOf(adapter).setEnabled(true);
            shadowOf(adapter.getRemoteDevice(device.CanaryBleDevice.IN_RANGE.get(0))).setName("C300000003");
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);
            // Built from the captured intent so the stack gets the NEW_SETUP action; the
            // controller is kept so the activity can be paused and resumed later.
            org.robolectric.android.controller.ActivityController<SetupFragmentStackActivity> opened =
                    Robolectric.buildActivity(SetupFragmentStackActivity.class, next).setup();
            SetupFragmentStackActivity stack = opened.get();
            app.databinding.EditFormBinding4 form = androidx.databinding.DataBindingUtil.findBinding(top(stack).requireView());
            // The address form's name field gets a street line; saving moves the stack to the
            // add-device screen.
            form.nameField.getEditText().setText("5 Elm Street");
            form.saveButton.performClick();
            StubServerSetUp.waitFor(() -> top(stack) instanceof is.torratia.canary.fragments.setup.AddADeviceFragment);
            // This view opens a dialog whose custom area holds a button row; its first button
            // leads on to the place step.
            top(stack).requireView().findViewById(R.id.bottom_divider).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.view.ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(R.id.custom);
            ((app.databinding.ButtonsLayoutBinding) androidx.databinding.DataBindingUtil.getBinding(custom.getChildAt(0))).firstButton.performClick();
            StubServerSetUp.waitFor(() -> top(stack) instanceof is.torratia.canary.fragments.setup.PlaceCanaryFragment);
            top(stack).requireView().findViewById(R.id.place_canary_next).performClick();
            top(stack).requireView().findViewById(R.id.bluetooth_btn).performClick();
            // Bluetooth's permissions allowed as asked, then Bluetooth turned on.
            is.torratia.canary.fragments.setup.SetupStackTest.allowAskedPermissions(stack);
            opened.pause();
            shadowOf(stack).receiveResult(shadowOf(stack).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
            opened.resume();
            StubServerSetUp.waitFor(() -> top(stack) instanceof is.torratia.canary.fragments.setup.GetCanaryWifiNetworksFragment);
            // Index 1 in each list: the entries after the account's existing location and device,
            // that is, the ones this walk created, assuming the lists keep insertion order.
            JsonObject location = server.list("/v1/locations").get(1);
            JsonObject added = server.list("/v1/devices").get(1);
            assertEquals("C300000003", added.get("serial_number").getAsString());
            assertEquals(location.get("resource_uri").getAsString(), added.get("location").getAsString());
        } finally {
            server.stop();
            LocationPromptPrefs.saveEmail(null);
            UserSession.clear();
        }
    }

    private static Fragment top(SetupFragmentStackActivity stack) {
        // Idles first so pending fragment transactions commit; the screen shown is whatever sits
        // in stack_container.
        shadowOf(Looper.getMainLooper()).idle();
        return stack.getSupportFragmentManager().findFragmentById(R.id.stack_container);
    }

    /**
     * Both password fields get the same value, so only the email pair can mismatch; the save click
     * is followed by an idle so any dialog it causes is showing before the caller looks.
     */
    private static void fill(Fragment screen, String email, String confirmation, String password) {
        text(screen, R.id.email_address, email);
        text(screen, R.id.confirm_email_address, confirmation);
        text(screen, R.id.password_et, password);
        text(screen, R.id.confirm_password_et, password);
        screen.requireView().findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void text(Fragment screen, int id, String value) {
        ((EditTextWithLabel) screen.requireView().findViewById(id)).getEditText().setText(value);
    }

    private static Dialog termsDialog() {
        // Recognised by containing the accept button rather than by title; dismissed dialogs are
        // skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.terms_accept_button) != null) return dialog;
        }
        return null;
    }

    private static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            // Collects every view in the whole decor view whose text matches; only a dialog still
            // showing is returned.
            dialog.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            if (dialog.isShowing() && !found.isEmpty()) return dialog;
        }
        return null;
    }
}
