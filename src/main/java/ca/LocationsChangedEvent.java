package ca;

/** Posted when the stored locations were reloaded (APIIntentServiceLocation). */
public class LocationsChangedEvent {
}
