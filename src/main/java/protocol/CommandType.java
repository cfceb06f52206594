package protocol;

/**
 * The kind of a talk command: a request for the speaking lock, or the device's status broadcast.
 */
public enum CommandType {
    SPEAKING_LOCK_REQUEST,
    STATUS_BROADCAST
}
