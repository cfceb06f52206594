package bluetooth;

import ble.BleManager;

/**
 * The older entry point to the Bluetooth set-up link (WifiHelpFragment); it sends through
 * ble.BleManager's client, whose answers arrive on the event bus.
 */
public class BtleManager {

    private static BtleManager instance;

    public static synchronized BtleManager getInstance() {
        if (instance == null) {
            instance = new BtleManager();
        }
        return instance;
    }

    public void sendWifiCredentials(String ssid, String password, boolean onboarding) {
        BleManager.getClient().submitCredentials(ssid, password, onboarding);
    }

    public void activateDevice(String activationToken, boolean retry) {
        BleManager.getClient().connectWithToken(activationToken, retry);
    }

    /** Drops the link. */
    public static synchronized void release() {
        BleManager.reset();
        instance = null;
    }
}
