/*
 * Sign-in screen of the setup flow: an email and a password field whose validity enables its own
 * sign-in button, a show-password toggle and a forgot-password link. Submitting, only while
 * online, stores the typed email, sends a SignInRequest and passes the answer to SignInCallback. A
 * returned profile is saved to the customer database. AlarmSyncTask then runs on a background
 * thread before LaunchActivity starts as a new task and this activity finishes. An empty answer or
 * a failure shows a fixed error dialog.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import account.SignInRequest;
import api.model.UserProfile;
import api.model.UserSession;
import app.dialogs.LocationPromptPrefs;
import api.AccountApi;
import is.torratia.canary.R;
import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.fragments.login.forgotpassword.ForgotPasswordFragment;
import is.torratia.canary.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import services.database.CustomerDatabaseService;
import sync.AlarmSyncTask;

public class SignInFragment extends SetUpBaseFragment {

    Button signInButton;
    /**
     * Holds the email and password fields; onViewCreated clears and refills it, so a recreated
     * view leaves no stale fields in it.
     */
    List<EditText> fieldList = new ArrayList<>();
    private EditText emailField;
    private EditText passwordField;
    /**
     * Created in onViewCreated, which runs before onResume refreshes it.
     */
    private StackFragment.PasswordToggleListener passwordToggle;
    private StackFragment.FieldValidator fieldValidator = new SignInFieldValidator(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_in, container,  false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View emailContainerView = view.findViewById(R.id.email_container);
        View passwordContainerView = view.findViewById(R.id.password_container);
        emailField = view.findViewById(R.id.email_edit_text);
        passwordField = view.findViewById(R.id.password_edit_text);
        TextView emailLabelView = view.findViewById(R.id.email_label_view);
        TextView passwordLabelView = view.findViewById(R.id.password_label_view);
        bindLabel(emailField, emailLabelView);
        bindLabel(passwordField, passwordLabelView);
        bindContainer(emailContainerView, emailField);
        bindContainer(passwordContainerView, passwordField);
        CheckBox passwordCheckBox = view.findViewById(R.id.password_checkbox);
        LinearLayout passwordShowCheckbox = view.findViewById(R.id.password_show_checkbox);
        passwordToggle = new StackFragment.PasswordToggleListener(passwordCheckBox, passwordField);
        passwordShowCheckbox.setOnClickListener(passwordToggle);
        signInButton = view.findViewById(R.id.sign_in_btn);
        signInButton.setOnClickListener(new SignInClickListener(this));
        // fieldList is still empty here; the check at the end of this method sets the button from
        // the filled list.
        updateSignInEnabled(fieldList);
        view.findViewById(R.id.forgot_password_text_view).setOnClickListener(new ForgotPasswordClickListener(this));
        setupListener.setHeaderTitle(R.string.sign_in);
        setupListener.setLeftButtonVisible(true);
        // This screen submits with its own button, so the shared header's right button is hidden
        // and Next stays disabled.
        setupListener.setRightButtonVisible(false);
        setupListener.setRightButtonText(0);
        setupListener.setNextEnabled(this, false);
        fieldList.clear();
        fieldList.add(emailField);
        fieldList.add(passwordField);
        addFieldValidation(emailField, emailLabelView, 1, fieldList, fieldValidator);
        addFieldValidation(passwordField, passwordLabelView, 2, fieldList, fieldValidator);
        // Final button state, now that both fields are in the list and validated.
        this.signInButton.setEnabled(areFieldsValid(fieldList));
    }

    final void submitSignIn() {
        // Offline, the tap does nothing and no request is sent.
        if (AppUtils.isOnline(getActivity())) {
            showLoading(true, null);
            // The email is stored in LocationPromptPrefs and read back, so the request carries
            // whatever LocationPromptPrefs returns.
            LocationPromptPrefs.saveEmail(emailField.getEditableText().toString());
            final SignInRequest signInRequest = new SignInRequest();
            signInRequest.email = LocationPromptPrefs.getUserEmail();
            signInRequest.password = passwordField.getEditableText().toString();
            final SignInCallback signInCallback = new SignInCallback(this);
            AccountApi.signIn(signInRequest, signInCallback);
        }

    }

    final void onForgotPassword() {
        // Offline, the link does nothing; online, the typed email goes to ForgotPasswordFragment.
        if (AppUtils.isOnline(getActivity())) {
            hideKeyboard();
            final ForgotPasswordFragment forgotPassword = ForgotPasswordFragment.newInstance(emailField.getText().toString());
            addFragment(forgotPassword, "ForgotPasswordFragment", 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        this.passwordToggle.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onNextClicked() {
        // no impl.
    }

    /**
     * Called from onViewCreated, and by the validator with the list it checked.
     */
    private void updateSignInEnabled(final List<EditText> emailAndPasswordFieldList) {
        this.signInButton.setEnabled(areFieldsValid(emailAndPasswordFieldList));
    }

    @Override
    public String getScreenName() {
        return "SignIn";
    }

    static final class SignInClickListener implements View.OnClickListener {
        private final SignInFragment fragment;

        SignInClickListener(SignInFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.submitSignIn();
        }
    }

    static final class ForgotPasswordClickListener implements View.OnClickListener {
        private final SignInFragment fragment;

        ForgotPasswordClickListener(SignInFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onForgotPassword();
        }
    }

    /**
     * Re-checks the button whenever a field's validity changes.
     */
    static final class SignInFieldValidator implements StackFragment.FieldValidator {
        private final SignInFragment fragment;

        SignInFieldValidator(SignInFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFieldsValidated(List<EditText> fields) {
            fragment.updateSignInEnabled(fields);
        }
    }

    /**
     * Success stores the customer and the email (the signed-in marks that LaunchActivity reads) and
     * opens the app; a refused sign-in shows the server's answer.
     */
    static final class SignInCallback implements Callback<UserProfile> {
        private final SignInFragment fragment;

        SignInCallback(SignInFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void success(UserProfile profile, Response response) {
            // Hidden first so no outcome leaves the indicator spinning; the sync below shows it
            // again.
            fragment.showLoading(false, null);
            Activity activity = fragment.getActivity();
            if (activity == null) {
                // No activity means the screen is gone: nothing is stored and nothing opens.
                return;
            }
            // An empty answer is treated like a failure.
            if (profile == null) {
                fragment.showSignInError();
                return;
            }
            // The stored email becomes the profile's, replacing what was typed.
            LocationPromptPrefs.saveEmail(profile.email);
            CustomerDatabaseService.saveCustomer(activity, profile);
            UserSession.clear();
            // The account's locations and devices are stored before the app opens: the main screen
            // chooses between the dashboard and device set-up from what is stored.
            fragment.showLoading(true, null);
            // The sync gets the application context, and only the activity's UI thread opens the
            // next screen.
            Context appContext = activity.getApplicationContext();
            // Syncing runs off the main thread; the app opens on the UI thread only after run
            // returns.
            new Thread(() -> {
                new AlarmSyncTask(appContext).run();
                activity.runOnUiThread(() -> open(activity));
            }).start();
        }

        /**
         * Hides the loading shown for the sync, then replaces the task with LaunchActivity.
         */
        private void open(Activity activity) {
            fragment.showLoading(false, null);
            Intent intent = new Intent();
            intent.setClassName(activity, "is.torratia.canary.ui.LaunchActivity");
            // NEW_TASK with CLEAR_TASK replaces the whole task, so Back cannot return to setup,
            // and finish ends this activity too.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }

        @Override
        public void failure(RetrofitError error) {
            fragment.showLoading(false, null);
            // Skipped when detached, because showSignInError needs a context and requireContext
            // would throw.
            if (fragment.getActivity() != null) {
                fragment.showSignInError();
            }
        }
    }

    final void showSignInError() {
        // Title and message are fixed resource strings, not the server's error; OK only closes the
        // dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sign_in_failed_title)
                .setMessage(R.string.sign_in_failed_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
