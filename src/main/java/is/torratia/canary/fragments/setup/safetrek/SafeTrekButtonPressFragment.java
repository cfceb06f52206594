/*
 * Setup screen where the user practises pressing and releasing a panic button. Touching closeIcon
 * swaps in a stop image with a shake animation and a delayed hint. Releasing it hides that icon,
 * shows actionButton and starts a pulsing scale on firstCircle. Clicking actionButton then moves
 * on to SafeTrekTestPinFragment.
 */
package is.torratia.canary.fragments.setup.safetrek;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.HeaderActionBinding;
import app.dialogs.ViewAnimations;

import animation.DecayingCosineInterpolator;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.SettingsFragment;

public class SafeTrekButtonPressFragment extends SettingsFragment implements View.OnTouchListener, View.OnClickListener {

    public HeaderActionBinding binding;

    /**
     * Stores the tokens under access_token and refresh_token, the same keys that
     * SafeTrekTestPinFragment reads from its arguments.
     */
    public static SafeTrekButtonPressFragment newInstance(String accessToken, String refreshToken) {
        Bundle args = new Bundle();
        args.putString("access_token", accessToken);
        args.putString("refresh_token", refreshToken);
        SafeTrekButtonPressFragment fragment = new SafeTrekButtonPressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.actionButton:
                addFragment(newFragmentInstance(SafeTrekTestPinFragment.class), 1
                );
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HeaderActionBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These run on every resume, so back navigation stays disabled even when the user returns
        // to this screen.
        host.refresh();
        host.setBackEnabled(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels the idle shake that onViewCreated started on secondCircle before the
                // pressed state is drawn.
                binding.secondCircle.getAnimation().cancel();
                binding.container.setVisibility(View.GONE);
                binding.subtitleText.setVisibility(View.INVISIBLE);
                binding.closeIcon.setImageResource(R.drawable.saftr3k_stopbtn);
                Animation pressedAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_panic_icon);
                binding.closeIcon.startAnimation(pressedAnimation);
                binding.subtitleText.setText(R.string.saftr3k_subtitle_hint_2);
                binding.titleText.setText(R.string.btn_panic_mpp6);
                // The hint text is changed while the subtitle is invisible and is then faded back
                // in by ViewAnimations.
                ViewAnimations.fadeInWithDelay(binding.subtitleText, 500, 3000);
                break;
            case MotionEvent.ACTION_UP:
                // On release, clearAnimation stops the pending fade-in so the subtitle stays
                // hidden and empty.
                binding.subtitleText.clearAnimation();
                binding.subtitleText.setVisibility(View.INVISIBLE);
                binding.subtitleText.setText("");

                binding.closeIcon.setVisibility(View.INVISIBLE);
                binding.iconImage.setVisibility(View.GONE);
                // A disabled view does not get its OnTouchListener called, so after the first
                // release no further press and release cycles reach onTouch.
                binding.closeIcon.setEnabled(false);
                binding.closeIcon.clearAnimation();

                binding.actionButton.setVisibility(View.VISIBLE);

                // Scales from 0 to full size around the view's centre over 1200 ms, repeating
                // forever; fillAfter keeps the last frame between runs.
                Animation firstCircleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                firstCircleAnimation.setFillAfter(true);
                firstCircleAnimation.setDuration(1200);
                firstCircleAnimation.setRepeatCount(Animation.INFINITE);
                firstCircleAnimation.setInterpolator(new DecayingCosineInterpolator(0.1, 20.0));

                binding.firstCircle.startAnimation(firstCircleAnimation);
                binding.firstCircle.setVisibility(View.VISIBLE);
                binding.titleText.setText(R.string.saftr3k_subtitle_hint);
                break;
        }
        // Every event is consumed, since consuming ACTION_DOWN is what makes the matching
        // ACTION_UP arrive; other actions such as moves fall through the switch with no effect.
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A touch listener is used instead of a click listener, so press and release can be
        // handled as separate steps.
        binding.closeIcon.setOnTouchListener(this);
        Animation secondCircleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_panic_icon);
        binding.secondCircle.startAnimation(secondCircleAnimation);
        binding.actionButton.setOnClickListener(this);
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
