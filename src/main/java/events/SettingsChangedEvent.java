package events;

/**
 * Posted when the logged-in customer's profile or settings were saved.
 */
public class SettingsChangedEvent {
}
