/*
 * Runs one catch-up pass, only while FeatureFlags.isEnabled() holds. Each stored location is
 * synced, AlarmSyncTask runs once, and every file in the app's videos directory is logged and
 * deleted if it was last modified more than an hour ago. A RetrofitError in one step is caught, so
 * the remaining steps still run.
 */
package is.torratia.canary.services.intent;

import android.content.Intent;

import app.api.model.LocationModel;

import app.api.LocationApi;
import sync.AlarmSyncTask;

import services.database.LocationDao;

import is.torratia.canary.util.AnalyticsLogger;
import is.torratia.canary.util.Clock;
import app.dialogs.FeatureFlags;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;

public class APIIntentServiceAppOpen extends BaseAPIIntentService {

    /**
     * Starts the service through the shared application context, so a caller needs no Context of
     * its own.
     */
    public static void startAppOpenFetch() {

        final Intent intent = new Intent(appContext, APIIntentServiceAppOpen.class);
        appContext.startService(intent);

    }

    public APIIntentServiceAppOpen() {
        super("APIIntentServiceAppOpen");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        super.onHandleIntent(intent);

        if (FeatureFlags.isEnabled()) {

            for (final LocationModel location : LocationDao.findAll()) {
                try {
                    LocationApi.syncLocation(this, location.getId());
                } catch (RetrofitError e) {
                }
            }

            try {
                new AlarmSyncTask(this).run();
            } catch (RetrofitError e) {
            }

            // remove videos older than one hour
            final File video = new File(appContext.getFilesDir() + "/videos/");
            if (video.exists()) {

                for (final File file : video.listFiles()) {

                    AnalyticsLogger.log(APIIntentServiceAppOpen.class.getSimpleName(), file.toString() + ", " + Clock.format(new Date(file.lastModified())));

                    // Age is now minus lastModified, in milliseconds. For example, a file written
                    // 61 minutes ago gives 3,660,000 > 3,600,000 and is deleted, while one written
                    // 59 minutes ago stays.
                    if (new Date().getTime() - file.lastModified() > TimeUnit.HOURS.toMillis(1)) {
                        file.delete();
                    }

                }
            }
        }
    }

}
