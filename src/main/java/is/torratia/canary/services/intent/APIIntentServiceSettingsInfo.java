/*
 * Refreshes one location's settings, then the settings of each stored device of that location;
 * startSettingsFetch passes the location id as an extra. Each API call has its own catch, so one
 * failed device does not stop the rest.
 */
package is.torratia.canary.services.intent;

import android.content.Intent;

import app.api.models.Device;

import app.api.DeviceApi;
import app.api.LocationApi;

import services.database.DeviceDatabase;

import retrofit.RetrofitError;

public class APIIntentServiceSettingsInfo extends BaseAPIIntentService {

    private static final String EXTRA_LOCATION = "is.torratia.canary.services.extra.LOCATION";

    public APIIntentServiceSettingsInfo() {
        super("APIIntentServiceSettingsInfo");
    }

    /**
     * Uses the shared application context, so it can be called without an Activity.
     */
    public static void startSettingsFetch(final int locationId) {
        final Intent intent = new Intent(appContext, APIIntentServiceSettingsInfo.class);
        intent.putExtra(EXTRA_LOCATION, locationId);
        appContext.startService(intent);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {

        super.onHandleIntent(intent);

        final int locationId = intent.getIntExtra(EXTRA_LOCATION, 0);
        // A missing extra reads as 0, and any id of 0 or below does nothing.
        if (locationId > 0) {

            try {
                // fetch location settings
                LocationApi.syncLocation(this, locationId);
            } catch (RetrofitError e) {
            }

            // fetch info for each device of the location
            for (final Device deviceInfo : DeviceDatabase.INSTANCE.getDevicesForLocation(this, locationId)) {
                try {
                    DeviceApi.fetchDeviceSettings(deviceInfo.deviceId);
                } catch (RetrofitError e) {
                }
            }
        }
    }

}
