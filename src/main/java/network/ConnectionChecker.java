package network;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import is.torratia.canary.base.BaseApplication;

/**
 * Network state and the signed-in session's OAuth tokens (kept in the default shared
 * preferences; the API adapters send the access token).
 */
public class ConnectionChecker {
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_REFRESH_TOKEN = "refresh_token";

    /**
     * True when the device has a connected network (or when no context is known yet).
     */
    public static boolean isConnected() {
        Context context = BaseApplication.getContext();
        if (context == null) return true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A 401 without a saved session (signing in, signing up) is the caller's to handle: it must not
     * clear data or stop sync.
     */
    public static boolean shouldIgnoreUnauthorized() {
        Context context = BaseApplication.getContext();
        return context == null || getAccessToken(context) == null;
    }

    public static void saveAccessToken(Context context, String accessToken) {
        prefs(context).edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public static void saveRefreshToken(Context context, String refreshToken) {
        prefs(context).edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    public static String getAccessToken(Context context) {
        return context == null ? null : prefs(context).getString(KEY_ACCESS_TOKEN, null);
    }

    public static String getRefreshToken(Context context) {
        return context == null ? null : prefs(context).getString(KEY_REFRESH_TOKEN, null);
    }

    /**
     * Forgets the session's tokens.
     */
    public static void clearTokens(Context context) {
        prefs(context).edit().remove(KEY_ACCESS_TOKEN).remove(KEY_REFRESH_TOKEN).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
