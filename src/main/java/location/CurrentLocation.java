package location;

/** The current location as the older screens read it: whether its temperatures show in Celsius. */
public class CurrentLocation {
    public final boolean isCelsius;

    public CurrentLocation(boolean isCelsius) {
        this.isCelsius = isCelsius;
    }
}
