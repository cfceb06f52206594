package is.torratia.canary.util;

import android.view.View;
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
}
