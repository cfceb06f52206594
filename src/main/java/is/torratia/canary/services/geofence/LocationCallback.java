package is.torratia.canary.services.geofence;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

/**
 * The first fix after a start: checks it against the geofences, then keeps updates coming at the
 * pace that the distance to the nearest geofence calls for.
 */
class LocationCallback implements LocationListener {
    private final ActiveMonitoringService service;
    private final String syncType;

    LocationCallback(ActiveMonitoringService service, String syncType) {
        this.service = service;
        this.syncType = syncType;
    }

    @Override
    public void onLocationChanged(Location location) {
        service.removeUpdates(service.apiClient, this);
        if (service.isMockLocation(location))
            return;
        requestUpdates(service, service.checkGeofences(location, syncType, false));
    }

    /**
     * 0 within 1 km of a geofence (frequent updates), 1 within 10 km (standard), 2 farther or with
     * no geofence (slow).
     */
    static int pace(double distance) {
        if (distance < 1000)
            return 0;
        return (distance < 10000) ? 1 : 2;
    }

    static void requestUpdates(ActiveMonitoringService service, double distance) {
        switch (pace(distance)) {
            case 0:
                service.requestFrequentUpdates();
                break;
            case 1:
                service.requestStandardUpdates();
                break;
            default:
                service.requestSlowUpdates();
        }
    }
}
