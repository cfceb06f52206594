package app.dialogs;

public class FeatureFlags {
    /**
     * A global mutable switch that stays false until some code sets it.
     */
    public static boolean enabled = false;
}
