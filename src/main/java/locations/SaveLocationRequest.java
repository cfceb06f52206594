package locations;

import app.api.model.LocationProfileRequest;

/** The body that changes an existing location's address (LocationApi.updateLocationProfile). */
public class SaveLocationRequest extends LocationProfileRequest {
    public SaveLocationRequest(GeofenceLocation location) {
        super(location.toLocationModel());
    }
}
