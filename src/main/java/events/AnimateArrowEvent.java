package events;

import android.view.View;

/** Starts the bounce of a tutorial arrow; reverse bounces it the other way (up for the menu arrow). */
public class AnimateArrowEvent {
    public final View arrow;
    public final boolean reverse;

    public AnimateArrowEvent(View arrow, boolean reverse) {
        this.arrow = arrow;
        this.reverse = reverse;
    }
}
