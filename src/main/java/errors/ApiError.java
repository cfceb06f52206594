/*
 * Holds one pairing failure kind and an optional detail, both fixed at construction, and turns
 * them into a report line and an exception for crash logging.
 */
package errors;

/**
 * A failure of the Bluetooth set-up link, posted on the event bus by ble.BleManager and shown by
 * BTLEBaseFragment.onBleFailureEvent.
 */
public class ApiError {

    public enum PairingErrorType {
        BLEK_KEY,
        APP_CLOSE,
        DISCONNECT,
        PAIR_FAIL,
        TIMEOUT,
        UNKNOWN
    }

    private final PairingErrorType errorType;
    private final String detail;

    public ApiError(PairingErrorType errorType) {
        this(errorType, null);
    }

    public ApiError(PairingErrorType errorType, String detail) {
        this.errorType = errorType;
        this.detail = detail;
    }

    public PairingErrorType getType() {
        return errorType;
    }

    public PairingErrorType getErrorType() {
        return errorType;
    }

    /**
     * TIMEOUT with detail "x" gives "BLE set-up failure: TIMEOUT (x)"; a null detail leaves off
     * the brackets.
     */
    public String getCrashReport() {
        return "BLE set-up failure: " + errorType + (detail != null ? " (" + detail + ")" : "");
    }

    /**
     * Builds a new exception on each call and only returns it; nothing here throws it.
     */
    public Throwable getCrashDetail() {
        return new IllegalStateException(getCrashReport());
    }
}
