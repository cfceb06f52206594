package events;

/** Posted when the server says this app version is too old; BaseActivity then blocks the app with the update dialog. */
public class UpdateRequiredEvent {
}
