package events;

/**
 * Whether the user turned Bluetooth on when the set-up asked to (the answer to the system's
 * enable-Bluetooth request); posted by the set-up stack.
 */
public class BluetoothStateEvent {

    public final boolean enabled;

    public BluetoothStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
