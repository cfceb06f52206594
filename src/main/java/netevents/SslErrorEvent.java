package netevents;

/** Posted when an API call failed in the SSL handshake. */
public class SslErrorEvent {
}
