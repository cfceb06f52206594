package events;

/**
 * The tags of an entry were saved; the entry's screens reload its labels.
 */
public class TagsSavedEvent {
}
