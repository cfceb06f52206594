package wifi;

/**
 * A Wi-Fi access point seen inside a location's geofence.
 */
public class WifiAccessPoint {
    public final String bssid;
    public final String ssid;

    public WifiAccessPoint(String bssid, String ssid) {
        this.bssid = bssid;
        this.ssid = ssid;
    }
}
