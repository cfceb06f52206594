package events;

/** Posted to move the set-up to a step (step) for a location (locationId), e.g. adding a device there. */
public class SetupStepEvent {
    public final int locationId;
    public final int step;

    public SetupStepEvent(int locationId, int step) {
        this.locationId = locationId;
        this.step = step;
    }
}
