/*
 * Client for the locations and night mode configuration endpoints. Most helpers build one request
 * body, fire an asynchronous call and pass the caller's Callback straight through. A few also keep
 * local state in step: they save the server's copy of a location through LocationDao, delete it
 * locally after a server delete, or refresh geofences after coordinates change. The blocking
 * helpers fetchLocations, syncLocation and fetchNightModeConfigs throw RetrofitError on failure
 * and must run off the main thread. Every helper creates a new adapter and service proxy per call.
 */
package app.api;

import android.content.Context;

import app.api.model.AddressData;
import app.api.model.AutoModeSetting;
import app.api.model.Coordinates;
import app.api.model.GeofenceRadiusSetting;
import app.api.model.LocationModel;
import app.api.model.LocationPayload;
import app.api.model.LocationProfileRequest;
import app.api.model.ModeSetting;
import app.api.model.NightModeRequest;
import app.api.model.NightModeSetting;
import app.api.model.PrivacySetting;
import app.api.model.QuietHoursSchedule;
import app.api.model.ScheduleResponse;
import app.api.model.SettingsResponse;
import app.api.model.TimeRange;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;
import is.torratia.canary.util.AppUtils;
import geofence.GeofenceManager;
import services.database.LocationDao;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;

public class LocationApi {
    /**
     * Many PATCH methods share "/v1/locations/{id}/"; what each one changes is decided only by the
     * body type it serializes.
     */
    public interface LocationService {

        @POST("/v1/locations/")
        void postLocation(@Body LocationPayload payload, Callback<Void> callback);

        @PATCH("/v1/locations/{id}/")
        void patchLocationAway(@Path("id") int locationId, @Body NightModeSetting away,
                               Callback<Void> callback);

        @PATCH("/v1/locations/{id}/")
        void patchLocationFlag(@Path("id") int locationId, @Body AutoModeSetting autoModeSetting,
                               Callback<LocationModel> callback);

        @PATCH("/v1/locations/{id}/")
        void patchLocationCoordinates(@Path("id") int locationId, @Body Coordinates coordinates, Callback<LocationModel> callback);

        @PATCH("/v1/locations/{id}/")
        void patchLocationOption(@Path("id") int locationId, @Body ModeSetting modeSetting, Callback<Void> callback);

        @PATCH("/v1/locations/{id}/")
        void patchLocationMode(@Path("id") int locationId, @Body PrivacySetting privacySetting,
                               Callback<Void> callback);

        @GET("/v1/locations/{id}/")
        LocationModel getLocation(@Path("id") int locationId);

        @GET("/v1/locations/")
        SettingsResponse listLocations();

        // create a new quiet hours configuration
        @POST("/v1/nightmodeconfigurations/")
        void createNightModeConfig(@Body NightModeRequest nightModeRequest,
                                   Callback<QuietHoursSchedule> callback);

        /**
         * An update sends only the start and end times; saveNightModeConfig sends the location
         * link only when it creates a configuration.
         */
        @PATCH("/v1/nightmodeconfigurations/{id}/")
        void patchNightModeConfig(@Path("id") int nightModeId,
                                  @Body TimeRange schedule,
                                  Callback<QuietHoursSchedule> callback);

        @GET("/v1/nightmodeconfigurations/")
        ScheduleResponse fetchNightModeList();

        @PATCH("/v1/locations/{id}/")
        void patchLocationProfile(@Path("id") int locationId, @Body LocationProfileRequest request, Callback<Void> callback);

        @PATCH("/v1/locations/{id}/")
        void patchLocationDelay(@Path("id") int locationId, @Body GeofenceRadiusSetting delaySetting, Callback<LocationModel> callback);

        @PATCH("/v1/locations/{id}/")
        void patchLocationSettingsSync(@Path("id") int id, @Body AddressData address, Callback<Void> callback);

        @DELETE("/v1/locations/{id}/")
        void removeLocation(@Path("id") int locationId, Callback<Void> callback);
    }

    /**
     * Sends the coordinates only. Unlike updateLocationCoordinatesWithCallback, it touches neither
     * the local database nor the geofences.
     */
    public static void setLocationCoordinates(int locationId, double latitude, double longitude, Callback<LocationModel> callback) {

        Coordinates coordinates = new Coordinates(latitude, longitude);
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(LocationService.class).patchLocationCoordinates(locationId, coordinates, callback);
    }

    /**
     * Passes a null callback. On success the local save and geofence refresh still happen, but the
     * caller hears nothing of either success or failure.
     */
    public static void updateLocationCoordinates(final Context context, final LocationModel locationModel, double latitude, double longitude) {
        updateLocationCoordinatesWithCallback(context, locationModel, latitude, longitude, null);
    }

    /**
     * Mutates locationModel before the request, so the caller's object shows the new position and
     * the verified flag even if the request then fails. locationModel must not be null.
     */
    public static void updateLocationCoordinatesWithCallback(final Context context, final LocationModel locationModel, final double latitude, final double longitude, final Callback<LocationModel> callback) {
        Coordinates coordinates = new Coordinates(latitude, longitude);

        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);

        LocationService api = adapter.create(LocationService.class);

        locationModel.setLat(latitude);
        locationModel.setLng(longitude);
        locationModel.setVerified(Boolean.TRUE);

