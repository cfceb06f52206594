package is.torratia.canary.util;

import app.dialogs.AppForegroundState;

/** Whether the app is in the background (no activity started), from AppForegroundState. */
public class AppLifecycle {
    public static boolean isBackgrounded() {
        return AppForegroundState.isAppInBackground();
    }
}
