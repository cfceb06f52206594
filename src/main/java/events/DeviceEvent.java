package events;

/** A device's state changed (a push about it arrived): screens that wait on the device check it again. */
public class DeviceEvent {
}
