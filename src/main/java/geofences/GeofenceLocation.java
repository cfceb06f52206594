package geofences;

import app.api.model.LocationModel;

/**
 * One of the customer's locations as ActiveMonitoringService checks it: its centre and URI.
 */
public class GeofenceLocation {
    public final int id;
    public final double latitude;
    public final double longitude;
    public final String resourceUri;

    public GeofenceLocation(LocationModel location) {
        this.id = location.getId();
        this.latitude = location.getLat();
        this.longitude = location.getLng();
        this.resourceUri = location.getResourceUri();
    }
}
