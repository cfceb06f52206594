package app.api.models;

/**
 * Posted on the app's event bus when a stored timeline entry is deleted.
 */
public class EntryDeletedEvent {
    public final String entryId;

    public EntryDeletedEvent(String entryId) {
        this.entryId = entryId;
    }
}
