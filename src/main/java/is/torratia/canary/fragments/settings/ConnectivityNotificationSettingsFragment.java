/*
 * Shows a master switch for connectivity notifications at one location and, when the location has
 * more than one device, a checkbox per device in the footer. onViewCreated reads the location id
 * from the arguments, loads each device's settings from DeviceDatabase into notificationSettings,
 * builds the checkboxes and turns the switch on if any device has notifications on. Clicks on the
 * switch or a checkbox change only the in-memory DeviceSettings objects. onStop sends every one of
 * them through DeviceApi.applyDeviceSettings. Between onStart and onStop the fragment is
 * registered on EventBus, so a delayed BusEvent can rebuild the checkboxes.
 */
package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.DeviceApi;
import services.database.DeviceDatabase;
import app.databinding.SwitchRowBinding3;
import bus.Subscribe;
import events.BusEvent;
import app.dialogs.EventBus;
import app.dialogs.ViewAnimations;
import app.api.models.Device;
import app.api.models.DeviceSettings;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CustomCheckedView;
import is.torratia.canary.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ConnectivityNotificationSettingsFragment extends SettingsFragment
{
    public LayoutInflater mInflater;

    public SwitchRowBinding3 binding;

    /**
     * Live settings edited by the switch and the checkboxes. There is one entry per device in
     * locations that has stored settings, so this list can be shorter than locations.
     */
    public List<DeviceSettings> notificationSettings = new ArrayList<DeviceSettings>();

    /**
     * Copies made with the DeviceSettings copy constructor at load time, in the same order as
     * notificationSettings.
     */
    public List<DeviceSettings> originalSettings = new ArrayList<DeviceSettings>();

    public List<Device> locations;

    public int locationId;

    /**
     * Also returns true for an empty list, so a location with no stored settings starts with the
     * switch off.
     */
    private boolean allDisabled()
    {
        for (DeviceSettings settings : notificationSettings)
            if (settings.sendConnectivityNotifications)
                return false;
        return true;
    }

    private void loadSettings()
    {
        locations = DeviceDatabase.getDevicesForLocation(locationId);
        // Both lists are cleared before refilling, so loading again does not duplicate entries.
        notificationSettings.clear();
        originalSettings.clear();
        for (Device device : locations)
        {
            DeviceSettings settings = DeviceDatabase.getDeviceSettings(device.deviceId);
            // A device with no stored settings is skipped and gets no checkbox.
            if (settings == null)
            {
                continue;
            }

            notificationSettings.add(settings);
            originalSettings.add(new DeviceSettings(settings));
        }
    }

    private void rebuildCheckboxes()
    {
        // With one device or none, the switch alone controls notifications, so the footer is
        // hidden instead of filled.
        if (locations.size() > 1)
        {
            // Rows are cleared first, so a rebuild from the switch or from a BusEvent does not add
            // a second set.
            binding.footer.removeAllViews();
            for (Device device : locations)
            {
                // Match up settings to correct device
                DeviceSettings matching = null;
                // Settings are paired to a device by comparing deviceId with
                // AppUtils.getIdFromUri(resourceUri). A device with no matching entry is left out.
                for (DeviceSettings settings : notificationSettings)
                    if (device.deviceId == AppUtils.getIdFromUri(settings.resourceUri))
                    {
                        matching = settings;
                        break;
                    }

                if (matching != null)
                {
                    addCheckbox(device, matching);
                }
            }
        }
        else
        {
            binding.footer.setVisibility(View.GONE);
        }
    }

    private void addCheckbox(Device device, final DeviceSettings deviceSettings)
    {
        // Inflated without attaching so that it can be added to the footer explicitly below.
        CustomCheckedView checkbox = (CustomCheckedView) mInflater.inflate(
                R.layout.checked_row, (ViewGroup)getView(), false);

        checkbox.getTitleView().setText(device.name);
        final CustomCheckedView finalCheckbox = checkbox;
        binding.footer.addView(checkbox);
        checkbox.setChecked(deviceSettings.sendConnectivityNotifications);
        checkbox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Flips the shared DeviceSettings object itself, so onStop later saves this
                // change; the view is then set to the new value.
                deviceSettings.sendConnectivityNotifications = !deviceSettings.sendConnectivityNotifications;
                finalCheckbox.setChecked(deviceSettings.sendConnectivityNotifications);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = SwitchRowBinding3.inflate(inflater);

        return binding.getRoot();
    }

    public static ConnectivityNotificationSettingsFragment newInstance(int area_id)
    {
        Bundle args = new Bundle();
        // Stored under "location_id", the key onViewCreated reads back.
        args.putInt("location_id", area_id);

        ConnectivityNotificationSettingsFragment fragment = new ConnectivityNotificationSettingsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        host.setHeaderTitle(R.string.connection_notifications);
        host.setRightButtonText(0);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Paired with the unregister in onStop, so onEvent runs only while the fragment is
        // started.
        EventBus.register(this);
    }

    @Override
    public void onStop()
    {
        EventBus.unregister(this);

        for (DeviceSettings deviceSettings : notificationSettings)
        {

            // While the master switch is off, every device is saved with notifications off,
            // whatever its checkbox says.
            if(!binding.toggle.isChecked())
            {
                deviceSettings.sendConnectivityNotifications = false;
            }

            // Called for each entry, whether or not it changed.
            DeviceApi.applyDeviceSettings(getContext(), deviceSettings);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before loadSettings, which looks up devices by this id.
        locationId = getArguments().getInt("location_id");

        mInflater = LayoutInflater.from(getContext());
        loadSettings();
        rebuildCheckboxes();
        binding.toggle.setChecked(!allDisabled());
        binding.container.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Sets every device to the switch's new state, replacing any per-device choices.
                binding.toggle.toggle();
                for (DeviceSettings settings : notificationSettings)
                    settings.sendConnectivityNotifications = binding.toggle.isChecked();

                if (locations.size() > 1)
                {
                    if (binding.toggle.isChecked())
                    {
                        rebuildCheckboxes();
                        ViewAnimations.expand(binding.row, getActivity(), 250L);
                    }
                    else
                    {
                        ViewAnimations.collapse(binding.row, getActivity(), 250L);
                        // Posted with the same 250 ms delay as the collapse, so onEvent rebuilds
                        // the checkboxes once the row has closed.
                        EventBus.postDelayed(new BusEvent(), 250L);
                    }
                }
            }
        });

        // If the switch starts off, the row is hidden and the footer that rebuildCheckboxes just
        // filled is emptied.
        if (!binding.toggle.isChecked())
        {
            binding.row.setVisibility(View.GONE);
            binding.footer.removeAllViews();
        }

        // With fewer than two settings entries there is nothing to choose per device, so the row
        // stays hidden even when the switch is on.
        if (notificationSettings.size() < 2)
        {
            binding.row.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(BusEvent event)
    {
        rebuildCheckboxes();
    }

    @Override
    public String getScreenName()
    {
        return "connection_notification_settings";
    }

    public void onSubmit()
    {
    }

    @Override
    public void initViews()
    {
    }
}
