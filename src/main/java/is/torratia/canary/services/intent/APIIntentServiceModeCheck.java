/*
 * Confirms a requested mode change by polling the devices of the current location until every
 * activated device reports the given mode resource URI. startModeCheck sends attempt 0. On a
 * network error, or while a device still shows another mode, scheduleRetry sets an alarm three
 * seconds later carrying the next count. The outcome goes out as ModeChangeEvent: true when all
 * activated devices match, false once the count has reached MAX_COUNT.
 */
package is.torratia.canary.services.intent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ca.ModeChangeEvent;

import app.api.models.Device;
import ci.DeviceListResponse;

import app.api.DeviceApi;

import is.torratia.canary.CanaryApplication;
import app.dialogs.EventBus;
import is.torratia.canary.util.LocationUtil;

import retrofit.RetrofitError;

public class APIIntentServiceModeCheck extends BaseAPIIntentService {

    /**
     * Counts 0 through 5 allow six checks in all, with about 15 seconds of retry delay in total,
     * before failure is posted.
     */
    private static final int MAX_COUNT = 5;

    public static final String PARAM_COUNT = "COUNT";
    public static final String PARAM_DEVICE_MODE_RESOURCE_URI = "DEVICE_MODE_RESOURCE_URI";


    private static Intent buildRetryIntent(final String modeResourceUri, final int retryCount) {

        final Intent i = new Intent(appContext, APIIntentServiceModeCheck.class);

        i.putExtra(PARAM_DEVICE_MODE_RESOURCE_URI, modeResourceUri);
        i.putExtra(PARAM_COUNT, retryCount);

        return i;
    }


    public static void startModeCheck(final String resourceUri) {
        CanaryApplication.getInstance().startService(buildRetryIntent(resourceUri, 0));
    }


    public APIIntentServiceModeCheck() {
        super("APIIntentServiceModeCheck");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {

        final String resourceUri = intent.getStringExtra(PARAM_DEVICE_MODE_RESOURCE_URI);
        final int retryCount = intent.getIntExtra(PARAM_COUNT, 0);

        // check to make sure all devices have confirmed the change

        DeviceListResponse response = null;

        final int locationId = LocationUtil.getCurrentLocationId();

        try {
            response = DeviceApi.fetchDevices(locationId);
        } catch (RetrofitError e) {

            if (retryCount < MAX_COUNT) {
                scheduleRetry(resourceUri, retryCount + 1);
            } else {
                EventBus.post(new ModeChangeEvent(false, null));
            }
            return;
        }

        for (Device device : response.devices) {

            // Deactivated devices are ignored; the first activated device showing a different mode
            // ends this attempt.
            if (device.deviceActivated && !resourceUri.equals(device.mode)) {


                if (retryCount < MAX_COUNT) {
                    scheduleRetry(resourceUri, retryCount + 1);
                } else {

                    EventBus.post(new ModeChangeEvent(false, null));
                }

                return;
            }
        }

        EventBus.post(new ModeChangeEvent(true, null));

    }

    private void scheduleRetry(final String resourceUri, final int retryCount) {

        Context context = CanaryApplication.getInstance();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Every retry uses the same request code, so FLAG_UPDATE_CURRENT replaces the extras of
        // any pending retry with the new count.
        final PendingIntent pendingIntent = PendingIntent.getService(context, -2020247517, buildRetryIntent(resourceUri, retryCount), PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3000, pendingIntent);

    }
}
