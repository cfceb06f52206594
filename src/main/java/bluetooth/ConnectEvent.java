package bluetooth;

/**
 * Posted when the device accepted its activation token and connected to the service.
 */
public class ConnectEvent {

    public final String deviceUuid;

    public ConnectEvent(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }
}
