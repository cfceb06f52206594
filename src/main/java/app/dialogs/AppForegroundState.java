/*
 * Keeps one static count shared by every instance, raised on each activity start and lowered on
 * each stop, so zero means no activity sits between its start and stop.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities, so the app knows whether it is in the background; the first
 * one started is the app's open (AppOpenFetch).
 */
public class AppForegroundState implements Application.ActivityLifecycleCallbacks {
    private static int startedActivities;

    public static boolean isAppInBackground() {
        return startedActivities == 0;
    }

    public static boolean isInBackground() {
        return isAppInBackground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old value, so only the 0 to 1 step calls onAppOpened;
        // moving between activities starts the new one (1 to 2) before the old one stops.
        if (startedActivities++ == 0) {
            is.torratia.canary.services.intent.AppOpenFetch.onAppOpened();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Each stop undoes one start, so the count returns to 0 once the last started activity
        // stops.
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
