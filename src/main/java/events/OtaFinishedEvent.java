package events;

/** Posted when the device's firmware update has finished, so the Bluetooth set-up slideshow can offer its done button. */
public class OtaFinishedEvent {
}
