package events;

/**
 * Asks ActiveMonitoringService for one high-accuracy location fix, after a fix too inaccurate to
 * decide an arrival.
 */
public class ConnectivityEvent {
}
