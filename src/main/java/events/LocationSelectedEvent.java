package events;

/** Posted when a location is picked from the location list (SelectLocationFragment); its location id. */
public class LocationSelectedEvent {
    public final String locationId;

    public LocationSelectedEvent(String locationId) {
        this.locationId = locationId;
    }
}
