package connection;

/** Posted when the Bluetooth link to a device opens (ble.BleManager's connection). */
public class DeviceConnectedEvent {
}
