package is.torratia.canary.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** View animations of the older screens. */
public class AnimationUtil {

    /**
     * Bounces the view by distance pixels (down or right for a positive distance) and back, each
     * way over duration ms, until the view's animation is cleared.
     */
    public static void startBounceAnimation(View view, boolean horizontal, float distance, int duration) {
        TranslateAnimation bounce = horizontal
                ? new TranslateAnimation(0, distance, 0, 0)
                : new TranslateAnimation(0, 0, 0, distance);
        bounce.setDuration(duration);
        bounce.setRepeatMode(Animation.REVERSE);
        bounce.setRepeatCount(Animation.INFINITE);
        view.startAnimation(bounce);
    }

    /** Fades the view in over duration ms, starting after delay ms, and leaves it visible. */
    public static void fadeIn(View view, int duration, int delay) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(duration);
        fade.setStartOffset(delay);
        view.startAnimation(fade);
    }

    /** Fades the view out over duration ms and leaves it gone. */
    public static void fadeOutView(View view, int duration) {
        if (view == null) return;
        fadeOut(view, duration);
        view.setVisibility(View.GONE);
    }

    /** Fades the view out over duration ms; its visibility stays. */
    public static void fadeOut(View view, int duration) {
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(duration);
        view.startAnimation(fade);
    }

    /** Bounces an arrow down by distance px (up when reverse), each way over duration ms. */
    public static void animateArrow(View arrow, boolean reverse, int distance, int duration) {
        startBounceAnimation(arrow, false, reverse ? -distance : distance, duration);
    }
}
