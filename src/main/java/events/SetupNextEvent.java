package events;

/** Posted when a set-up step is done and the set-up goes on to its next step. */
public class SetupNextEvent {
}
