// Stands in for the Canary device at the far end of the Bluetooth LE set-up link (its firmware
// answering the app's set-up commands). No real radio is used.
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ble.BleManager;

/**
 * Answers the commands ble.BleManager sends: "networks" (the Wi-Fi networks it sees), "credentials"
 * (joins a network: secured ones need a password of 8 or more characters, open ones none; there it
 * reports in to the service, the stand-in API server, as online) and
 * "activate" (on the joined network it presents the activation token to the service, the stand-in
 * API server, which activates the device that token was made for; it reports that device's uuid)
 * and "pair" (accepts the pairing on connect).
 */
public class CanaryBleDevice implements BleManager.Link {

    public static final String[] NETWORKS = {"CanaryHome", "CanaryHome-5G", "Guest"};
    public static final String OPEN_NETWORK = "Guest";

    /** The one device in range, as set-up scans find it; tests may empty or change the list. */
    public static final java.util.List<String> IN_RANGE = new java.util.ArrayList<>(
            java.util.Collections.singletonList("C0:A1:2B:00:00:01"));

    public static java.util.List<String> inRange() {
        return new java.util.ArrayList<>(IN_RANGE);
    }

    private final String address;
    private String joinedSsid;

    public CanaryBleDevice(String address) {
        this.address = address;
    }

    public String getJoinedSsid() {
        return joinedSsid;
    }

    @Override
    public String exchange(String command) {
        JsonObject in = JsonParser.parseString(command).getAsJsonObject();
        JsonObject out = new JsonObject();
        String cmd = in.has("cmd") ? in.get("cmd").getAsString() : "";
        switch (cmd) {
            case "networks": {
                JsonArray list = new JsonArray();
                for (String ssid : NETWORKS) {
                    list.add(ssid);
                }
                out.add("networks", list);
                break;
            }
            case "credentials": {
                String ssid = in.has("ssid") && !in.get("ssid").isJsonNull() ? in.get("ssid").getAsString() : "";
                String password = in.has("password") && !in.get("password").isJsonNull() ? in.get("password").getAsString() : "";
                boolean known = false;
                for (String network : NETWORKS) {
                    known |= network.equals(ssid);
                }
                if (!known) {
                    out.addProperty("ok", false);
                    out.addProperty("error", "Network " + ssid + " not found");
                } else if (!OPEN_NETWORK.equals(ssid) && password.length() < 8) {
                    out.addProperty("ok", false);
                    out.addProperty("error", "Incorrect password for " + ssid);
                } else {
                    joinedSsid = ssid;
                    // On the network it reports in to the service under its serial (its Bluetooth name).
                    canary.stubserver.StubApiServer.deviceOnline(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).getName());
                    out.addProperty("ok", true);
                }
                break;
            }
            case "activate": {
                String token = in.has("token") && !in.get("token").isJsonNull() ? in.get("token").getAsString() : "";
                String uuid = joinedSsid == null || token.isEmpty() ? null : canary.stubserver.StubApiServer.activateDevice(token);
                if (uuid == null) {
                    out.addProperty("ok", false);
                    out.addProperty("error", joinedSsid == null ? "No network" : token.isEmpty() ? "No activation token" : "Unknown activation token");
                } else {
                    out.addProperty("ok", true);
                    out.addProperty("uuid", uuid);
                }
                break;
            }
            case "pair":
                out.addProperty("ok", true);
                break;
            case "status": {
                out.addProperty("firmware_version", "4.2.1");
                out.addProperty("application_version", "4.2.1");
                JsonArray interfaces = new JsonArray();
                interfaces.add("wlan0");
                out.add("network_interfaces", interfaces);
                JsonObject network = new JsonObject();
                network.addProperty("network_type", joinedSsid != null ? "wifi" : "none");
                network.addProperty("mac_address", address);
                network.addProperty("ssid", joinedSsid);
                out.add("network", network);
                out.addProperty("uptime_seconds", 42);
                break;
            }
            default:
                out.addProperty("ok", false);
                out.addProperty("error", "Unknown command " + cmd);
        }
        return out.toString();
    }
}
