package is.torratia.canary.util;

import android.content.Context;
import android.preference.PreferenceManager;

import is.torratia.canary.base.BaseApplication;

/**
 * Switches kept in the default shared preferences: background presence monitoring (on unless
 * turned off) and location logging (off unless turned on).
 */
public class Prefs {
    public static final String KEY_LOCATION_MONITORING = "location_monitoring_enabled";
    public static final String KEY_LOCATION_LOGGING = "location_logging_enabled";

    private static boolean get(String key, boolean defaultValue) {
        Context context = BaseApplication.getContext();
        if (context == null) return defaultValue;
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static boolean isLocationMonitoringEnabled() {
        return get(KEY_LOCATION_MONITORING, true);
    }

    public static boolean isLocationLoggingEnabled() {
        return get(KEY_LOCATION_LOGGING, false);
    }
}
