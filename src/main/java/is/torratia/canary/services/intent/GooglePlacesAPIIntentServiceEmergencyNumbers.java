package is.torratia.canary.services.intent;

import android.content.Intent;

import app.api.EmergencyContactApi;

import retrofit.RetrofitError;

/**
 * Refreshes one location's emergency contacts (EmergencyContactApi stores them), queued per location
 * by APIIntentServiceLocation.
 */
public class GooglePlacesAPIIntentServiceEmergencyNumbers extends BaseAPIIntentService {

    private static final String EXTRA_LOCATION = "is.torratia.canary.services.extra.LOCATION";

    public GooglePlacesAPIIntentServiceEmergencyNumbers() {
        super("GooglePlacesAPIIntentServiceEmergencyNumbers");
    }

    public static void fetchForLocation(final int locationId) {
        appContext.startService(new Intent(appContext, GooglePlacesAPIIntentServiceEmergencyNumbers.class).putExtra(EXTRA_LOCATION, locationId));
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        super.onHandleIntent(intent);
        try {
            EmergencyContactApi.fetchEmergencyContact(this, intent.getIntExtra(EXTRA_LOCATION, 0));
        } catch (RetrofitError e) {
        }
    }
}
