/*
 * Builds the message that asks the device for the speaking lock or gives it back. The private
 * constructor leaves the builder from newBuilder() as the only way to make one, so each request's
 * action is fixed once built.
 */
package protocol;

/**
 * Asks the device for the speaking lock (push-to-talk) or gives it back.
 */
public class LockRequest {
    public enum LockAction {
        ACQUIRE,
        RELEASE
    }

    private final LockAction action;

    private LockRequest(LockAction action) {
        this.action = action;
    }

    public LockAction getAction() {
        return action;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * ACQUIRE by default, so a builder whose setAction is never called makes a request for the
         * lock.
         */
        private LockAction action = LockAction.ACQUIRE;

        public Builder setAction(LockAction action) {
            this.action = action;
            return this;
        }

        public LockRequest build() {
            return new LockRequest(action);
        }
    }
}
