/*
 * Base for the fetch services. It logs each handled intent and each destroy to AnalyticsLogger
 * under the subclass name and provides the one-shot alarm helper.
 */
package is.torratia.canary.services.intent;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import is.torratia.canary.CanaryApplication;
import is.torratia.canary.util.AnalyticsLogger;

public abstract class BaseAPIIntentService extends IntentService {

    public BaseAPIIntentService(String name) {
        super(name);
    }

    /**
     * Captured once when the class initialises; subclasses use it to build intents and start
     * services.
     */
    protected static Context appContext = CanaryApplication.getInstance();

    @Override
    protected void onHandleIntent(Intent intent) {

        AnalyticsLogger.log(getClass().getSimpleName(), "onHandleIntent");

    }

    @Override
    public void onDestroy() {

        AnalyticsLogger.log(getClass().getSimpleName(), "onDestroy");
        super.onDestroy();

    }

    /**
     * time is a delay in milliseconds on the wall clock; for example, 60000 fires one minute later
     * with RTC_WAKEUP. A null PendingIntent is ignored.
     */
    public static void scheduleAlarm(final PendingIntent intent, final int time) {

        if (intent != null) {
            final AlarmManager alarmManager = (AlarmManager) CanaryApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, intent);
        }

    }
}
