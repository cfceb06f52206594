package bluetooth;

/**
 * The device's answer to the Wi-Fi credentials that BleManager.getClient().submitCredentials sent.
 */
public class WifiResponse {

    private final boolean isSuccess;
    private final String errorMessage;

    public WifiResponse(boolean isSuccess, String errorMessage) {
        this.isSuccess = isSuccess;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
