package events;

/** Posted when a location or customer was saved, so screens that show it refresh. */
public class LocationEvent {
}
