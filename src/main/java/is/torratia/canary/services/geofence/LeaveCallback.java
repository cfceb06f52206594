package is.torratia.canary.services.geofence;

import locations.LocationStore;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to a departure sent by ActiveMonitoringService: on success there is no current location.
 * Either way a new enter or leave may be sent again.
 */
class LeaveCallback implements Callback<Void> {
    private final ActiveMonitoringService service;

    LeaveCallback(ActiveMonitoringService service) {
        this.service = service;
    }

    @Override
    public void success(Void aVoid, Response response) {
        LocationStore.setCurrentLocation(null);
        ActiveMonitoringService.leaveRequested = false;
    }

    @Override
    public void failure(RetrofitError error) {
        ActiveMonitoringService.leaveRequested = false;
    }
}
