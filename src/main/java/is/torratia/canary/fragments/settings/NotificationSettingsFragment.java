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
import models.DeviceInfo;
import models.NotificationSetting;
import stores.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level notification menu for one location: motion, home health and offline.
 */
public class NotificationSettingsFragment extends SettingsFragment {

    private int location;
    private ListView listView;
    /**
     * Filled from SettingsStore on every resume. Devices without a notification setting are left
     * out.
     */
    private List<NotificationSetting> items = new ArrayList<>();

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
        View view = inflater.inflate(R.layout.fragment_settings_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.location = getArguments().getInt("location");
        this.listView = (ListView) view.findViewById(R.id.main_list_view);
        this.listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * This order sets the positions the item click listener receives.
     */
    private List<MenuItem> buildMenuItems() {
        List<MenuItem> items = new ArrayList<>();
        items.add(MenuItem.create(getActivity().getResources().getString(R.string.motion_notifications)));
        items.add(MenuItem.create(getActivity().getResources().getString(R.string.home_health_notifications)));
        items.add(MenuItem.create(getActivity().getResources().getString(R.string.offline_notifications)));
        return items;
    }

    /**
     * False when no device has a setting.
     */
    private boolean isAnyMotionEnabled() {
        for (NotificationSetting item : items) {
            if (item.motionEnabled) {
                return true;
            }
        }
        return false;
    }

    private boolean isAnyHealthEnabled() {
        for (NotificationSetting item : items) {
            if (item.healthEnabled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        toolbar.setSaveEnabled(this, false);
        toolbar.setRightButton(0);
        toolbar.setBackEnabled(true);
        toolbar.setTitle(R.string.notifications);

        // Reloading on resume picks up changes saved on the sub-screens, and the adapter is
        // rebuilt each time.
        reloadItems();

        MenuAdapter adapter = new MenuAdapter(getActivity(), buildMenuItems(), null);
        listView.setAdapter(adapter);
    }

    @Override
    public void save() {}

    private void reloadItems() {
        // Cleared first so repeated resumes do not append duplicates.
        items.clear();
        for (DeviceInfo device : SettingsStore.getDevices(location)) {

            NotificationSetting setting = SettingsStore.getNotificationSetting(device.deviceId);
            if (setting != null) {
                items.add(setting);
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "NotificationSettings";
    }
}
