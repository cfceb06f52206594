package is.torratia.canary.services.geofence;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

/**
 * Repeated fixes at the frequent pace. A fix that calls for another pace swaps this listener for that
 * pace's.
 */
class FrequentUpdatesCallback implements LocationListener {
    private final ActiveMonitoringService service;

    FrequentUpdatesCallback(ActiveMonitoringService service) {
        this.service = service;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (service.isMockLocation(location))
            return;
        double distance = service.checkGeofences(location, "Frequent", false);
        if (LocationCallback.pace(distance) != 0) {
            service.removeUpdates(service.apiClient, this);
            LocationCallback.requestUpdates(service, distance);
        }
    }
}
