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

    /** A screen shown (its analytics name); a null or empty name is not tracked. */
    public static void trackScreen(String screenName) {
        if (screenName == null || screenName.isEmpty()) return;
        trackEvent("screen", screenName);
    }

    public static void trackScreenView(String screenName) {
        trackScreen(screenName);
    }

    public static void trackTimelineView(String category, String action, Object... details) {
        trackEvent(category, action, details);
    }

    public static void trackTimelineAction(String category, String action, Object... details) {
        trackEvent(category, action, details);
    }

    public static void trackStructuredEvent(String category, String action, Object... details) {
        trackEvent(category, action, details);
    }

    public static void trackDetailedEvent(String category, String action, Object... details) {
        trackEvent(category, action, details);
    }

    public static void logEventWithLabel(String category, String action, Object... details) {
        trackEvent(category, action, details);
    }

    public static void logError(String error) {
        Log.e(TAG, error);
    }

    public static void trackSchemaEvent(String schema, Object payload) {
        trackEvent("schema", schema, payload);
    }

    /** Forgets the identified customer (sign-out). */
    public static void reset() {
        if (preferences != null) preferences.edit().remove("user_id").apply();
    }

    /** A user action in a feature (category), with any details. */
    public static void trackAction(String category, String action, Object... details) {
        trackEvent(category, action, details);
    }

    /** A tap on a call to action, with its label and details. */
    public static void trackCta(String category, String action, Object... details) {
        trackEvent(category, action, details);
    }

    /** An event about one device (its uuid and location among the details). */
    public static void trackDeviceEvent(String category, String action, Object... details) {
        trackEvent(category, action, details);
    }

    /** An emergency action (siren, emergency call, help request). */
    public static void logEmergencyEvent(String category, String action, Object... details) {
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
