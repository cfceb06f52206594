/*
 * Serves as the cable step of setup. It picks an illustration by whether an "ssid" argument is
 * present and keeps the next button in line with headset-plug broadcasts. On next, it checks the
 * music volume and RECORD_AUDIO permission: if either is missing it opens AdjustVolumeFragment,
 * which waits for both. Otherwise it jumps straight to the fragment AdjustVolumeFragment would
 * open. The headset receiver lives on the application context between onResume and onPause.
 */
package is.torratia.canary.fragments.setup;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import databinding.ConnectCableBinding;

import is.torratia.canary.R;

public class ConnectCableSetUpFragment extends SetUpBaseFragment {

    private ConnectCableBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConnectCableBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String ssid = getArguments().getString("ssid");
        // A null "ssid" selects the ethernet illustration; any value, even empty, selects the wifi
        // one.
        if (ssid == null) {
            binding.cableImage.setImageResource(R.drawable.audio_ethernet_aio);
        } else {
            binding.cableImage.setImageResource(R.drawable.audio_wifi_aio);
        }

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedToNextStep();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setupHost.setBackEnabled(false);
        setupHost.showToolbar();
        setupHost.setHelpListener(this, true);
        setupHost.setTitle(R.string.canary);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Registered on the application context, so onPause must unregister from that same
        // context.
        getActivity().getApplicationContext().registerReceiver(headsetReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getApplicationContext().unregisterReceiver(headsetReceiver);
    }

    @Override
    public void onHelpRequested() {
        showFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_AUDIO));
    }

    // the next button is only enabled while a headset with a microphone is plugged in
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                int headset = intent.getIntExtra("state", -1);
                int microphone = intent.getIntExtra("microphone", -1);
                // A state of 1 with microphone 0 disables the button. State 1 with microphone 1
                // enables it. Unplugged or missing state (0 or -1) disables it.
                if (headset == 1 && microphone != 1) {
                    binding.nextButton.setEnabled(false);
                } else if (headset == 1) {
                    binding.nextButton.setEnabled(true);
                } else {
                    binding.nextButton.setEnabled(false);
                }
            }
        }
    };

    private void proceedToNextStep() {
        AudioManager audioManager = (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // For example, with a maximum of 15 and a current volume of 15 this is true, while 14
        // makes it false.
        boolean atMaxVolume = volume >= maxVolume;

        boolean havePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

        // Either gap sends the user to AdjustVolumeFragment, which stays until volume, permission
        // and headset all hold.
        if (!atMaxVolume || !havePermission) {
            openAdjustVolume();
        } else {
            openDeviceSetupOrPowerCycle();
        }
    }

    private void openDeviceSetupOrPowerCycle() {
        // Uses the same "changing_wifi" choice as AdjustVolumeFragment.proceedIfReady, so both
        // paths end at the same fragment.
        if (getArguments().getBoolean("changing_wifi", false)) {
            addFragment(createFragment(PowerCycleCanaryFragment.class), 1);
        } else {
            addFragment(createFragment(DeviceAudioSetupFragment.class), 1);
        }
    }

    private void openAdjustVolume() {
        addFragment(createFragment(AdjustVolumeFragment.class), 1);
    }

    /**
     * The args must not be null, because onViewCreated and openDeviceSetupOrPowerCycle read from
     * getArguments().
     */
    public static ConnectCableSetUpFragment newInstance(Bundle args) {
        ConnectCableSetUpFragment fragment = new ConnectCableSetUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "secure_setup_cable";
    }
}
