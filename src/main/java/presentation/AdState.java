package presentation;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The Ad State details
 */
public abstract class AdState {

    /**
     * The Ad has started
     */
    public static final class StartedState extends AdState {
        /**
         * Shared instance; the public constructor still allows others, so identity comparison
         * holds only for INSTANCE.
         */
        public static final StartedState INSTANCE = new StartedState();

        public StartedState() {
            super("started", null);
        }
    }

    /**
     * The Ad lifecycle has completed.
     */
    public static final class FinishedState extends AdState {
        public static final FinishedState INSTANCE = new FinishedState();

        public FinishedState() {
            super("finished", null);
        }
    }

    /**
     * The Ad is in the proscenium state.
     */
    public static final class ProsceniumState extends AdState {
        public static final ProsceniumState INSTANCE = new ProsceniumState();

        public ProsceniumState() {
            super("proscenium", null);
        }
    }

    /**
     * The Ad is not presenting
     */
    public static final class NotPresentingState extends AdState {
        public static final NotPresentingState INSTANCE = new NotPresentingState();

        public NotPresentingState() {
            super("not_presenting", null);
        }
    }

    // State name reported as the presentation status.
    public final String status;

    /**
     * The status is stored unchecked; the four states pass "started", "finished", "proscenium" and
     * "not_presenting".
     */
    public AdState(String status) {
        this.status = status;
    }

    /**
     * The marker argument is ignored; it only selects this overload.
     */
    public /* synthetic */ AdState(String status, DefaultConstructorMarker defaultConstructorMarker) {
        this(status);
    }
}
