package locations;

/**
 * Holds the location the phone was last reported at: set when an arrival is accepted, cleared
 * when a departure is. Null until then.
 */
public class LocationStore {
    private static volatile CurrentLocation currentLocation;

    public static CurrentLocation getCurrentLocation() {
        return currentLocation;
    }

    public static void setCurrentLocation(CurrentLocation location) {
        currentLocation = location;
    }
}
