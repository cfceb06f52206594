package locations;

/**
 * The location the phone was last reported at, by its resource URI.
 */
public class CurrentLocation {
    public final String locationUri;

    public CurrentLocation(String locationUri) {
        this.locationUri = locationUri;
    }
}
