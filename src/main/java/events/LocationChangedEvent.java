package events;

import android.content.Context;

/**
 * Posted when a location's data changed; locationId -1 when not known. context is the
 * application context of the poster, or null.
 */
public class LocationChangedEvent {
    public final int locationId;
    public final Context context;

    public LocationChangedEvent() {
        this(-1, null);
    }

    public LocationChangedEvent(Integer locationId, Context context) {
        this.locationId = locationId == null ? -1 : locationId;
        this.context = context;
    }
}
