package events;

import app.api.model.LocationModel;

/** Posted when the set-up's location (its "device") is known, for the screens that show it. */
public class DeviceSelectedEvent {
    public final LocationModel device;

    public DeviceSelectedEvent(LocationModel device) {
        this.device = device;
    }
}
