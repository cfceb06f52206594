package pairing;

/** Posted when the device accepted the pairing over the opened Bluetooth link. */
public class PairingConnectedEvent {
}
