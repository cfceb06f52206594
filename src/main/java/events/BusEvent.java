package events;

/**
 * A plain bus event with no data; a screen posts it to itself (delayed) to redo a step later.
 */
public class BusEvent {
}
