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

    /**
     * One tracked event: its category and action, then whatever details the caller has (label,
     * device, location id, entry id ...), written to the log with the identified customer's id.
     */
    public static void trackEvent(String category, String action, Object... details) {
        int userId = (preferences == null) ? 0 : preferences.getInt("user_id", 0);
        Log.i(TAG, category + " " + action + " " + java.util.Arrays.toString(details) + " user " + userId);
    }

    public static void logEvent(String category, String action, Object... details) {
        trackEvent(category, action, details);
    }

    public static void track(String category, String action, Object... details) {
        trackEvent(category, action, details);
    }

    public static void trackWithProperties(String category, String action, Object... details) {
        trackEvent(category, action, details);
    }

    /** The outcome of a Bluetooth set-up step, in onboarding or later (changing Wi-Fi). */
    public static void trackBleResult(boolean onboarding, String result, String detail) {
        trackEvent(onboarding ? "onboarding_ble" : "device_ble", result, detail);
    }

    public static void trackResult(boolean onboarding, String result, String detail) {
        trackEvent(onboarding ? "onboarding" : "device_settings", result, detail);
    }
}
