/*
 * PIN keypad that tests the linked panic button. Digit keys add up to four characters and the
 * backspace key removes the last one. After each change the title is redrawn with dashes for the
 * missing digits. The fourth digit sends the PIN and the stored tokens to SafetrekApi. Success
 * marks the account connected, starts a cleanup task and adds SafeTrekCompleteFragment. Failure
 * shakes the title and then clears the PIN. While a request is in flight, isVerifying blocks all
 * input.
 */
package is.torratia.canary.fragments.setup.safetrek;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.Analytics;
import app.api.SafetrekApi;
import sync.CleanupTask;
import app.databinding.ButtonPanelBinding;

import api.model.UserSession;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.ui.views.ButtonPlus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SafeTrekTestPinFragment extends SettingsFragment implements View.OnClickListener {

    /**
     * Never holds more than four characters, because onClick stops appending once the length
     * reaches 4.
     */
    public StringBuilder pinInput = new StringBuilder();
    /**
     * True from submitPin until the success callback, or until the failure shake finishes; onClick
     * ignores every click while it is set.
     */
    public boolean isVerifying = false;
    public ButtonPanelBinding binding;

    @Override
    public void initViews() {

    }

    @Override
    public String getScreenName() {
        return null;
    }

    private void submitPin() {
        isVerifying = true;
        // Both tokens come from this fragment's arguments under the keys set by
        // SafeTrekInfoFragment and SafeTrekButtonPressFragment; the arguments must not be null.
        String accessToken = getArguments().getString("access_token");
        String refreshToken = getArguments().getString("refresh_token");
        showProgress(true, getString(R.string.saftr3k_test_hint));
        SafetrekApi.acquireSafetrekToken(pinInput.toString(), accessToken, refreshToken, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {

                showProgress(false, getString(R.string.saftr3k_test_hint));
                // pinInput is not cleared on success, so it still holds four characters.
                isVerifying = false;
                Analytics.logEvent("panic_button", "member_setup_connected");

                UserSession.getSettings().setSafetrekConnected(true);
                CleanupTask.startCleanup(getContext());
                addFragment(newFragmentInstance(SafeTrekCompleteFragment.class), 1
                );
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                showProgress(false, getString(R.string.saftr3k_test_hint));
                Analytics.logEvent("panic_button", "member_press_PIN_failed");
                Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_animation);
                shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The reset waits for the shake to end, so input stays blocked while it
                        // plays; afterwards the PIN is emptied and the title shows a dash
                        // placeholder.
                        isVerifying = false;
                        pinInput.setLength(0);
                        binding.titleText.setText("- - - -");
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                binding.titleText.startAnimation(shakeAnimation);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (isVerifying) {
            return;
        }
        int id = view.getId();

        switch (id) {
            // The keypad's keys 1 to 9, then 0 (ButtonPanelBinding's buttons, labelled in its layout).
            case R.id.first_button_4:
            case R.id.footer_button_space:
            case R.id.white_cancel_button:
            case R.id.unregister_button:
            case R.id.custom_button:
            case R.id.confirm_button_3:
            case R.id.positive_button_6:
            case R.id.negative_button_5:
            case R.id.cancel_button_3:
            case R.id.yes_button:
                // A fifth digit returns before the redraw, so the display and pinInput stay
                // unchanged.
                if (pinInput.length() >= 4) {
                    return;
                }
                // Only ButtonPlus views add input, and their whole label text is appended, so the
                // four-character limit assumes one character per label.
                if (!(view instanceof ButtonPlus)) {
                    return;
                }
                Button clickedButton = (Button) view;

                pinInput.append(clickedButton.getText());
                break;
            case R.id.x_close_button:
                // Backspace on an empty PIN does nothing and skips the redraw.
                if (pinInput.length() == 0) {
                    return;
                }
                pinInput.deleteCharAt(pinInput.length() - 1);
                break;
            default:
                break;
        }

        // An empty PIN shows the prompt string instead of four dashes.
        if (pinInput.length() == 0) {
            binding.titleText.setText(R.string.intro_mpp1);
            return;
        }
        // For example, pinInput "12" gives 2 dashes, so "12--", which formatPinDisplay turns into
        // "1 2 - - ".
        int numberOfDashes = 4 - pinInput.length();
        StringBuilder formattedPIN = new StringBuilder(pinInput.toString());
        for (int i = 0; i < numberOfDashes; i++) {
            formattedPIN.append("-");
        }
        binding.titleText.setText(formatPinDisplay(formattedPIN.toString()));
        // Submission happens right after the fourth character is shown, and isVerifying then locks
        // the keypad.
        if (pinInput.length() == 4) {
            submitPin();
        }

    }

    /**
     * Appends a space after every character, including the last; null input returns null, and an
     * empty string returns an empty builder.
     */
    public static SpannableStringBuilder formatPinDisplay(String pin) {
        if (pin == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        char[] characters = pin.toCharArray();
        for (char c : characters) {
            builder.append(c);
            builder.append(" ");
        }
        return builder;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ButtonPanelBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every keypad key, including backspace, shares this fragment's onClick, which tells them
        // apart by view id.
        binding.customButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.negativeButton.setOnClickListener(this);
        binding.whiteCancelButton.setOnClickListener(this);
        binding.footerButtonSpace.setOnClickListener(this);
        binding.positiveButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.unregisterButton.setOnClickListener(this);
        binding.yesButton.setOnClickListener(this);
        binding.xCloseButton.setOnClickListener(this);
    }
}
