/*
 * Lets the user choose, per device at one location, whether connectivity notifications are sent,
 * with a master toggle over all of them. loadSettings reads the location's devices and their
 * settings from DeviceDatabase into settings plus a parallel list of baseline objects.
 * populateDevices draws a tappable row per matched device, and each tap flips the shared setting
 * object and calls checkForChanges, which enables the host's save action. onSave sends every
 * setting through DeviceApi, forcing all of them off when the toggle is unchecked. Settings must
 * be loaded before rows are drawn or checkForChanges runs.
 */
package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.DeviceApi;
import services.database.DeviceDatabase;
import events.RefreshEvent;
import is.torratia.canary.R;
import is.torratia.canary.ui.BaseActivity;
import is.torratia.canary.util.ConnectivityUtils;
import app.dialogs.EventBus;
import app.api.models.Device;
import app.api.models.DeviceSettings;

import java.util.ArrayList;
import java.util.List;

public class OfflineNotificationSettingsFragment extends SettingsFragment {

    /**
     * Live setting objects that the rows edit in place; index i matches index i of
     * originalSettings because both lists are filled in the same loop.
     */
    List<DeviceSettings> settings = new ArrayList<>();
    LinearLayout optionsLayout;
    CheckBox toggleCheckBox;

    /**
     * Baseline objects built from each loaded setting, left unedited and read only by
     * checkForChanges to detect edits.
     */
    private List<DeviceSettings> originalSettings = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private int locationId;
    private List<Device> devices;

    public static OfflineNotificationSettingsFragment newInstance(int location) {
        OfflineNotificationSettingsFragment fragment = new OfflineNotificationSettingsFragment();
        Bundle args = new Bundle();
        args.putInt("location", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offline_notificaions_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The location id must be read before loadSettings, which queries the database by it.
        locationId = getArguments().getInt("location");
        optionsLayout = view.findViewById(R.id.mode_settings_options);
        layoutInflater = LayoutInflater.from(getActivity());
        loadSettings();
        populateDevices();

        View checkboxLayout = view.findViewById(R.id.offline_settings_toggle_layout);

        toggleCheckBox = view.findViewById(R.id.mode_setting_checkbox);
        // The toggle starts on if at least one setting sends notifications; with no settings at
        // all areAllNotificationsOff returns true, so it starts off.
        toggleCheckBox.setChecked(!areAllNotificationsOff());
        checkboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole toggle layout is the click target, so the checkbox is flipped here by
                // hand, and then rows are rebuilt or cleared to match the new state.
                toggleCheckBox.setChecked(!toggleCheckBox.isChecked());

                if (toggleCheckBox.isChecked()) {
                    populateDevices();
                } else {
                    optionsLayout.removeAllViews();
                }
                checkForChanges();
            }
        });

        // populateDevices already ran above, so rows drawn while the toggle starts off are removed
        // here.
        if (!toggleCheckBox.isChecked()) {
            optionsLayout.removeAllViews();
        }
    }

    @bus.Subscribe
    public void onRefreshEvent(RefreshEvent ev) {
        // Rows are rebuilt from the in-memory settings rather than reloaded, so unsaved edits
        // survive a refresh; nothing is drawn while the toggle is off.
        if (toggleCheckBox.isChecked()) {
            populateDevices();
        }
    }

    private boolean areAllNotificationsOff() {
        for(DeviceSettings setting : settings) {
            if(setting.sendConnectivityNotifications) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds all rows. A device is matched to its setting by the id parsed from resourceUri; a
     * device with no matching setting gets no row.
     */
    void populateDevices() {
        // Per-device rows are only listed when the location has more than one device
        if (devices.size() > 1) {
            optionsLayout.removeAllViews();
            for (Device device : devices) {
                DeviceSettings currentSetting = null;
                for (DeviceSettings setting : settings) {
                    // The search stops at the first setting whose parsed id equals the device id,
                    // so any later setting for the same device is ignored.
                    if (device.deviceId == ConnectivityUtils.getIdFromUri(setting.resourceUri)) {
                        currentSetting = setting;
                        break;
                    }
                }
                if (currentSetting != null) {
                   addDeviceRow(device, currentSetting);
                }
            }
        }
    }

    private void addDeviceRow(Device deviceInfo, final DeviceSettings setting) {
        // The row takes layout params from the fragment's root view but is not attached there; it
        // is added to optionsLayout below.
        View row = layoutInflater.inflate(R.layout.offline_device_notifcation, (ViewGroup) getView(), false);
        TextView descriptionText = row.findViewById(R.id.disarm_text_view);
        descriptionText.setText(deviceInfo.name);
        optionsLayout.addView(row);

        final ImageView checkMark = row.findViewById(R.id.disarm_check_mark);
        if (setting.sendConnectivityNotifications) {
            checkMark.setVisibility(View.VISIBLE);
        } else {
            checkMark.setVisibility(View.INVISIBLE);
        }

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mutates the object held in settings, so checkForChanges and onSave see the
                // edit without any copying back.
                setting.sendConnectivityNotifications = !setting.sendConnectivityNotifications;
                if (setting.sendConnectivityNotifications) {
                    checkMark.setVisibility(View.VISIBLE);
                } else {
                    checkMark.setVisibility(View.INVISIBLE);
                }
                checkForChanges();
            }

        });
    }

    private void loadSettings() {
        devices = DeviceDatabase.getDevicesForLocation(locationId);
        // Both lists are cleared so a repeat call doesn't append duplicates; devices with no
        // stored setting are skipped, so settings can be shorter than devices.
        settings.clear();
        originalSettings.clear();

        for (Device device : devices) {
            DeviceSettings setting = DeviceDatabase.getDeviceSettings(device.deviceId);
            if (setting != null) {
                settings.add(setting);
                originalSettings.add(new DeviceSettings(setting));
            }
        }
    }

    /**
     * Save is enabled as soon as any setting differs by equals from its baseline at the same
     * index, or is still enabled while the master toggle is off.
     */
    void checkForChanges() {
        // Example: with the toggle unchecked and one setting still true, the second test enables
        // save even when nothing was edited, because saving would turn that setting off.
        for (int i = 0; i < originalSettings.size(); i++) {
            if (!settings.get(i).equals(originalSettings.get(i))
                    || (!toggleCheckBox.isChecked() && settings.get(i).sendConnectivityNotifications)) {
                // When enabled, the host's next action calls onSave.
                host.setNextEnabled((View.OnClickListener) v -> onSave(), true);
                return;
            }
        }
        host.setNextEnabled(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        host.setHeaderTitle(R.string.offline_notifications);
        host.setRightButtonText(R.string.save);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits onRefreshEvent to the started
        // state, after the view and toggle have been set up.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    public void onSave() {
        // When offline nothing is sent and the screen stays open.
        if (((BaseActivity) getActivity()).isOnline()) {
            for (DeviceSettings setting : settings) {
                // An unchecked toggle overrides the per-device choices, so every setting is sent
                // with notifications off.
                if (!toggleCheckBox.isChecked()) {
                    setting.sendConnectivityNotifications = false;
                }
                DeviceApi.applyDeviceSettings(getContext(), setting);
            }
            // The screen is left once a request has been issued for every setting.
            getActivity().onBackPressed();
        }
    }

    @Override
    public String getScreenName() {
        return "OfflineNotificationSettings";
    }

    @Override
    public void initViews() {}
}
