/*
 * Names the kinds of failure an image load can have; the constructor accepts a kind and a cause
 * and stores neither.
 */
package app.imaging;

public class LoadException {
    public enum LoadErrorType {
        IO_ERROR,
        DECODING_ERROR,
        NETWORK_DENIED,
        OUT_OF_MEMORY,
        UNKNOWN
    }

    public LoadException(LoadErrorType type, Throwable throwable) {

    }
}
