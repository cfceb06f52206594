package metrics;

/**
 * The app's usage-metrics switch, as the troubleshooting steps read it: whether the Bluetooth
 * reconnect step (and its metrics) is on. Always on in this build.
 */
public class Analytics {

    public static boolean isEnabled() {
        return true;
    }
}
