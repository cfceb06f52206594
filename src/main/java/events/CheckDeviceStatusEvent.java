package events;

/** Posted (often delayed) to make the set-up's firmware-update screen poll the device's status once more. */
public class CheckDeviceStatusEvent {
}
