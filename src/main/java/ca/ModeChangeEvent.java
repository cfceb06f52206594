package ca;

/** Posted when the mode check ends (APIIntentServiceModeCheck). */
public class ModeChangeEvent {
    public final boolean changed;
    public final String modeResourceUri;

    public ModeChangeEvent(boolean changed, String modeResourceUri) {
        this.changed = changed;
        this.modeResourceUri = modeResourceUri;
    }
}
