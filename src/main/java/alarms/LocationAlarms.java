package alarms;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Whether the app raises a location's alarms (its notifications) on this phone; a new location has
 * them on. Kept in the app's preferences, one flag a location.
 */
public class LocationAlarms {

    private static String key(int locationId) {
        return "location_alarms_" + locationId;
    }

    public static void setLocationEnabled(Context context, int locationId, boolean enabled) {
        if (context == null) return;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key(locationId), enabled).apply();
    }

    public static boolean isLocationEnabled(Context context, int locationId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key(locationId), true);
    }
}