        // Only the id of the passed model is used for the request. In the success handler, the
        // locationModel parameter shadows the outer one: it is the server's response, and that is
        // what gets saved.
        api.patchLocationCoordinates(locationModel.getId(), coordinates, new Callback<LocationModel>() {
            @Override
            public void success(LocationModel locationModel, Response response) {
                // The server's copy is saved before the geofences are refreshed and before the
                // caller's callback runs, so the caller already sees the updated database.
                LocationDao.save(context, locationModel);

                // refresh all geofences
                GeofenceManager.INSTANCE.refreshGeofences(context.getApplicationContext());
                // The callback is optional here; a null one is skipped on both success and
                // failure.
                if (callback != null) {
                    callback.success(locationModel, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (callback != null) {
                    callback.failure(error);
                }
            }
        });
    }

    /**
     * The delay is wrapped in a GeofenceRadiusSetting and patched. The updated LocationModel goes
     * to the callback but is not saved locally.
     */
    public static void setLocationDelay(int locationId, int delay, Callback<LocationModel> callback) {
        GeofenceRadiusSetting setDelaySetting = new GeofenceRadiusSetting(delay);

        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(LocationService.class).patchLocationDelay(locationId, setDelaySetting, callback);
    }

    /**
     * alertPreference and the face detection flag travel together in one ModeSetting body.
     */
    public static void setLocationOption(int locationId, String alertPreference, boolean enableFaceDetection, Callback<Void> callback) {

        ModeSetting setModeSetting = new ModeSetting(alertPreference, enableFaceDetection);

        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(LocationService.class).patchLocationOption(locationId, setModeSetting, callback);
    }

    public static void createLocation(LocationPayload locationPayload, Callback<Void> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(LocationService.class).postLocation(locationPayload, callback);
    }

    /**
     * Chooses between create and update by schedule.id, where 0 means the schedule has no server
     * record yet. For example, id 0 posts a NightModeRequest with the location link and times to
     * "/v1/nightmodeconfigurations/". An id of 12 instead patches
     * "/v1/nightmodeconfigurations/12/" with just the start and end times.
     */
    public static void saveNightModeConfig(int locationId,
                                           QuietHoursSchedule schedule,
                                           Callback<QuietHoursSchedule> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        LocationService api = adapter.create(LocationService.class);

        // set the location resource URI
        String resourceUri = AppUtils.buildResourceUri("/v1/locations/", locationId);
        // Written into the caller's schedule before the branch, so the object keeps this location
        // link after the call whichever path runs.
        schedule.location = resourceUri;

        if (schedule.id == 0) {
            // create new configuration
            NightModeRequest requestBody = new NightModeRequest(
                    schedule.location,
                    schedule.startTime,
                    schedule.endTime);
            api.createNightModeConfig(requestBody, callback);
        } else {
            // update existing configuration
            TimeRange requestBody = new TimeRange(schedule.startTime, schedule.endTime);
            api.patchNightModeConfig(schedule.id, requestBody, callback);
        }
    }

    /**
     * callback is invoked without a null check, so it must not be null. The local row is removed
     * only after the server confirms, so a failed delete leaves the database unchanged.
     */
    public static void deleteLocation(final Context context, final int locationId, final Callback<Void> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        adapter.create(LocationService.class).removeLocation(locationId, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                // delete location from database
                LocationDao.deleteLocation(context, locationId);

                callback.success(aVoid, response);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    /**
     * Blocking. The list response is returned as-is and nothing is stored locally, unlike
     * syncLocation.
     */
    public static SettingsResponse fetchLocations() throws RetrofitError {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        return adapter.create(LocationService.class).listLocations();
    }

    /**
     * Blocks: fetches one location and stores it. Throws RetrofitError on failure.
     */
    public static void syncLocation(Context context, int locationId) throws RetrofitError {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        LocationDao.save(context, adapter.create(LocationService.class).getLocation(locationId));
    }

    /**
     * Blocking and not stored locally, like fetchLocations; errors surface as a thrown
     * RetrofitError.
     */
    public static ScheduleResponse fetchNightModeConfigs() {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        LocationService api = adapter.create(LocationService.class);
        return api.fetchNightModeList();
    }

    public static void patchLocationSettings(int locationId,
                                             AddressData addressData,
                                             Callback<Void> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        LocationService service = adapter.create(LocationService.class);
        service.patchLocationSettingsSync(locationId, addressData, callback);
    }

    /**
     * Takes the location's resource URI rather than its id, and extracts the numeric id with
     * AppUtils.parseIdFromUri before patching.
     */
    public static void updateLocationProfile(String locationResourceUri, LocationProfileRequest request, Callback<Void> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        LocationService service = adapter.create(LocationService.class);
        service.patchLocationProfile(AppUtils.parseIdFromUri(locationResourceUri), request, callback);
    }

    /**
     * Sends the flag as a NightModeSetting body and gets no result body back.
     * setLocationFlagWithResult sends an AutoModeSetting instead and returns the updated location.
     */
    public static void setLocationFlag(int locationId, boolean away, Callback<Void> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        LocationService locationService = adapter.create(LocationService.class);
        locationService.patchLocationAway(locationId, new NightModeSetting(away), callback);
    }

    public static void setLocationFlagWithResult(int locationId, boolean manualMode, Callback<LocationModel> callback) {
        RestAdapter adapter = RetroFitAdapterFactory.getAdapter(true);
        LocationService locationService = adapter.create(LocationService.class);
        locationService.patchLocationFlag(locationId, new AutoModeSetting(manualMode), callback);
    }
}
