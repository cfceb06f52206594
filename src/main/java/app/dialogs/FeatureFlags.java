package app.dialogs;

public class FeatureFlags {
    /**
     * A global mutable switch that stays false until some code sets it.
     */
    public static boolean enabled = false;

    /** Every screen change uses the one transition animation; off. */
    public static boolean useTransitionAnimation = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
