/*
 * Drives BleManager's scanner, connection and client through Wi-Fi setup and checks each answer
 * the device posts on EventBus. The four @Subscribe handlers append every answer to one list, and
 * next() waits for exactly one more entry. Registration happens before each test; afterwards the
 * test unregisters and clears BleManager's session. The test's steps depend on order: connect
 * before asking for networks, and a refused password before the accepted one.
 */
package ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.dialogs.EventBus;
import bluetooth.ConnectEvent;
import bluetooth.WifiResponse;
import bus.Subscribe;
import responses.NetworkListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi steps over Bluetooth, as the set-up screens drive them: find the device, list the
 * networks it sees, send a password (a wrong one is refused); a token that the service never made
 * does not activate it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleSetupTest {

    /**
     * Filled in arrival order by all four handlers; the handlers run while next() idles the main
     * looper on the test thread.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onNetworks(NetworkListResponse event) {
        events.add(event);
    }

    @Subscribe
    public void onWifi(WifiResponse event) {
        events.add(event);
    }

    @Subscribe
    public void onConnected(ConnectEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onRefused(errors.ApiError event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.register(this);
    }

    @After
    public void unregister() {
        EventBus.unregister(this);
        // Clears the connection state so it does not carry over into another test.
        BleManager.clearSession();
    }

    @Test
    public void listsNetworksRefusesAWrongPasswordAndAnUnknownToken() {
        List<String> found = BleManager.getScanner().scan();
        // Exactly one device must be found, and that one is connected.
        assertEquals(1, found.size());
        BleManager.getConnection().connect(found.get(0));

        BleManager.getClient().requestWifiNetworks();
        NetworkListResponse networks = (NetworkListResponse) next();
        assertTrue(networks.getNetworks().contains("CanaryHome"));

        BleManager.getClient().submitCredentials("CanaryHome", "short", true);
        // The password "short" is refused with a message containing "Incorrect password".
        WifiResponse refused = (WifiResponse) next();
        assertFalse(refused.isSuccess());
        assertTrue(refused.getErrorMessage().contains("Incorrect password"));

        BleManager.getClient().submitCredentials("CanaryHome", "correct horse", true);
        assertTrue(((WifiResponse) next()).isSuccess());

        BleManager.getClient().connectWithToken("activation-token", false);
        assertTrue(((errors.ApiError) next()).getCrashReport().contains("Unknown activation token"));
    }

    /** Waits for the device's next answer, which reaches the bus through the main looper. */
    private Object next() {
        // Polls up to 500 times at 5 ms, about 2.5 s in total, until one more event arrives; if
        // two arrive together, the size check fails as well.
        int expected = events.size() + 1;
        for (int i = 0; i < 500 && events.size() < expected; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is set again, and polling continues.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, events.size());
        return events.get(expected - 1);
    }
}
