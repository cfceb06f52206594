/*
 * Edits the motion detection threshold of each device at one location, or one threshold shared by
 * all of them. loadSettings reads the devices and their settings from DeviceDatabase and keeps a
 * separate copy of each setting. The rows then show either one SeekBar per device
 * (rebuildSettingViews) or a single shared one (applyToAll), chosen by the segmented control. Each
 * row's SeekBarListener is given the DeviceSettings object it shows. updateSaveButton enables Save
 * only while some setting differs from its copy, and save sends every setting through DeviceApi
 * and goes back.
 */
package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import info.hoang8f.android.segmented.SegmentedGroup;

import is.torratia.canary.R;
import is.torratia.canary.ui.BaseActivity;
import is.torratia.canary.util.AnalyticsLogger;
import is.torratia.canary.util.ConnectivityUtils;
import is.torratia.canary.util.MathUtils;

import app.api.DeviceApi;
import app.api.models.Device;
import app.api.models.DeviceSettings;
import services.database.DeviceDatabase;

import java.util.ArrayList;
import java.util.List;

public class MotionNotificationSettingsFragment extends SettingsFragment {

    /**
     * Location id taken from the arguments written by newInstance.
     */
    private int location;
    private List<Device> devices;
    private LinearLayout settingsLayout;
    private LayoutInflater inflater;

    /**
     * settings and originalSettings are parallel lists, filled together in loadSettings.
     * updateSaveButton relies on equal indexes.
     */
    List<DeviceSettings> settings = new ArrayList<>();
    private List<DeviceSettings> originalSettings = new ArrayList<>();

