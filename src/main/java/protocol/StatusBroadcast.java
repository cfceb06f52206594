package protocol;

/**
 * The device's talk status: whether the speaking lock is held, and by which customer.
 */
public class StatusBroadcast {
    private final boolean speakingLocked;
    private final int speakerId;

    public StatusBroadcast(boolean speakingLocked, int speakerId) {
        this.speakingLocked = speakingLocked;
        this.speakerId = speakerId;
    }

    public boolean isSpeakingLocked() {
        return speakingLocked;
    }

    public int getSpeakerId() {
        return speakerId;
    }
}
