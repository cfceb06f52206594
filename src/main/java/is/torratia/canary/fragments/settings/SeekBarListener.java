package is.torratia.canary.fragments.settings;

import android.widget.SeekBar;

import app.api.models.Device;
import app.api.models.DeviceSettings;

/**
 * A motion-sensitivity bar of MotionNotificationSettingsFragment. On release the bar's value is
 * stored inversely (a full bar is threshold 0) in the row's setting, or, on the shared row (no
 * device), in every setting; then the save button follows the change.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final MotionNotificationSettingsFragment fragment;
    private final Device device;
    private final DeviceSettings setting;

    public SeekBarListener(MotionNotificationSettingsFragment fragment, Device device, DeviceSettings setting) {
        this.fragment = fragment;
        this.device = device;
        this.setting = setting;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        float threshold = (seekBar.getMax() - seekBar.getProgress()) / (float) seekBar.getMax();
        if (device == null) {
            for (DeviceSettings s : fragment.settings) {
                s.detectionThreshold = threshold;
            }
        }
        setting.detectionThreshold = threshold;
        fragment.updateSaveButton();
    }
}
