package events;

/** Posted by a set-up screen as it shows: its step, for the step progress. */
public class SetActiveStepEvent {
    public final int step;

    public SetActiveStepEvent(int step) {
        this.step = step;
    }
}
