package netevents;

import events.ErrorEvent;

/**
 * Posted when an API call of the signed-in session answered 401 while the app is in the
 * foreground: the server rejects the signed-in user, so BaseActivity's ErrorEvent handler tells the
 * user and logs out.
 */
public class UnauthorizedEvent extends ErrorEvent {
}
