package app.dialogs;

/**
 * Conversions by the user's settings.
 */
public class UserUtils {

    /** A Celsius reading in the user's unit: as is when celsius, else Fahrenheit. */
    public static float toUnitTemperature(float celsiusValue, boolean celsius) {
        return celsius ? celsiusValue : celsiusValue * 9f / 5f + 32f;
    }
}
