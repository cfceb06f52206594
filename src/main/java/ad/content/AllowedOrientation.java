/*
 * Orientations an ad may render in; parsing maps unknown strings to ANY.
 */
package ad.content;

/**
 * Represents allowed configurations.
 */
public enum AllowedOrientation {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
    ANY("");

    AllowedOrientation(String key) {}
}
