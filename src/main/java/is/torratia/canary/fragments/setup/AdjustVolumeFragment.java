/*
 * Holds this setup step until three things are true at once: a headset that reports a microphone
 * is plugged in, the music stream is at its maximum volume, and RECORD_AUDIO is granted. The
 * headset receiver sets headsetWithMic and the seek bar listener sets atMaxVolume, and each of
 * them then calls proceedIfReady, which checks the permission again and adds the next fragment.
 * The receiver and a Settings.System content observer are registered in onResume and unregistered
 * in onPause, so those calls must stay paired. The observer moves the seek bar when the volume
 * changes elsewhere, and that fires the listener again.
 */
package is.torratia.canary.fragments.setup;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import databinding.AdjustVolumeBinding;

import is.torratia.canary.R;
import is.torratia.canary.util.PermissionUtils;

public class AdjustVolumeFragment extends SetUpBaseFragment {

    private AudioManager audioManager;
    private VolumeSettingsObserver volumeObserver;

    /**
     * Set only by headsetReceiver. It starts false, so a headset counts only once a headset-plug
     * broadcast has been received.
     */
    private boolean headsetWithMic;
    /**
     * Set only by the seek bar listener. updateVolumeState reads the volume itself but never
     * writes this flag.
     */
    private boolean atMaxVolume;

    private AdjustVolumeBinding binding;

    // moves on once a headset with microphone is plugged in, the volume is at max and recording is allowed
    private void proceedIfReady() {
        // The permission is checked on every call because neither flag tracks it, and it can
        // change while the screen is open.
        boolean havePermissions = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (headsetWithMic && atMaxVolume && havePermissions) {
            // With "changing_wifi" the flow goes to PowerCycleCanaryFragment, otherwise to
            // DeviceAudioSetupFragment. ConnectCableSetUpFragment makes the same choice. This line
            // needs non-null arguments.
            if (getArguments().getBoolean("changing_wifi", false)) {
                setupDeviceForUpdate();
            } else {
                addFragment(createFragment(DeviceAudioSetupFragment.class), 1);
            }
        }
    }

    private void setupDeviceForUpdate() {
        addFragment(createFragment(PowerCycleCanaryFragment.class), 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AdjustVolumeBinding.inflate(inflater);
        return  binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        // Captured once for the listener. The bar's maximum is set to the same value further down.
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a drag by the user changes the system volume. The setProgress calls from
                // onResume and the observer arrive with fromUser false and only recompute the
                // flag.
                if (fromUser) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }

                // Reads the volume back instead of trusting progress, so the flag reflects the
                // real stream. For example, with a maximum of 15, dragging to 15 reads back 15, so
                // atMaxVolume becomes true.
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                atMaxVolume = volume >= maxVolume;
                proceedIfReady();

                // Snaps the bar to the volume actually applied, so the bar and the stream cannot
                // drift apart.
                seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        binding.volumeSeekBar.setMax(maxVolume);

        // The Handler is created on the main thread, so onChange runs there and can update the
        // seek bar.
        volumeObserver = new VolumeSettingsObserver(new Handler());
        updateVolumeState();

        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.infinite_slide_left);
        binding.slideImage.startAnimation(slide);
    }

    /**
     * Has three outcomes. Without the permission it only wires the request button. With the
     * permission and full volume it defers to proceedIfReady, which also needs the headset.
     * Otherwise it swaps the permission button for the volume controls.
     */
    private void updateVolumeState() {
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        boolean havePermissions = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

        // In this branch the layout is left as inflated; only the click handler is added.
        if (!havePermissions) {
            binding.permissionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 121 is matched in onRequestPermissionsResult, which re-runs
                    // this method.
                    requestPermissions(
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            121
                    );
                }
            });
        } else if (volume >= maxVolume) {
            proceedIfReady();
        } else {
            binding.permissionButton.setVisibility(View.GONE);
            binding.volumeContainer.setVisibility(View.VISIBLE);
            binding.titleText.setText(R.string.adjust_volume);
            binding.messageText.setText(R.string.your_phones_volume_to_low);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes both onResume registrations. unregisterReceiver throws for a receiver that is not
        // registered, so the two lifecycle methods must stay paired.
        this.getContext().getContentResolver().unregisterContentObserver(volumeObserver);
        this.getContext().unregisterReceiver(headsetReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing true for descendants means any change under Settings.System triggers onChange,
        // including volume changes.
        this.getContext().getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);

        // Syncs the bar on every resume. When the value differs, this fires the listener, which
        // recomputes atMaxVolume.
        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        binding.volumeSeekBar.setProgress(volume);

        setupHost.setTitle(R.string.activate);
        setupHost.showToolbar();
        setupHost.setHelpListener(this, true);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        this.getContext().registerReceiver(headsetReceiver, intentFilter);
    }

    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // An ACTION_HEADSET_PLUG "state" of 1 means plugged in, and "microphone" of 1
                // means the headset has a mic. A missing extra becomes -1 and counts as absent.
                int headset = intent.getIntExtra("state", -1);
                int microphone = intent.getIntExtra("microphone", -1);
                headsetWithMic = headset == 1 && microphone == 1;
                proceedIfReady();
            }
        }
    };

    @Override
    public void onHelpRequested() {
        showFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_AUDIO));
    }

    /**
     * Mirrors the current music volume into the seek bar. The bar's listener then does the flag
     * update and the readiness check.
     */
    private class VolumeSettingsObserver extends ContentObserver {
        VolumeSettingsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            binding.volumeSeekBar.setProgress(volume);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Refreshes the screen only for request 121, and only when
        // PermissionUtils.verifyPermissions accepts the result.
        if (requestCode == 121 && PermissionUtils.verifyPermissions(permissions, grantResults, getActivity())) {
            updateVolumeState();
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
