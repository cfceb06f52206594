package is.torratia.canary.util;

import app.dialogs.TemperatureHelper;

/** The current location (the last one shown) for the older services and screens. */
public class LocationUtil {
    public static int getCurrentLocationId() {
        return TemperatureHelper.getLastLocationId();
    }

    public static int getLocationId() {
        return getCurrentLocationId();
    }

    /** A Celsius reading in the signed-in user's unit. */
    public static float convertTemperature(float celsius) {
        return TemperatureHelper.toPreferredUnit(celsius);
    }
}
