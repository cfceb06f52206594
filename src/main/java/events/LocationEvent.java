package events;

/**
 * The user's "done" on the screen on top: the address form's save (a pro-monitored location), the
 * profile header's Save, a pause schedule's Apply, back on the panic panel. Its subscriber checks,
 * saves and leaves as its state calls for.
 */
public class LocationEvent {
}
