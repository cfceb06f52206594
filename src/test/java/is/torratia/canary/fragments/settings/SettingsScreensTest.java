package is.torratia.canary.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import account.SignInRequest;
import api.AccountApi;
import api.model.UserProfile;
import api.model.UserSession;
import app.dialogs.LocationPromptPrefs;
import canary.stubserver.StubApiServer;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.changepassword.ChangePasswordFragment;
import services.database.CustomerDatabaseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The settings screens, signed in to the stand-in server. SettingsFragmentStackActivity, their host
 * in the app, is not in the build yet (it waits for BaseActivity), so they stand in a Hilt activity
 * with the stack's container, put there as the stack puts them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubApiServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("url", server.host()).commit();
        UserProfile user = signIn(StubApiServer.DEMO_EMAIL, StubApiServer.DEMO_PASSWORD);
        assertNotNull(user);
        LocationPromptPrefs.saveEmail(user.email);
        CustomerDatabaseService.saveCustomer(app, user);
    }

    @After
    public void tearDown() {
        // The next test's application reads the signed-in user while it attaches.
        LocationPromptPrefs.saveEmail(null);
        UserSession.clear();
        server.stop();
    }

    @Test
    public void faqRowsOpenTheirHelpArticles() {
        Host activity = open("faq");
        GetHelpFragment faq = (GetHelpFragment) top(activity);
        faq.getBinding().passwordField.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        assertEquals(app.getString(R.string.password_reset), article.getDataString());
    }

    @Test
    public void changePasswordRefusesAWeakPasswordAndChangesItAtTheServer() {
        Host activity = open("faq");
        activity.pushFragment(new ChangePasswordFragment());
        ChangePasswordFragment screen = (ChangePasswordFragment) top(activity);
        TextView strength = activity.findViewById(R.id.label);

        // A password without a digit: the rule is shown and nothing is sent.
        type(screen, StubApiServer.DEMO_PASSWORD, "onlyletters");
        assertEquals(app.getString(R.string.password_weak), strength.getText().toString());
        activity.findViewById(R.id.header_spinner).performClick();
        idle();
        AlertDialog rule = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rule.isShowing());
        assertEquals(app.getString(R.string.password_rule_letter_digit),
                ((TextView) rule.findViewById(android.R.id.message)).getText().toString());
        rule.dismiss();

        // A strong one goes to the server, which then signs in with it only.
        type(screen, StubApiServer.DEMO_PASSWORD, "Stronger4Pass");
        assertEquals(app.getString(R.string.password_strong), strength.getText().toString());
        activity.findViewById(R.id.header_spinner).performClick();
        for (int i = 0; i < 400 && signIn(StubApiServer.DEMO_EMAIL, "Stronger4Pass") == null; i++) idle();
        assertNotNull(signIn(StubApiServer.DEMO_EMAIL, "Stronger4Pass"));
        assertEquals(null, signIn(StubApiServer.DEMO_EMAIL, StubApiServer.DEMO_PASSWORD));
    }

    @Test
    public void feedbackLeadsToTheSatisfactionQuestion() {
        Host activity = open("faq");
        activity.pushFragment(new AppFeedbackHelpFragment());
        activity.findViewById(R.id.edit_description_field).performClick();
        idle();
        assertTrue(top(activity) instanceof SubmitAppFeedbackFragment);
        RadioButton unsatisfied = activity.findViewById(R.id.option_three_2);
        unsatisfied.performClick();
        idle();
        assertTrue(unsatisfied.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void locationDebugSwitchesAreStored() {
        Host activity = open("faq");
        activity.pushFragment(new LocationServicesDebuggingFragment());
        assertFalse(LocationPromptPrefs.isFirstDebugOptionEnabled(app));
        activity.findViewById(R.id.first_settings_row).performClick();
        assertTrue(LocationPromptPrefs.isFirstDebugOptionEnabled(app));
    }

    /** The stack with its first screen: the one the intent action names in the app. */
    private Host open(String action) {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.pushFragment("faq".equals(action) ? new GetHelpFragment() : null);
        return activity;
    }

    /** A Hilt activity holding the settings stack's container. */
    public static class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        private ActivityComponentManager components;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.stack_container);
            setContentView(container);
        }

        @Override
        public Object generatedComponent() {
            if (components == null) components = new ActivityComponentManager(this);
            return components.generatedComponent();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }

        void pushFragment(Fragment fragment) {
            getSupportFragmentManager().beginTransaction().replace(R.id.stack_container, fragment)
                    .addToBackStack(null).commit();
            idle();
        }
    }

    private static Fragment top(Host activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.stack_container);
    }

    private static void type(ChangePasswordFragment screen, String oldPassword, String newPassword) {
        View root = screen.requireView();
        ((is.torratia.canary.ui.views.EditTextWithLabel) root.findViewById(R.id.gesture_layout)).getEditText().setText(oldPassword);
        ((is.torratia.canary.ui.views.EditTextWithLabel) root.findViewById(R.id.confirm_password_field)).getEditText().setText(newPassword);
    }

    private static void idle() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UserProfile signedIn;
    private boolean answered;

    private UserProfile signIn(String email, String password) {
        signedIn = null;
        answered = false;
        SignInRequest request = new SignInRequest();
        request.email = email;
        request.password = password;
        AccountApi.signIn(request, new Callback<UserProfile>() {
            @Override
            public void success(UserProfile profile, Response response) {
                signedIn = profile;
                answered = true;
            }

            @Override
            public void failure(RetrofitError error) {
                answered = true;
            }
        });
        for (int i = 0; i < 1000 && !answered; i++) idle();
        return signedIn;
    }
}
