package events;

/** Posted after a location update when alerts are disabled; BaseActivity may prompt to turn them on. */
public class UpdateResult {
}