    public static MotionNotificationSettingsFragment newInstance(int location) {
        MotionNotificationSettingsFragment fragment = new MotionNotificationSettingsFragment();
        Bundle args = new Bundle();
        args.putInt("location", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_motion_notificaions_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SegmentedGroup segmentedGroup = view.findViewById(R.id.segmented_group);
        segmentedGroup.setOnCheckedChangeListener(new SegmentedCheckedListener(this));

        // getArguments returns null unless the fragment was made through newInstance, so other
        // construction fails here.
        this.location = getArguments().getInt("location");
        this.settingsLayout = view.findViewById(R.id.notification_settings_layout);

        inflater = LayoutInflater.from(getActivity());

        // Must run before the branch below, which reads devices.
        loadSettings();

        // With one device the shared row is used and the segmented control is hidden. Otherwise
        // "set all" is checked when all settings are equal, including when there are none, and
        // "set each" when they differ.
        if (devices.size() == 1) {
            applyToAll();
            segmentedGroup.setVisibility(View.GONE);
        } else if (allSettingsMatch()) {
            segmentedGroup.check(R.id.set_all_btn);
        } else {
            segmentedGroup.check(R.id.set_each_btn);
        }

        // Right after loading each setting equals its copy, so Save starts disabled unless
        // applyToAll changed a threshold.
        updateSaveButton();
    }

    /**
     * Devices without a setting are skipped in settings, so list indexes differ from device
     * indexes. Rows are therefore matched by the device id parsed from resourceUri.
     */
    final void rebuildSettingViews() {
        // Example: for devices A, B and C where only A and C have settings, settings holds two
        // entries and only A and C get rows.
        settingsLayout.removeAllViews();

        DeviceSettings setting;
        for (Device device : devices) {
            setting = null;
            for (DeviceSettings s : settings) {

                if (device.deviceId == ConnectivityUtils.parseId(s.resourceUri)) {
                    setting = s;
                    break;
                }
            }

            if (setting != null) {
                addSettingRow(setting, device);
            }
        }
    }

    /**
     * Copies the first setting's threshold into every setting at once, so a later save sends that
     * value to each device. The single row passes a null device, which hides the name text.
     */
    final void applyToAll() {
        settingsLayout.removeAllViews();
        if (!settings.isEmpty()) {
            DeviceSettings setting = settings.get(0);
            for (DeviceSettings s : settings) {
                s.detectionThreshold = setting.detectionThreshold;
            }

            addSettingRow(setting, null);
        }
    }

    private void addSettingRow(DeviceSettings setting, Device device) {
        View settingView = inflater.inflate(R.layout.listview_device_motion_settings, null, false);

        TextView textView = settingView.findViewById(R.id.disarm_text_view);

        if (device == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(device.name);
        }

        SeekBar seekBar = settingView.findViewById(R.id.notification_progress_bar);
        // The threshold is inverted onto the bar. With a max of 100, a threshold of 0.25 gives 100
        // − 25 = 75, and 1.0 gives 0. The cast truncates any fraction.
        int progress = seekBar.getMax() - (int) (setting.detectionThreshold * seekBar.getMax());
        seekBar.setProgress(mapSeekValue(progress));

        SeekBarListener seekBarListener = new SeekBarListener(this, device, setting);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        ViewTreeObserver vto = seekBar.getViewTreeObserver();
        vto.addOnPreDrawListener(new PreDrawListener(this, seekBar));

        settingsLayout.addView(settingView);
    }

    /**
     * Whatever roundTo returns is then shifted: 10 becomes 6 and 90 becomes 94, for example. 0,
     * 50, 100 and any value not listed pass through unchanged.
     */
    private int mapSeekValue(int value) {
        int tmp = (int) MathUtils.roundTo(value, 10);
        switch (tmp) {
            case 10 : tmp = 6; break;
            case 20 : tmp = 17; break;
            case 30 : tmp = 28; break;
            case 40 : tmp = 39; break;
            case 60 : tmp = 61; break;
            case 70 : tmp = 72; break;
            case 80 : tmp = 83; break;
            case 90 : tmp = 94; break;
        }

        return tmp;
    }

    private void loadSettings() {
        this.devices = DeviceDatabase.getDevicesForLocation(location);
        // Clearing both lists lets a repeated load start over without duplicates and keeps the two
        // lists the same length.
        settings.clear();
        originalSettings.clear();
        DeviceSettings setting;
        for (Device device : devices) {
            setting = DeviceDatabase.getDeviceSettings(device.deviceId);
            // Devices with no setting add to neither list, so index i in both lists always refers
            // to the same device.
            if (setting != null) {
                settings.add(setting);
                // A separate DeviceSettings built from the loaded one keeps the loaded state
                // for comparison.
                originalSettings.add(new DeviceSettings(setting));
            }
        }

        AnalyticsLogger.log("MotionNotificationSettingsFragment", String.valueOf(settings.size()));
    }

    final void updateSaveButton() {
        DeviceSettings setting;
        // The first setting that differs from its copy enables Save with a click listener that
        // calls save. When there are no settings the loop does nothing and Save stays disabled.
        for (int i = 0; i < originalSettings.size(); i++) {
            setting = settings.get(i);
            DeviceSettings originalSetting = originalSettings.get(i);

            if (!setting.equals(originalSetting)) {
                host.setNextEnabled((View.OnClickListener) v -> save(), true);
                return;
            }
        }

        host.setNextEnabled(this, false);
    }

    private boolean allSettingsMatch() {
        // An empty list counts as all matching.
        if (!settings.isEmpty()) {
            DeviceSettings setting = settings.get(0);
            for (DeviceSettings s : settings) {
                if (!s.equals(setting)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        host.setTitle(R.string.motion_notifications_header);
        host.setRightButtonText(R.string.save);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void save() {
        // Offline, nothing is sent and the screen stays open. Online, each setting is sent in its
        // own call, then the activity goes back.
        if (((BaseActivity) getActivity()).isOnline()) {
            for (DeviceSettings setting: settings) {
                DeviceApi.applyDeviceSettings(getContext(), setting);
            }

            getActivity().onBackPressed();
        }
    }

    @Override
    public String getScreenName() {
        return "MotionNotificationSettings";
    }

    @Override
    public void initViews() {}

}
