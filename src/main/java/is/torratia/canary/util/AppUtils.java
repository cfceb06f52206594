package is.torratia.canary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import is.torratia.canary.R;

import is.torratia.canary.base.BaseApplication;

/**
 * Helpers shared across the app: build flags and the ids inside API resource URIs such as
 * "/v1/customers/42/".
 */
public class AppUtils {

    public static boolean isDebuggable() {
        return (BaseApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isDebuggable();
    }

    /** The debug-only settings (the location debug screen's second switch) show in debuggable builds. */
    public static boolean isFeatureEnabled() {
        return isDebuggable();
    }

    /**
     * The last number in a resource URI, or 0 when there is none.
     */
    public static int extractId(String resourceUri) {
        if (TextUtils.isEmpty(resourceUri)) {
            return 0;
        }
        String[] parts = resourceUri.split("/");
        for (int i = parts.length - 1; i >= 0; i--) {
            if (!parts[i].isEmpty()) {
                try {
                    return Integer.parseInt(parts[i]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public static int parseId(String resourceUri) {
        return extractId(resourceUri);
    }

    public static String buildResourceUri(String prefix, int id) {
        return prefix + id + "/";
    }

    /** The app passcode (set in the passcode settings); empty when none is set. */
    public static final String PREF_PASSCODE = "passcode";

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The rules for a new password on the password screens: at least 8 characters with a letter
     * and a digit, and not the account's email or its name part. A broken rule is shown in a
     * dialog and gives false.
     */
    public static boolean isPasswordValid(String email, String password, Context context) {
        int error = 0;
        if (!ConnectivityUtil.isPasswordValid(context, password)) {
            error = R.string.password_rule_length;
        } else if (!ConnectivityUtil.isPasswordAllowed(context, password)) {
            error = R.string.password_rule_letter_digit;
        } else if (ConnectivityUtil.isPasswordSimilarToEmail(context, email, password)) {
            error = R.string.password_rule_not_email;
        }
        if (error != 0 && context != null) {
            app.dialogs.AlertDialogs.createAlertDialog(context, context.getString(error)).show();
        }
        return error == 0;
    }

    /** The inactivity lock is on while a passcode is set. */
    public static boolean isInactivityLockEnabled() {
        Context context = BaseApplication.getContext();
        if (context == null) return false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return !TextUtils.isEmpty(prefs.getString(PREF_PASSCODE, null));
    }

    /**
     * The container a new screen goes in: that of the screen on top, else the activity's
     * fragment_container.
     */
    private static int containerOf(FragmentManager fragmentManager) {
        java.util.List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            View view = fragments.get(i).getView();
            if (view != null && view.getParent() instanceof ViewGroup && ((ViewGroup) view.getParent()).getId() != View.NO_ID) {
                return ((ViewGroup) view.getParent()).getId();
            }
        }
        return R.id.fragment_container;
    }

    /**
     * Puts the fragment on top of the current screen under the tag, on the back stack; animations 1
     * slides it in from the right, 0 shows it without animation.
     */
    public static void addFragment(Context context, FragmentManager fragmentManager, Fragment fragment, String tag,
                                   int animations, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animations != 0) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right);
        }
        transaction.replace(containerOf(fragmentManager), fragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commit();
    }

    public static void addFragment(Context context, FragmentManager fragmentManager, Fragment fragment, String tag,
                                   int animations) {
        addFragment(context, fragmentManager, fragment, tag, animations, true);
    }

    public static void replaceFragment(Context context, FragmentManager fragmentManager, Fragment fragment,
                                       int animations) {
        addFragment(context, fragmentManager, fragment, fragment.getClass().getSimpleName(), animations, true);
    }

    /**
     * Shows the new screen its callers hand in (a help page, a picker, the next step) over the
     * current one, sliding in, on the back stack under the tag.
     */
    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        addFragment(null, fragmentManager, fragment, tag, 1, true);
    }

    public static String buildResourceUri(String prefix, long id) {
        return prefix + id + "/";
    }

    public static String buildResourceUri(String prefix, String id) {
        return prefix + id + "/";
    }

    /**
     * The last segment of a resource URI ("/v1/devices/ab-12/" gives "ab-12"), or "" when there is
     * none.
     */
    public static String getStringFromResourceUri(String resourceUri) {
        if (TextUtils.isEmpty(resourceUri)) {
            return "";
        }
        String[] parts = resourceUri.split("/");
        for (int i = parts.length - 1; i >= 0; i--) {
            if (!parts[i].isEmpty()) {
                return parts[i];
            }
        }
        return "";
    }

    public static String extractIdString(String resourceUri) {
        return getStringFromResourceUri(resourceUri);
    }

    public static String extractUuid(String resourceUri) {
        return getStringFromResourceUri(resourceUri);
    }

    public static int getIdFromUri(String resourceUri) {
        return extractId(resourceUri);
    }

    public static int idFromUri(String resourceUri) {
        return extractId(resourceUri);
    }

    public static int parseIdFromUri(String resourceUri) {
        return extractId(resourceUri);
    }

    public static long parseLongOrZero(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0L;
        }
    }

    /**
     * Demo mode (canned data without an account) is not part of this build.
     */
    public static boolean isDemoMode() {
        return false;
    }

    /**
     * An entry reference as its id: "/timeline/entries/42/" gives "42"; a bare id stays as it is.
     */
    public static String formatEntry(String entry) {
        if (entry == null || !entry.contains("/")) {
            return entry;
        }
        return getStringFromResourceUri(entry);
    }

    /** The date's time in epoch milliseconds, 0 for no date. */
    public static long toEpochMillis(java.util.Date date) {
        return date == null ? 0L : date.getTime();
    }

    /**
     * The server's message in a failed call's JSON body ("detail", else "message"), or the error's
     * own message when there is no body. A body that is no JSON throws JSONException.
     */
    public static String getErrorMessageFromRetrofit(retrofit.RetrofitError error) throws org.json.JSONException {
        retrofit.client.Response response = error.getResponse();
        if (response == null || response.getBody() == null) {
            return error.getMessage();
        }
        String body;
        try (java.io.InputStream in = response.getBody().in()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            body = out.toString("UTF-8");
        } catch (java.io.IOException e) {
            return error.getMessage();
        }
        org.json.JSONObject json = new org.json.JSONObject(body);
        return json.optString("detail", json.optString("message", error.getMessage()));
    }

    public static String getErrorMessageFromRetrofitError(retrofit.RetrofitError error) throws org.json.JSONException {
        return getErrorMessageFromRetrofit(error);
    }

    /** The text of a raw resource, as getRawString reads it. */
    public static String readRawResource(Context context, int rawId) {
        return getRawString(context, rawId);
    }

    /** The text of a raw resource in the given locale's resources (a list kept in English, say). */
    public static String readLocalizedRawResource(Context context, java.util.Locale locale, int rawId) {
        android.content.res.Configuration configuration = new android.content.res.Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return getRawString(context.createConfigurationContext(configuration), rawId);
    }

    /** A failed call's JSON body, or null when it has none or it is no JSON object. */
    private static org.json.JSONObject errorBody(retrofit.RetrofitError error) {
        retrofit.client.Response response = error.getResponse();
        if (response == null || response.getBody() == null) return null;
        try (java.io.InputStream in = response.getBody().in()) {
            return new org.json.JSONObject(new String(in.readAllBytes(), "UTF-8"));
        } catch (java.io.IOException | org.json.JSONException e) {
            return null;
        }
    }

    /** The address warnings of a refused address ("warnings", a list or a text), joined by lines; null when there are none. */
    public static String getWarningsFromRetrofit(Context context, retrofit.RetrofitError error) {
        org.json.JSONObject body = errorBody(error);
        if (body == null || !body.has("warnings")) return null;
        org.json.JSONArray warnings = body.optJSONArray("warnings");
        if (warnings == null) return body.optString("warnings", null);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < warnings.length(); i++) {
            if (text.length() > 0) text.append('\n');
            text.append(warnings.optString(i));
        }
        return text.toString();
    }

