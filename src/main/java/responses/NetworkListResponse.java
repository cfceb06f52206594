package responses;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi networks a device sees, as it answered BleManager.getClient().requestWifiNetworks().
 */
public class NetworkListResponse {

    private final String response;
    private final List<String> networks;

    public NetworkListResponse(String response, List<String> networks) {
        this.response = response;
        this.networks = networks != null ? networks : new ArrayList<String>();
    }

    /** The device's raw answer. */
    public String getResponse() {
        return response;
    }

    public List<String> getNetworks() {
        return networks;
    }
}
