package events;

/** Posted (delayed) once a device set-up step over Bluetooth has finished: the screen leaves for the next one. */
public class SetupCompleteEvent {
}
