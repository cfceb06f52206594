package events;

/**
 * Posted when the server rejects the signed-in user (disabled account); BaseActivity then logs
 * out. message is the server's text, or null.
 */
public class ErrorEvent {
    public final String message;

    public ErrorEvent() {
        this(null);
    }

    public ErrorEvent(String message) {
        this.message = message;
    }
}
