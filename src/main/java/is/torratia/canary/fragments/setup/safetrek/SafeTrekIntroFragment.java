/*
 * Intro screen for the panic-button setup, whose click handler logs an analytics event and adds
 * SafeTrekInfoFragment.
 */
package is.torratia.canary.fragments.setup.safetrek;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.Analytics;

import app.databinding.ButtonOnlyBinding;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.SettingsFragment;

public class SafeTrekIntroFragment extends SettingsFragment implements View.OnClickListener {

    public ButtonOnlyBinding binding;

    @Override
    public void onClick(View view) {
        // Only a view whose id is actionButton triggers the step; clicks from any other view are
        // ignored.
        if (view.getId() == R.id.actionButton) {
            Analytics.logEvent("panic_button", "member_setup2");
            addFragment(newFragmentInstance(SafeTrekInfoFragment.class), 1
            );
        }

    }

    @Override
    public void initViews() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ButtonOnlyBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself is the click listener, so onClick dispatches on the clicked view's
        // id.
        binding.button.setOnClickListener(this);
    }

    @Override
    public String getScreenName() {
        // Unlike the other screens in this flow, which return null, this one reports a named
        // screen.
        return "safety_button_toggle";
    }
}
