package is.torratia.canary.fragments.settings;

import android.widget.RadioGroup;

import is.torratia.canary.R;

/**
 * The "all devices" / "each device" choice of MotionNotificationSettingsFragment: one shared row
 * or one row per device, then the save button follows the change.
 */
public class SegmentedCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final MotionNotificationSettingsFragment fragment;

    public SegmentedCheckedListener(MotionNotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.set_all_btn) {
            fragment.applyToAll();
        } else {
            fragment.rebuildSettingViews();
        }
        fragment.updateSaveButton();
    }
}
