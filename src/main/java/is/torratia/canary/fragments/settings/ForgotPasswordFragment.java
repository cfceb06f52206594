/*
 * Collects an email address and asks the server to send a password-reset email. newInstance stores
 * a prefilled address in the arguments. onViewCreated shows it, attaches validation and enables
 * the host's right button only while the field is valid. onSubmit hides the keyboard, shows
 * progress and calls CustomerApi.resetPassword. The callback clears the progress and shows either
 * a confirmation dialog or the error message. Dismissing the confirmation logs out with push
 * cleanup when the device is online, and pops the back stack otherwise.
 */
package is.torratia.canary.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import app.api.CustomerApi;
import app.databinding.SingleFieldBinding;
import app.dialogs.DialogFactory;
import app.dialogs.LogoutHelper;

import network.ConnectionChecker;

import is.torratia.canary.R;
import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.fragments.setup.SetUpBaseFragment;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import screens.SettingsScreen;

public class ForgotPasswordFragment extends SetUpBaseFragment implements StackFragment.StackFragmentListener
{
    public SingleFieldBinding binding;

    /**
     * Forces the soft keyboard open. It is called on every resume so the email field is ready for
     * typing.
     */
    private void showKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * setLoadingStarted and setLoadingFailed both just forward to showProgress. The callbacks pass
     * false and null to hide the progress.
     */
    public static void setLoadingStarted(ForgotPasswordFragment fragment, boolean show,
                                         String message)
    {
        fragment.showProgress(show, message);
    }

    public static void setLoadingFailed(ForgotPasswordFragment fragment, boolean show,
                                        String message)
    {
        fragment.showProgress(show, message);
    }

    public static ForgotPasswordFragment newInstance(String email)
    {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        // The same key is read back in onViewCreated to prefill the field.
        args.putString("emailText", email);
        fragment.setArguments(args);
        return fragment;
    }

    private void requestPasswordReset()
    {
        // Sends whatever the field holds at submit time, which may differ from the address passed
        // to newInstance.
        CustomerApi.resetPassword(binding.fieldView.getInputText(), new Callback<Void>()
        {
            @Override
            public void success(Void v, Response response)
            {
                // Progress is hidden before the context check, so it is cleared even when no
                // dialog follows.
                setLoadingStarted(ForgotPasswordFragment.this, false, null);

                // Once the screen has been left there is no context to show the dialog in.
                if (getContext() == null)
                {
                    return;
                }
                DialogFactory.showHeaderDialog(requireContext(), getString(R.string.soon_you_will_receive_email_to_reset_your_password),
                        view -> {
                            // Connectivity is checked when the dialog's button is pressed, not
                            // when the request succeeded.
                            if (ConnectionChecker.isConnected())
                            {
                                LogoutHelper.logOutWithPushCleanup(getActivity());
                            }
                            else
                            {
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        });
            }

            @Override
            public void failure(RetrofitError error)
            {
                setLoadingFailed(ForgotPasswordFragment.this, false, null);
                // Once the fragment is detached there is no activity to show the error dialog in.
                if (getActivity() == null)
                {
                    return;
                }
                try
                {
                    // If getErrorMessage throws JSONException, the catch below is empty and no
                    // dialog appears.
                    DialogFactory.showHeaderOnlyDialog(getActivity(), AppUtils.getErrorMessage(error));
                }
                catch (JSONException e)
                {
                }
            }
        });
    }

    @Override
    public String getScreenName()
    {
        return SettingsScreen.ResetPassword.screen();
    }

    @Override
    public void onSubmit()
    {
        // Hide the keyboard
        hideKeyboard();
        // Progress is shown before the request starts; both callback paths hide it again.
        showProgress(true, getString(R.string.resetting_your_password_));
        requestPasswordReset();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        binding = SingleFieldBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        fragmentHost.setHeaderTitle(R.string.forgot_password);
        fragmentHost.setBackButtonVisible(true);
        fragmentHost.setCloseButtonVisible(false);
        showKeyboard();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding.fieldView.setText(getArguments().getString("emailText"));
        // Focusing the field here works with showKeyboard in onResume, so typing goes straight
        // into the address.
        binding.fieldView.getEditText().requestFocus();

        List<EditTextWithLabel> fields = new ArrayList<EditTextWithLabel>();
        fields.add(binding.fieldView);
        // Changes in the field's validity arrive in onValidationChanged, which enables or disables
        // the reset button.
        attachValidation(binding.fieldView, 1, fields, this);

        fragmentHost.setRightButtonText(R.string.reset);
        // Sets the starting state for the prefilled text before any edit triggers validation.
        fragmentHost.setRightButtonEnabled(this, areValid(fields));
    }

    @Override
    public void onValidationChanged(boolean valid)
    {
        setProgress(valid);
    }

    /**
     * Only enables or disables the host's right button; no progress view is touched.
     */
    public void setProgress(boolean valid)
    {
        fragmentHost.setRightButtonEnabled(this, valid);
    }
}
