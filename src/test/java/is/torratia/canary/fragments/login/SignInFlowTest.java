/*
 * Drives the signed-out launch screen under Robolectric. Each test starts a StubApiServer for the
 * application, clears the user session and builds LaunchActivity, then clicks through the login
 * navigation graph and checks the intents the activity starts or the dialogs it shows. current()
 * reads whichever fragment the nav host shows after draining the main looper. signInScreen()
 * reaches the sign-in form through current(), and waitFor() polls while sign-in work finishes off
 * the main thread. The server is stopped after every test.
 */
package is.torratia.canary.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import api.model.UserSession;
import app.dialogs.LocationPromptPrefs;
import app.dialogs.TemperatureHelper;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import is.torratia.canary.R;
import is.torratia.canary.fragments.login.forgotpassword.ForgotPasswordFragment;
import is.torratia.canary.fragments.login.splash.SplashScreenFragment;
import is.torratia.canary.fragments.setup.SignInFragment;
import is.torratia.canary.ui.LaunchActivity;
import is.torratia.canary.ui.MyPreferencesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import services.database.DeviceDatabase;

/**
 * A signed-out start: LaunchActivity shows the landing screen; its buttons open the preferences
 * and the sign-in screen, which signs in against the stand-in server (or refuses a wrong password).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own instance.
     */
    private StubApiServer server;
    private LaunchActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServerSetUp.serve(RuntimeEnvironment.getApplication());
        // Clearing the session before the activity is built makes LaunchActivity open signed out,
        // on the landing screen that the tests cast to SplashScreenFragment.
        UserSession.clear();
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Drains the main looper before asking for the primary fragment, so navigation triggered by a
     * previous click has committed; without the idle, a click's destination would not yet be
     * returned.
     */
    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_nav_host);
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theLandingsHelpButtonsDoWhatTheirWordsSay() {
        // Opens the help step from the landing screen; the binding is then read from the newly
        // shown fragment's root view.
        current().requireView().findViewById(R.id.positive_button_5).performClick();
        app.databinding.HelpStepBinding help = androidx.databinding.DataBindingUtil.getBinding(current().requireView());
        // Each row: its words, and what its tap starts.
        Object[][] rows = {{help.option3Button, "support@canary.is", "android.intent.action.VIEW mailto:support@canary.is"},
                {help.option6Button, "Call support", "android.intent.action.VIEW tel:+18005550100"},
                {help.option5Button, "Call us", "android.intent.action.VIEW tel:+18005550100"},
                {help.option2Button, "Read the help article", "android.intent.action.VIEW https://help.canary.is/setup"},
                {help.option1Button, "Report a problem", "android.intent.action.SENDTO mailto:support@canary.is"}};
        // getNextStartedActivity removes the intent it returns, so each row's check sees only the
        // intent its own click started. The action and data string are joined with one space to
        // match the row's third column.
        for (Object[] row : rows) {
            assertEquals(row[1], ((TextView) row[0]).getText().toString());
            ((TextView) row[0]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(row[2], started.getAction() + " " + started.getDataString());
        }
    }

    @Test
    public void theHelpCentreAndContactRowsOpenTheirPages() {
        current().requireView().findViewById(R.id.positive_button_5).performClick();
        app.databinding.HelpStepBinding help = androidx.databinding.DataBindingUtil.getBinding(current().requireView());
        Object[][] rows = {{help.titleText, "Visit the help centre", "https://help.canary.is/"},
                {help.helpText, "Contact support", "https://help.canary.is/setup"}};
        for (Object[] row : rows) {
            assertEquals(row[1], ((TextView) row[0]).getText().toString());
            ((TextView) row[0]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Both rows are expected to start ACTION_VIEW, so only the data string differs per
            // row.
            assertEquals(Intent.ACTION_VIEW + " " + row[2], started.getAction() + " " + started.getDataString());
        }
    }

    @Test
    public void theLandingScreenOpensThePreferencesAndSignIn() {
        // The cast also checks that a signed-out start lands on the splash fragment.
        SplashScreenFragment landing = (SplashScreenFragment) current();
        // This button starts MyPreferencesActivity as a separate activity rather than navigating
        // inside the graph, hence the check on the started intent.
        landing.requireView().findViewById(R.id.negative_button_4).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPreferencesActivity.class.getName(), next.getComponent().getClassName());

        assertEquals(activity.getString(R.string.sign_in),
                ((Button) landing.requireView().findViewById(R.id.landing_sign_in)).getText().toString());
        // signInScreen() clicks the landing sign-in button, so finding the sign-in button proves
        // the navigation happened.
        assertNotNull(signInScreen().requireView().findViewById(R.id.sign_in_btn));
    }

    @Test
    public void theDemoAccountSignsInAndAWrongPasswordIsRefused() {
        SignInFragment signIn = signInScreen();
        Button button = signIn.requireView().findViewById(R.id.sign_in_btn);
        EditText email = signIn.requireView().findViewById(R.id.email_edit_text);
        EditText password = signIn.requireView().findViewById(R.id.password_edit_text);

        // A malformed email keeps the button disabled even with the right password, so the email's
        // form is checked before any request can be sent.
        email.setText("not an email");
        password.setText(StubApiServer.DEMO_PASSWORD);
        assertFalse(button.isEnabled());

        // A well-formed email enables the button; the password is not checked locally, so the
        // wrong one goes to the server.
        email.setText(StubApiServer.DEMO_EMAIL);
        password.setText("wrong password");
        assertTrue(button.isEnabled());
        button.performClick();
        // The refusal arrives asynchronously, so the test polls until the failure dialog shows.
        // peek confirms no activity was started, and the dialog is then dismissed so it cannot
        // match again later.
        waitFor(() -> refusal() != null);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        refusal().dismiss();

        password.setText(StubApiServer.DEMO_PASSWORD);
        button.performClick();
        // A successful sign-in restarts LaunchActivity; the asserts that follow check what sign-in
        // stored: the email, the session user, location id 1 and one active device.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(StubApiServer.DEMO_EMAIL, LocationPromptPrefs.getUserEmail());
        assertNotNull(UserSession.getUser());
        // The app opens with the account's location chosen and its camera stored: the main screen
        // then shows the dashboard, not device set-up.
        assertEquals(1, TemperatureHelper.getLastLocationId());
        assertEquals(1, DeviceDatabase.INSTANCE.getNotDeactivatedDevices(activity).size());
    }

    @Test
    public void forgotPasswordOpensWithTheTypedEmail() {
        SignInFragment signIn = signInScreen();
        ((EditText) signIn.requireView().findViewById(R.id.email_edit_text)).setText(StubApiServer.DEMO_EMAIL);
        signIn.requireView().findViewById(R.id.forgot_password_text_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ForgotPasswordFragment forgot = (ForgotPasswordFragment) activity.getSupportFragmentManager().findFragmentByTag("ForgotPasswordFragment");
        assertEquals(StubApiServer.DEMO_EMAIL, forgot.getViewBinding().fieldView.getInputText());
    }

    /** The landing screen's "sign in" button. */
    private SignInFragment signInScreen() {
        // The cast on the returned fragment fails if the click did not navigate to the sign-in
        // form.
        current().requireView().findViewById(R.id.landing_sign_in).performClick();
        return (SignInFragment) current();
    }

    /** The shown "sign-in failed" dialog, or null. */
    private AlertDialog refusal() {
        // Matches on the message text rather than the dialog type, since other dialogs may have
        // been shown; dismissed ones are skipped through isShowing.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && message != null
                    && activity.getString(R.string.sign_in_failed_message).equals(message.getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private void waitFor(java.util.function.BooleanSupplier done) {
        // Up to 1000 rounds of a 5 ms sleep, about five seconds plus idle time, draining the main
        // looper each round so callbacks posted from background work run; the final assert fails
        // the test if the condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than swallowing it; the loop then carries on
                // polling.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
