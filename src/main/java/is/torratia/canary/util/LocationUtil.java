package is.torratia.canary.util;

import app.dialogs.TemperatureHelper;
import modes.ModeInfo;
import stores.ModeStore;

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

    /** What the older screens read of the app's state: the current location's mode. */
    public static class AppState {
        public ModeInfo currentMode;
    }

    public static AppState getAppState() {
        AppState state = new AppState();
        state.currentMode = ModeStore.get();
        return state;
    }
}