    /** The address the server suggests for a refused one ("suggestion"), or null. */
    public static app.api.model.LocationModel getSuggestionFromRetrofit(Context context, retrofit.RetrofitError error) {
        org.json.JSONObject body = errorBody(error);
        org.json.JSONObject suggestion = body == null ? null : body.optJSONObject("suggestion");
        return suggestion == null ? null : new com.google.gson.Gson().fromJson(suggestion.toString(), app.api.model.LocationModel.class);
    }

    /** The text of a raw resource (a JSON list), or null when it can't be read. */
    public static String getRawString(Context context, int rawId) {
        if (context == null) return null;
        try (java.io.InputStream in = context.getResources().openRawResource(rawId)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (java.io.IOException | android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }
    /** The landing screen's preferences button (the API server) shows in debuggable builds only. */
    public static boolean isNegativeButtonEnabled() {
        return isDebuggable();
    }

    /** A view's left edge on the screen, in pixels. */
    public static int getScreenX(android.view.View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    /** A view's top edge on the screen, in pixels. */
    public static int getScreenY(android.view.View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Whether the live view shows its emergency-call button (the "emergency_button" setting, on
     * unless turned off).
     */
    public static boolean isEmergencyButtonEnabled(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("emergency_button", true);
    }

    /** Fades the first view in and the second out (the device card's tip and its readings). */
    public static void crossFade(android.view.View fadeIn, android.view.View fadeOut) {
        app.dialogs.ViewAnimations.fadeIn(fadeIn, 300L);
        app.dialogs.ViewAnimations.fadeOut(fadeOut, 300L);
    }

    /**
     * The kind of device a set-up device's Bluetooth name shows ("Canary Flex ...", "Canary View
     * ..."; other Canary names are the all-in-one); NONE without a name.
     */
    public static app.api.models.DeviceType.Type getDeviceType(String bluetoothName) {
        if (bluetoothName == null) return app.api.models.DeviceType.Type.NONE;
        String name = bluetoothName.toLowerCase(java.util.Locale.US);
        if (name.contains("flex")) return app.api.models.DeviceType.Type.CANARY_FLEX;
        if (name.contains("view")) return app.api.models.DeviceType.Type.CANARY_VIEW;
        return app.api.models.DeviceType.Type.CANARY_AIO;
    }
}
