/*
 * Notifications settings menu with three rows: motion, home health and offline notifications. On
 * every resume it turns off the next button, sets the toolbar, rereads the location's device
 * settings into items and builds a new adapter. Row taps go to SettingsItemClickListener.
 * isAnyMotionEnabled and isAnyHealthEnabled reduce the reloaded settings to one yes or no each.
 */
package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import is.torratia.canary.R;

import adapters.MenuAdapter;
import menu.MenuItem;
import app.api.models.Device;
import app.api.models.DeviceSettings;
import services.database.DeviceDatabase;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsFragment extends SettingsFragment {

    private int location;
    private ListView listView;
    /**
     * Filled from DeviceDatabase on every resume. Devices without a notification setting are left
     * out.
     */
    private List<DeviceSettings> items = new ArrayList<>();

    /**
     * Created when the fragment is constructed, before any view exists, and attached to the list
     * in onViewCreated.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SettingsItemClickListener(this);

    public static NotificationSettingsFragment newInstance(int location) {
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        Bundle args = new Bundle();
        args.putInt("location", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the arguments set by newInstance.
        this.location = getArguments().getInt("location");
        this.listView = view.findViewById(R.id.main_list_view);
        this.listView.setOnItemClickListener(itemClickListener);
    }

    private List<MenuItem> buildMenuItems() {
        List<MenuItem> items = new ArrayList<>();
        // The row order here (motion, home health, offline) gives the positions the click listener
        // receives.
        items.add(MenuItem.create(getActivity().getResources().getString(R.string.motion_notifications)));
        items.add(MenuItem.create(getActivity().getResources().getString(R.string.home_health_notifications)));
        items.add(MenuItem.create(getActivity().getResources().getString(R.string.offline_notifications)));
        return items;
    }

    /**
     * Example: thresholds 1.0 and 0.6 give true, while all at 1.0 or an empty list give false.
     */
    private boolean isAnyMotionEnabled() {
        for (DeviceSettings item : items) {
            if (item.detectionThreshold < 1f) { // at 1 no motion reaches the threshold
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as one device sends home health notifications. An empty list gives false.
     */
    private boolean isAnyHealthEnabled() {
        for (DeviceSettings item : items) {
            if (item.sendHomehealthNotifications) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        host.setNextEnabled(this, false);
        host.setRightButtonText(0);
        host.setBackEnabled(true);
        host.setTitle(R.string.notifications);

        // Reloading comes before the adapter is built, so any change made on a screen opened from
        // here is picked up when the user returns.
        reloadItems();

        MenuAdapter adapter = new MenuAdapter(getActivity(), buildMenuItems(), null);
        listView.setAdapter(adapter);
    }

    public void save() {}

    @Override
    public void initViews() {}

    private void reloadItems() {
        // The list is cleared first so reloading on each resume does not add a device twice.
        items.clear();
        for (Device device : DeviceDatabase.getDevicesForLocation(location)) {

            DeviceSettings setting = DeviceDatabase.getDeviceSettings(device.deviceId);
            if (setting != null) {
                items.add(setting);
            }
        }
    }

    @Override
    public String getScreenName() {
        return "NotificationSettings";
    }
}
