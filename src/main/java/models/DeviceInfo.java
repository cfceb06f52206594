package models;

/** A device of the location as the older screens read it: whether it is activated. */
public class DeviceInfo {
    public final boolean isEnabled;

    public DeviceInfo(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
