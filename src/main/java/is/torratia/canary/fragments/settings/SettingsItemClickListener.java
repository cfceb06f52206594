package is.torratia.canary.fragments.settings;

import android.view.View;
import android.widget.AdapterView;

/**
 * The rows of NotificationSettingsFragment, in the order its buildMenuItems adds them: motion,
 * home health, offline; each opens that screen for the fragment's location.
 */
public class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    private final NotificationSettingsFragment fragment;

    public SettingsItemClickListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int location = fragment.requireArguments().getInt("location");
        switch (position) {
            case 0:
                fragment.addFragment(MotionNotificationSettingsFragment.newInstance(location), 1);
                break;
            case 1:
                fragment.addFragment(HomeHealthNotificationSettingsFragment.newInstance(location), 1);
                break;
            case 2:
                fragment.addFragment(OfflineNotificationSettingsFragment.newInstance(location), 1);
                break;
        }
    }
}
