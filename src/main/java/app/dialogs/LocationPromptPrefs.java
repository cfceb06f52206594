package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

import is.torratia.canary.base.BaseApplication;

/**
 * The app's stored preferences: the signed-in user's email and the prompts shown to them.
 */
public class LocationPromptPrefs {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("canary_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The application's base context reads the user before init runs (the locale is chosen in
     * attachBaseContext from the signed-in user's language).
     */
    private static SharedPreferences prefs() {
        if (preferences == null) {
            init(BaseApplication.getContext());
        }
        return preferences;
    }

    /**
     * The saved order of a location's dashboard cards (a JSON array of ViewOrder), or null.
     */
    public static String getPrompt(Context context, int locationId) {
        return context.getSharedPreferences("canary_prefs", Context.MODE_PRIVATE)
                .getString("dashboard_order_" + locationId, null);
    }

    /**
     * The email of the signed-in user, or null when nobody is signed in.
     */
    public static String getUserEmail() {
        return prefs().getString("user_email", null);
    }

    public static void saveEmail(String email) {
        prefs().edit().putString("user_email", email).apply();
    }

    /** Forgets the signed-in user's email (RetrofitErrorHandler, when the session answers 401). */
    public static void reset() {
        prefs().edit().remove("user_email").apply();
    }

    /**
     * True while the "alerts are off" prompt should show: until the user dismisses it
     * (setPromptShown(false) records that), and never before init.
     */
    public static boolean shouldShowPrompt() {
        return preferences != null && !preferences.getBoolean("alerts_prompt_dismissed", false);
    }

    /** shown false records that the user dismissed the prompt. */
    public static void setPromptShown(boolean shown) {
        if (preferences != null) preferences.edit().putBoolean("alerts_prompt_dismissed", !shown).apply();
    }

    private static SharedPreferences prefs(Context context) {
        if (preferences == null) init(context.getApplicationContext());
        return preferences;
    }

    /** Whether the feedback (review) prompt was ever shown. */
    public static boolean wasPromptShown(Context context) {
        return prefs(context).getBoolean("review_prompt_shown", false);
    }

    /** Whether the feedback (review) prompt was answered or dismissed. */
    public static boolean wasPromptDismissed(Context context) {
        return prefs(context).getBoolean("review_prompt_answered", false);
    }

    /**
     * Whether a passcode is stored: the security settings then offer to change or remove it in
     * place of setting one.
     */
    public static boolean isPromptDismissed(Context context) {
        return is.torratia.canary.util.AppUtils.isInactivityLockEnabled();
    }

    /** The feedback (review) prompt is offered on the timeline until it has been answered. */
    public static boolean isPromptEnabled(Context context) {
        return !wasPromptDismissed(context);
    }

    public static void markPromptShown(Context context) {
        prefs(context).edit().putBoolean("review_prompt_shown", true).apply();
    }

    public static void markPromptAnswered(Context context) {
        prefs(context).edit().putBoolean("review_prompt_answered", true).apply();
    }

    /**
     * Saves the dashboard's card order for the location last looked at (the default preferences'
     * "last_location_id"); getDashboardOrder reads it back.
     */
    public static void setDashboardOrderJson(Context context, String json) {
        int locationId = android.preference.PreferenceManager.getDefaultSharedPreferences(context).getInt("last_location_id", -1);
        prefs(context).edit().putString("dashboard_order_" + locationId, json).apply();
    }

    /** The saved dashboard order of that location as JSON, or "" when none was saved. */
    public static String getDashboardOrder(Context context, int locationId) {
        return prefs(context).getString("dashboard_order_" + locationId, "");
    }

    public static void setLastInterstitialTime(Context context, long time) {
        prefs(context).edit().putLong("last_interstitial_time", time).apply();
    }

    /** When the last interstitial showed (ms), 0 if never. */
    public static long getLastInterstitialTime(Context context) {
        return prefs(context).getLong("last_interstitial_time", 0);
    }

    /** The two switches of the location-services debug screen (settings, security). */
    public static boolean isFirstDebugOptionEnabled(Context context) {
        return prefs(context).getBoolean("debug_location_option_1", false);
    }

    public static void setFirstDebugOptionEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("debug_location_option_1", enabled).apply();
    }

    public static boolean isSecondDebugOptionEnabled(Context context) {
        return prefs(context).getBoolean("debug_location_option_2", false);
    }

    public static void setSecondDebugOptionEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("debug_location_option_2", enabled).apply();
    }

    /**
     * The security screen's location-prompt switches: the alarm reminder (off until turned on)
     * and the enable-location prompt (on until turned off). Each record* call flips the stored
     * state.
     */
    public static void recordAlarmToggle(Context context) {
        prefs(context).edit().putBoolean("location_prompt_alarm", !isAlarmOn(context)).apply();
    }

    public static boolean isAlarmOn(Context context) {
        return prefs(context).getBoolean("location_prompt_alarm", false);
    }

    public static void recordEnableToggle(Context context) {
        prefs(context).edit().putBoolean("location_prompt_enable_disabled", !isEnableDisabled()).apply();
    }

    public static boolean isEnableDisabled() {
        return prefs().getBoolean("location_prompt_enable_disabled", false);
    }

    /** The location-permission banner shows until the user dismisses it. */
    public static boolean shouldShowLocationBanner(Context context) {
        return prefs(context).getBoolean("show_location_prompt", true);
    }

    /** shown false records that the user dismissed the location-permission banner. */
    public static void setShowLocationPrompt(Context context, boolean shown) {
        prefs(context).edit().putBoolean("show_location_prompt", shown).apply();
    }

    /** The device-offline banner shows until the user dismisses it. */
    public static boolean isShown(Context context) {
        return prefs(context).getBoolean("show_offline_prompt", true);
    }

    /** shown false records that the user dismissed the device-offline banner. */
    public static void setShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean("show_offline_prompt", shown).apply();
    }

    /** The banner that offers to link the Premium Service profile shows until dismissed. */
    public static boolean shouldShowLinkPsPrompt(Context context) {
        return prefs(context).getBoolean("show_link_ps_prompt", true);
    }

    public static void setShowLinkPsPrompt(Context context, boolean shown) {
        prefs(context).edit().putBoolean("show_link_ps_prompt", shown).apply();
    }

    /** The banner that offers to link the Pro Monitoring profile shows until dismissed. */
    public static boolean shouldShowLinkPmPrompt(Context context) {
        return prefs(context).getBoolean("show_link_pm_prompt", true);
    }

    public static void setShowLinkPmPrompt(Context context, boolean shown) {
        prefs(context).edit().putBoolean("show_link_pm_prompt", shown).apply();
    }
}
