package app.dialogs;

import android.content.Context;
import android.preference.PreferenceManager;

import is.torratia.canary.base.BaseApplication;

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

    private static final String KEY_TUTORIAL_STEP = "tutorial_step";

    /** The step of the overlay tutorial (1 to 4) stored on the phone; 0 when no tutorial runs. */
    public static int getTutorialStep() {
        Context context = BaseApplication.getContext();
        return context == null ? 0 : PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_TUTORIAL_STEP, 0);
    }

    public static void setTutorialStep(int step) {
        Context context = BaseApplication.getContext();
        if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_TUTORIAL_STEP, step).apply();
        }
    }
}
