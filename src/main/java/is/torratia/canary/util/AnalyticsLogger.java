package is.torratia.canary.util;

import app.dialogs.AppLog;

/** Debug trace of the older services and screens, to the app log. */
public class AnalyticsLogger {
    public static void log(String tag, String message) {
        AppLog.logDebug(tag, message);
    }
}
