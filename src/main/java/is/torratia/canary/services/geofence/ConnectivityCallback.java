package is.torratia.canary.services.geofence;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

/**
 * One high-accuracy fix, asked for after a fix too inaccurate to decide an arrival. It is checked
 * with force, so it is logged at once and asks for no further retry.
 */
class ConnectivityCallback implements LocationListener {
    private final ActiveMonitoringService service;

    ConnectivityCallback(ActiveMonitoringService service) {
        this.service = service;
    }

    @Override
    public void onLocationChanged(Location location) {
        service.removeUpdates(service.apiClient, this);
        if (!service.isMockLocation(location))
            service.checkGeofences(location, "HighAccuracy", true);
    }
}
