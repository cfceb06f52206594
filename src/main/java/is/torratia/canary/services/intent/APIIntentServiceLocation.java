/*
 * Refreshes the stored locations and the mode table from the API when given an
 * ACTION_LOCATION_FETCH intent while the feature flag is on. rebuildDatabase saves the fetched
 * locations, loads modes when fewer than three are stored, and posts LocationsChangedEvent. It
 * then starts the emergency-number fetch for each fetched location and posts the event again. Each
 * run re-arms its own one-minute alarm from onDestroy while the app is in the foreground.
 */
package is.torratia.canary.services.intent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ca.LocationsChangedEvent;

import app.api.model.LocationModel;
import app.api.model.SettingsResponse;

import app.api.ModeApi;
import app.api.LocationApi;

import services.database.LocationDao;
import services.database.ModeDatabaseService;

import is.torratia.canary.CanaryApplication;
import is.torratia.canary.util.AnalyticsLogger;
import is.torratia.canary.util.AppLifecycle;
import app.dialogs.EventBus;
import app.dialogs.FeatureFlags;

import retrofit.RetrofitError;

public class APIIntentServiceLocation extends BaseAPIIntentService {

    private static final String ACTION_LOCATION_FETCH = "is.torratia.canary.services.action.ACTION_LOCATION_FETCH";

    public static Intent buildFetchIntent() {

        final Intent i = new Intent(appContext, APIIntentServiceLocation.class);

        i.setAction(ACTION_LOCATION_FETCH);

        return i;
    }

    public APIIntentServiceLocation() {
        super("APIIntentServiceLocation");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        super.onHandleIntent(intent);

        if (FeatureFlags.isEnabled()) {

            if (intent != null) {
                final String action = intent.getAction();
                switch (action) {

                    case ACTION_LOCATION_FETCH:

                        rebuildDatabase();

                        break;
                    default:
                        break;
                }
            }
        }

    }

    private void rebuildDatabase() {
        AnalyticsLogger.log(APIIntentServiceLocation.class.getSimpleName(), "rebuildDatabase");

        SettingsResponse locationsResult = null;
        try {
            // If fetchLocations fails, locationsResult stays null: nothing is saved and the
            // per-location loop is skipped, but the mode load and both events still happen.
            locationsResult = LocationApi.fetchLocations();

            LocationDao.saveAll(this, locationsResult.objects);
        } catch (RetrofitError e) {
        }


        // if we don't already have the full mode list, get it
        if (ModeDatabaseService.INSTANCE.getModes(this).size() < 3) {
            try {
                ModeApi.loadMode(this);
            } catch (RetrofitError e) {
            }
        }

        // The first event reports the saved locations before the per-location fetches start. The
        // second is posted after all those start calls have returned.
        EventBus.post(new LocationsChangedEvent());

        if (locationsResult != null) {
            for (final LocationModel location : locationsResult.objects) {
                // fetch emergency numbers for each location
                GooglePlacesAPIIntentServiceEmergencyNumbers.fetchForLocation(location.getId());
            }
        }

        EventBus.post(new LocationsChangedEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!AppLifecycle.isBackgrounded() && FeatureFlags.isEnabled()) {
            scheduleFetch(60000);
        }
    }

    public static PendingIntent getFetchPendingIntent() {
        final Intent intent = APIIntentServiceLocation.buildFetchIntent();
        return PendingIntent.getService(CanaryApplication.getInstance(), 593785396, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void cancelFetchAlarm() {
        final AlarmManager alarmManager = (AlarmManager) CanaryApplication.getInstance().getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(getFetchPendingIntent());
    }

    /**
     * Unlike the entry and reading services, this does not cancel first. Because the same
     * PendingIntent (fixed request code, FLAG_UPDATE_CURRENT) is passed to AlarmManager.set, it
     * replaces any alarm already pending for it.
     */
    public static void scheduleFetch(final int time) {
        scheduleAlarm(getFetchPendingIntent(), time);
    }

}
