package netevents;

/** Posted when an API call of the signed-in session answered 401 while the app is in the foreground. */
public class UnauthorizedEvent {
}
