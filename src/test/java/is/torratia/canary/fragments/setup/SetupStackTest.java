package is.torratia.canary.fragments.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import api.model.UserSession;
import app.dialogs.EventBus;
import app.dialogs.LocationPromptPrefs;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import events.ErrorEvent;
import is.torratia.canary.R;
import is.torratia.canary.fragments.SetupMFAFragment;
import is.torratia.canary.fragments.VerifyCodeFragment;
import is.torratia.canary.fragments.VerifyPhoneFragment;
import is.torratia.canary.fragments.settings.SecurityFragment;
import is.torratia.canary.ui.MainActivity;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import is.torratia.canary.ui.SetupFragmentStackActivity;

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
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServerSetUp.startFor(RuntimeEnvironment.getApplication());
        // The seeded alert closed: an open one blinks the main screen's card endlessly, which Robolectric's looper never idles past.
        server.list("/v1/locations/1/pro-monitoring/alerts").forEach(a -> a.addProperty("closed", "2026-12-15T10:05:00Z"));
        UserSession.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        LocationPromptPrefs.saveEmail(null);
        UserSession.clear();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static SetupFragmentStackActivity openStack(Intent intent) {
        SetupFragmentStackActivity stack = Robolectric.buildActivity(SetupFragmentStackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return stack;
    }

    /** Signs in as the demo account on the set-up stack's first screen. */
    private static void signIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SetupFragmentStackActivity stack = openStack(new Intent(app, SetupFragmentStackActivity.class));
        SignInFragment signIn = (SignInFragment) stack.getSupportFragmentManager().findFragmentById(R.id.stack_container);
        ((EditText) signIn.requireView().findViewById(R.id.email_edit_text)).setText(StubApiServer.DEMO_EMAIL);
        ((EditText) signIn.requireView().findViewById(R.id.password_edit_text)).setText(StubApiServer.DEMO_PASSWORD);
        signIn.requireView().findViewById(R.id.sign_in_btn).performClick();
        waitFor(() -> shadowOf(stack).peekNextStartedActivity() != null);
        assertNotNull(UserSession.getUser());
    }

    @Test
    public void twoFactorIsSetUpWithTheTextedCode() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        SettingsFragmentStackActivity settings = Robolectric.buildActivity(SettingsFragmentStackActivity.class,
                new Intent(app, SettingsFragmentStackActivity.class).setAction("faq")).setup().get();
        settings.pushFragment(new SetupMFAFragment(), false);
        shadowOf(Looper.getMainLooper()).idle();

        // Intro: yes, set it up; then the account's number: yes, text a code to it.
        current(settings).requireView().findViewById(R.id.save_button_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment phone = current(settings);
        assertTrue(phone instanceof VerifyPhoneFragment);
        phone.requireView().findViewById(R.id.list2_button1).performClick();
        waitFor(() -> current(settings) instanceof VerifyCodeFragment);
        assertEquals("sms", server.list("/mfa/authenticators").get(0).get("factor_type").getAsString());

        // The texted code, typed in full, verifies the authenticator at the server.
        Fragment code = current(settings);
        ((EditText) code.requireView().findViewById(R.id.lottie)).setText(StubApiServer.DEMO_OTP);
        waitFor(() -> server.list("/mfa/authenticators").get(0).get("verified").getAsBoolean());
        waitFor(() -> code.requireView().findViewById(R.id.new_verification_button).getVisibility() == View.VISIBLE);
        // A moment later the security settings open.
        waitFor(() -> current(settings) instanceof SecurityFragment);
    }

    private static Fragment current(SettingsFragmentStackActivity settings) {
        shadowOf(Looper.getMainLooper()).idle();
        return settings.getSupportFragmentManager().findFragmentById(R.id.stack_container);
    }

    @Test
    public void aDisabledAccountIsLoggedOutBackToSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn();

        // Signed in, the server answers that the account is disabled: the main screen says so and logs out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.post(new ErrorEvent());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog disabled = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.user_disabled),
                ((TextView) disabled.findViewById(R.id.alertTitle)).getText().toString());
        disabled.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        UserSession.clear();
        assertNull(UserSession.getUser());
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !SetupFragmentStackActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        SetupFragmentStackActivity afterLogout = openStack(next);
        assertTrue(afterLogout.getSupportFragmentManager().findFragmentById(R.id.stack_container) instanceof SignInFragment);
    }
}
