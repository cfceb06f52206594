package locations;

import app.api.model.LocationRequest2;

/** The body that changes an existing location's address (LocationApi.updateLocationProfile). */
public class SaveLocationRequest extends LocationRequest2 {
    public SaveLocationRequest(GeofenceLocation location) {
        super(location.toLocationModel());
    }
}
