package events;

/** Posted to re-check connectivity (ActiveMonitoringService retries with it). */
public class ConnectivityEvent {
}
