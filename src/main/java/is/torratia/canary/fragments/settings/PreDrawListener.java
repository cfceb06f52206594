package is.torratia.canary.fragments.settings;

import android.view.ViewTreeObserver;
import android.widget.SeekBar;

/**
 * Once a motion-sensitivity bar of MotionNotificationSettingsFragment is laid out, pads its ends
 * by half the thumb so the thumb stays inside the bar at 0 and at the maximum; runs once.
 */
public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final MotionNotificationSettingsFragment fragment;
    private final SeekBar seekBar;

    public PreDrawListener(MotionNotificationSettingsFragment fragment, SeekBar seekBar) {
        this.fragment = fragment;
        this.seekBar = seekBar;
    }

    @Override
    public boolean onPreDraw() {
        seekBar.getViewTreeObserver().removeOnPreDrawListener(this);
        int half = seekBar.getThumb() == null ? 0 : seekBar.getThumb().getIntrinsicWidth() / 2;
        seekBar.setPadding(half, seekBar.getPaddingTop(), half, seekBar.getPaddingBottom());
        return true;
    }
}
