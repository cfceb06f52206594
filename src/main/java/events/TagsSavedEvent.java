package events;

/**
 * The tags of an entry were saved at the server (its labels are stored after).
 */
public class TagsSavedEvent {
}
