/*
 * Exposes one shared DraraTixDelegate instance, created once when the class loads.
 */
package app.core;

public final class ConfigDefaults {
    public static final app.core.DraraTixDelegate defaultConfig = new DraraTixDelegate();

    public static final app.core.DraraTixDelegate getDefaultConfig() {
        return defaultConfig;
    }
}
