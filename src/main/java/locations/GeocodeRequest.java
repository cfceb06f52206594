package locations;

import app.api.model.LocationPayload;

/** The body that creates a location from an entered address (LocationApi.createLocation). */
public class GeocodeRequest extends LocationPayload {
    public GeocodeRequest(GeofenceLocation location) {
        super(location.toLocationModel());
    }
}
