/*
 * Static logging entry points that take a tag and a message. Every body here is empty except
 * error, which passes its arguments straight to logError, so none of these calls produce output.
 */
package app.dialogs;

public class AppLog {

    public static void logVerbose(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logError(String tag, String message, Throwable e) {
    }

    /** The name the Bluetooth set-up screens log errors under. */
    public static void error(String tag, String message, Throwable e) {
        logError(tag, message, e);
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }

    public static void logSevere(String tag, String message) {
    }

}
