package is.torratia.canary.services.geofence;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

/**
 * Repeated fixes at the slow pace. A fix that calls for another pace swaps this listener for that
 * pace's.
 */
class SlowUpdatesCallback implements LocationListener {
    private final ActiveMonitoringService service;

    SlowUpdatesCallback(ActiveMonitoringService service) {
        this.service = service;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (service.isMockLocation(location))
            return;
        double distance = service.checkGeofences(location, "Slow", false);
        if (LocationCallback.pace(distance) != 2) {
            service.removeUpdates(service.apiClient, this);
            LocationCallback.requestUpdates(service, distance);
        }
    }
}
