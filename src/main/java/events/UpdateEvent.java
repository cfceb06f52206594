package events;

/** Asks the screens that show a step-by-step overlay to re-read the stored step. */
public class UpdateEvent {
}
