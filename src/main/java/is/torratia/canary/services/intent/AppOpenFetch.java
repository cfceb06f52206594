package is.torratia.canary.services.intent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import api.model.UserSession;

import app.dialogs.FeatureFlags;

/**
 * The app's "open": each time the first activity starts (the app comes to the foreground),
 * FeatureFlags.enabled follows whether a user is signed in, and with one the app-open fetch starts
 * (APIIntentServiceAppOpen). CanaryApplication registers it.
 */
public class AppOpenFetch implements Application.ActivityLifecycleCallbacks {
    private int startedActivities;

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            FeatureFlags.enabled = UserSession.getUser() != null;
            if (FeatureFlags.isEnabled()) {
                APIIntentServiceAppOpen.startAppOpenFetch();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
