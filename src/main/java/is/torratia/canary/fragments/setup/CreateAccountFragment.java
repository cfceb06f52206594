/*
 * Collects an email and a password, each entered twice. Field validators enable the next button
 * through setNextEnabled. On next, validateAndSubmit runs its checks in a fixed order and stops at
 * the first failure, marking the fields involved. Only when every check passes does it show the
 * terms dialog. Accepting serialises the email into a UserDetailsRequest JSON and hands it, with
 * the password, to EditUserDetailsFragment. The dialog field is shared state: it is dismissed on
 * pause and shown again on resume while still set, and accept or cancel clear it.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import databinding.CreateAccountBinding;
import databinding.TermsDialogBinding;

import requests.UserDetailsRequest;

import is.torratia.canary.ConsentUrls;
import is.torratia.canary.R;
import is.torratia.canary.fragments.GenericWebviewFragment;
import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.util.ConnectivityUtil;
import is.torratia.canary.util.DialogUtils;
import is.torratia.canary.util.SpannableUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateAccountFragment extends SetUpBaseFragment implements
        View.OnClickListener,
        StackFragment.StackFragmentListener {

    private CreateAccountBinding binding;
    private AlertDialog dialog;

    /**
     * The validators receive this list. It is cleared and refilled on each onViewCreated, so a
     * recreated view does not leave stale fields in it.
     */
    private List<EditTextWithLabel> fields = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CreateAccountBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.signInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the navigation as going back before the back press, then leaves through
                // the activity's back handling.
                CreateAccountFragment.this.setNavigatingBack(true);
                getActivity().onBackPressed();
            }
        });

        binding.signInText.setText(
                SpannableUtils.buildLinkText(getContext(),
                        R.string.already_member,
                        R.string.sign_in
                ),
                TextView.BufferType.SPANNABLE
        );

        binding.nextButton.setOnClickListener(this);
        setupFields();
    }

    private void setupFields() {
        fields.clear();
        fields.add(binding.emailField);
        fields.add(binding.confirmEmailField);
        fields.add(binding.passwordField);
        fields.add(binding.confirmPasswordField);

        // Each validator gets the whole field list and this fragment as the listener, so a change
        // in one field can toggle next through setNextEnabled.
        this.addFieldValidator(
                binding.emailField,
                1,
                fields,
                this);

        this.addFieldValidator(
                binding.confirmEmailField,
                1,
                fields,
                this);

        this.addFieldValidator(
                binding.passwordField,
                0,
                fields,
                this);

        this.addFieldValidator(
                binding.confirmPasswordField,
                0,
                fields,
                this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Account mode is on only between onStart and onStop.
        setupHost.setAccountMode(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        setupHost.setAccountMode(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupHost.setBackEnabled(false);

        setupHost.setTitle(R.string.account);

        // A dialog left set but hidden (by a link tap or a pause) is shown again when the fragment
        // resumes.
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }

        // Recomputes next on resume, because the field values may have changed while the screen
        // was away.
        binding.nextButton.setEnabled(allFieldsValid(fields));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only dismisses the dialog; the reference is kept so onResume can show it again.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    private void validateAndSubmit() {
        hideKeyboard();

        String email = binding.emailField.getValue();
        String emailConfirm = binding.confirmEmailField.getValue();
        String password = binding.passwordField.getValue();
        String passwordConfirm = binding.confirmPasswordField.getValue();

        if (!email.equalsIgnoreCase(emailConfirm)) {
            DialogUtils.showAlert(this.getActivity(),
                    getString(R.string.emails_dont_match),
                    getString(R.string.emails_dont_match_dsc));
            binding.emailField.showError();
            binding.confirmEmailField.showError();

            return;
        }

        if (!password.equals(passwordConfirm)) {
            DialogUtils.showAlert(this.getActivity(),
                    getString(R.string.passwords_dont_match),
                    getString(R.string.passwords_dont_match_dsc));
            binding.passwordField.showError();
            binding.confirmPasswordField.showError();

            return;
        }

        // The three password rules run in order: valid, then allowed, then not similar to the
        // email. Unlike the match checks, these show no alert here and only mark fields.
        if (!ConnectivityUtil.isPasswordValid(this.getActivity(), password)) {
            binding.passwordField.showError();
            binding.confirmPasswordField.showError();

            return;
        }

        if (!ConnectivityUtil.isPasswordAllowed(this.getActivity(), password)) {
            binding.passwordField.showError();
            binding.confirmPasswordField.showError();

            return;
        }

        // Similarity to the email marks all four fields, since either value could be changed to
        // fix it.
        if (ConnectivityUtil.isPasswordSimilarToEmail(getActivity(), email, password)) {
            binding.emailField.showError();
            binding.confirmEmailField.showError();
            binding.passwordField.showError();
            binding.confirmPasswordField.showError();

            return;
        }

        showTermsDialog();
    }

    private void showTermsDialog() {
        // This local binding shadows the fragment's field, which is why the accept handler reaches
        // the form through CreateAccountFragment.this.binding.
        TermsDialogBinding binding = TermsDialogBinding.inflate(LayoutInflater.from(getContext()));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url;

                int titleRes;
                switch (view.getId()) {
                    case R.id.terms_btn:
                        url = ConsentUrls.getTermsUrl();
                        titleRes = R.string.terms_of_service_label;
                        break;
                    case R.id.privacy_policy_btn:
                        url = ConsentUrls.getPrivacyPolicyUrl();
                        titleRes = R.string.privacy_policy;
                        break;
                    case R.id.end_user_btn:
                        url = ConsentUrls.getEulaUrl();
                        titleRes = R.string.eula;
                        break;
                    default:
                        return;
                }

                presentFragment(GenericWebviewFragment.newInstance(url, titleRes));

                // Dismissed without clearing dialog, so when the web view is closed and this
                // fragment resumes, the terms dialog comes back.
                dialog.dismiss();
            }
        };

        binding.termsButton.setOnClickListener(onClickListener);
        binding.privacyPolicyButton.setOnClickListener(onClickListener);
        binding.endUserButton.setOnClickListener(onClickListener);

        binding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the reference stops onResume from showing the terms again after
                // acceptance.
                dialog.dismiss();
                dialog = null;

                // Only the email goes into the JSON; the password is passed as a separate
                // argument.
                final UserDetailsRequest u = new UserDetailsRequest();
                u.email = CreateAccountFragment.this.binding.emailField.getValue();

                final String password = CreateAccountFragment.this.binding.passwordField.getValue();

                final String json = new Gson().toJson(u);

                final EditUserDetailsFragment f =
                        EditUserDetailsFragment.newInstance(json, password);

                addFragment(f, 1);
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog = null;
            }
        });

        dialog = DialogUtils.createDialog(getContext(), binding.getRoot(), true);
        dialog.show();
    }

    @Override
    public void setNextEnabled(boolean isEnabled) {
        binding.nextButton.setEnabled(isEnabled);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next_btn) {
            validateAndSubmit();
        }
    }

    @Override
    public String getScreenName() {
        return "create_account_initial";
    }

    @Override
    public void onHelpRequested() {

    }
}
