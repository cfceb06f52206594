package events;

/** A push notification received while the app runs, with the fields of its data message. */
public class NotificationEvent {
    public final String entryId;
    public final String message;
    public final String eventType;
    public final int videoExportDuration;
    public final int videoExportSize;
    public final int alertId;

    public NotificationEvent(String entryId, String message, String eventType, int videoExportDuration,
                             int videoExportSize, int alertId) {
        this.entryId = entryId;
        this.message = message;
        this.eventType = eventType;
        this.videoExportDuration = videoExportDuration;
        this.videoExportSize = videoExportSize;
        this.alertId = alertId;
    }
}
