package is.torratia.canary.services.intent;

import api.model.UserSession;

import app.dialogs.FeatureFlags;

/**
 * The app's "open": each time the first activity starts (the app comes to the foreground, as
 * AppForegroundState counts it), FeatureFlags.enabled follows whether a user is signed in, and with
 * one the app-open fetch starts (APIIntentServiceAppOpen).
 */
public final class AppOpenFetch {
    private AppOpenFetch() {
    }

    public static void onAppOpened() {
        FeatureFlags.enabled = UserSession.getUser() != null;
        if (FeatureFlags.isEnabled()) {
            APIIntentServiceAppOpen.startAppOpenFetch();
        }
    }
}
