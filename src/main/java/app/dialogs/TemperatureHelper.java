package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import api.model.UserProfile;
import api.model.UserSession;

import app.api.model.LocationModel;

import is.torratia.canary.base.BaseApplication;
import is.torratia.canary.util.TemperatureUnit;

import services.database.LocationDao;

/**
 * Temperature units and rounding, and the id of the location the user last looked at (kept in the
 * default shared preferences; -1 when there is none).
 */
public class TemperatureHelper {

    private static final String KEY_LAST_LOCATION_ID = "last_location_id";

    private static Integer lastLocationId = null;

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getContext();
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getLastLocationId() {
        if (lastLocationId == null) {
            SharedPreferences prefs = prefs();
            lastLocationId = prefs == null ? -1 : prefs.getInt(KEY_LAST_LOCATION_ID, -1);
        }
        return lastLocationId;
    }

    public static void setLastLocationId(int locationId) {
        lastLocationId = locationId;
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().putInt(KEY_LAST_LOCATION_ID, locationId).apply();
    }

    /** The stored location with the last location id, or null. */
    public static LocationModel getLastLocation() {
        int id = getLastLocationId();
        if (id < 0) return null;
        return LocationDao.findById(id);
    }

    /** Rounds half up to the given number of decimal places. */
    public static float roundTo(float value, int places) {
        return (float) roundTo((double) value, places);
    }

    public static double roundTo(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    public static float convertTemperature(float value, TemperatureUnit from, TemperatureUnit to, int places) {
        double result = value;
        if (from != to) {
            result = to == TemperatureUnit.FAHRENHEIT ? value * 9.0 / 5.0 + 32.0 : (value - 32.0) * 5.0 / 9.0;
        }
        return (float) roundTo(result, places);
    }

    /** A Celsius reading in the user's unit: Fahrenheit unless a signed-in user prefers Celsius. */
    public static double toPreferredUnit(double celsius) {
        UserProfile user = UserSession.getUser();
        if (user != null && user.celsius) return celsius;
        return celsius * 9.0 / 5.0 + 32.0;
    }

    public static float toPreferredUnit(float celsius) {
        return (float) toPreferredUnit((double) celsius);
    }
}
