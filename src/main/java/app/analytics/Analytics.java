package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * The app's analytics front: it keeps the identified customer and writes each tracked event to
 * the log with that customer's id.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }

    public static void identify(Context context, int userId) {
        preferences.edit().putInt("user_id", userId).apply();
        Log.i(TAG, "identify " + userId);
    }

    /** One event: category, action, then the call's own properties (label, value, location ...). */
    public static void trackEvent(String category, String action, Object... properties) {
        Log.i(TAG, describe(category, action, properties));
    }

    public static void logEvent(String category, String action, Object... properties) {
        trackEvent(category, action, properties);
    }

    public static void track(String category, String action, Object... properties) {
        trackEvent(category, action, properties);
    }

    public static void trackWithProperties(String category, String action, Object... properties) {
        trackEvent(category, action, properties);
    }

    /** The outcome of a Bluetooth set-up step, in onboarding or later (changing Wi-Fi). */
    public static void trackBleResult(boolean onboarding, String result, String detail) {
        trackEvent(onboarding ? "onboarding_ble" : "device_ble", result, detail);
    }

    public static void trackResult(boolean onboarding, String result, String detail) {
        trackEvent(onboarding ? "onboarding" : "device_settings", result, detail);
    }

    private static String describe(String category, String action, Object[] properties) {
        StringBuilder text = new StringBuilder(category).append('/').append(action);
        if (properties != null) {
            for (Object property : properties) {
                text.append(' ').append(property);
            }
        }
        if (preferences != null) {
            text.append(" user=").append(preferences.getInt("user_id", 0));
        }
        return text.toString();
    }
}
