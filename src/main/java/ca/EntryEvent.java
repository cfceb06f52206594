package ca;

/** Posted after a location's entries were fetched (APIIntentServiceEntry). */
public class EntryEvent {
    public final boolean gotNewEntries;
    public final int locationId;

    public EntryEvent(boolean gotNewEntries, int locationId) {
        this.gotNewEntries = gotNewEntries;
        this.locationId = locationId;
    }
}
