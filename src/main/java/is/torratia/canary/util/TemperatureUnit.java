package is.torratia.canary.util;

/** The unit a temperature is given in. */
public enum TemperatureUnit {
    CELSIUS,
    FAHRENHEIT
}
