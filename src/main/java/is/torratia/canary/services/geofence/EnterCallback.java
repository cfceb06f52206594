package is.torratia.canary.services.geofence;

import geofences.GeofenceLocation;
import locations.CurrentLocation;
import locations.LocationStore;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to an arrival sent by ActiveMonitoringService: on success the geofence's location becomes
 * the current one. Either way a new enter or leave may be sent again.
 */
class EnterCallback implements Callback<Void> {
    private final ActiveMonitoringService service;
    private final GeofenceLocation geofence;

    EnterCallback(ActiveMonitoringService service, GeofenceLocation geofence) {
        this.service = service;
        this.geofence = geofence;
    }

    @Override
    public void success(Void aVoid, Response response) {
        LocationStore.setCurrentLocation(new CurrentLocation(geofence.resourceUri));
        ActiveMonitoringService.leaveRequested = false;
    }

    @Override
    public void failure(RetrofitError error) {
        ActiveMonitoringService.leaveRequested = false;
    }
}
