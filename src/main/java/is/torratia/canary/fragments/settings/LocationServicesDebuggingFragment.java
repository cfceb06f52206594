/*
 * Debug screen with two switch rows that mirror two flags kept by LocationPromptPrefs.
 * onViewCreated loads both stored states into the switches and registers this fragment as the
 * click listener for both rows. onClick flips the tapped row's switch and writes its new state
 * back.
 */
package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.databinding.SwitchSettingsBinding;

import is.torratia.canary.R;

import app.dialogs.LocationPromptPrefs;

public class LocationServicesDebuggingFragment extends SettingsFragment implements View.OnClickListener {

    public SwitchSettingsBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SwitchSettingsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        host.setHeaderMode(0);
        host.setHeaderTitle(R.string.location_services_debugging);
    }

    public static LocationServicesDebuggingFragment newInstance() {
        return new LocationServicesDebuggingFragment();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The switches take their stored values before the click listeners are attached.
        binding.secondSwitch.setChecked(LocationPromptPrefs.isSecondDebugOptionEnabled(getContext()));
        binding.settingsSwitch.setChecked(LocationPromptPrefs.isFirstDebugOptionEnabled(getContext()));

        binding.settingsRow.setOnClickListener(this);
        binding.secondRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Routes by view id, so each row must carry the matching id, and a click with any other id
        // changes nothing. Each preference is written from the switch's state after toggling, so
        // the two stay in step.
        switch (view.getId()) {
            case R.id.first_settings_row:
                binding.settingsSwitch.toggle();
                LocationPromptPrefs.setFirstDebugOptionEnabled(getContext(), binding.settingsSwitch.isChecked());
                break;
            case R.id.subtitleText:
                binding.secondSwitch.toggle();
                LocationPromptPrefs.setSecondDebugOptionEnabled(getContext(), binding.secondSwitch.isChecked());
                break;
        }
    }
}
