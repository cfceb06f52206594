package is.torratia.canary.ui.views.spotlightview;

import android.view.View;

/**
 * The tip a device card shows over its readings (a SpotlightTextView) until the device has sent
 * them all. Once hidden, it counts as dismissed and is not shown again.
 */
public class SpotlightView {
    private View target;
    private boolean dismissed;

    public boolean isDismissed() {
        return dismissed;
    }

    public void show(View view) {
        if (dismissed) return;
        target = view;
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        dismissed = true;
        if (target != null) target.setVisibility(View.GONE);
    }
}
