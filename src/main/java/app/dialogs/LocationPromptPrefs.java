package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored preferences: the signed-in user's email and the prompts shown to them.
 */
public class LocationPromptPrefs {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("canary_prefs", Context.MODE_PRIVATE);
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
        return preferences.getString("user_email", null);
    }

    public static void saveEmail(String email) {
        preferences.edit().putString("user_email", email).apply();
    }
}
