package events;

/**
 * Asks the screens to reload. force skips caches; locationId is the location to reload, -1 for
 * the current one.
 */
public class RefreshEvent {
    public final boolean force;
    public final int locationId;

    public RefreshEvent() {
        this(false, -1);
    }

    public RefreshEvent(boolean force, int locationId) {
        this.force = force;
        this.locationId = locationId;
    }
}
