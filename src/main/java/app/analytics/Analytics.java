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
}
