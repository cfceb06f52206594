/*
 * A SeekBar that scrubs through an EntryTimeLine and reports to an EntrySeekBarCallback. Progress
 * is an offset from timeLine.startTime, and the callback gets that absolute time. User drags move
 * the timeline, show an "activity" or "no activity" label at the thumb's x position, and commit
 * the seek when the touch ends. seekToTime moves the bar from code. setEntryTimeLineDrawable and
 * setEntrySeekBarCallBack must both be called before any touch or seekToTime, because the touch
 * handlers use callback and timeLine without null checks.
 */
package is.torratia.canary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import is.torratia.canary.R;
import is.torratia.canary.util.ConnectivityUtils;

public class EntrySeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {


    private EntrySeekBarCallback callback;
    private EntryTimeLineDrawable.EntryTimeLine timeLine;
    private int currentProgress;

    public EntrySeekBar(Context context) {
        super(context);
        initListeners();
    }

    public EntrySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public EntrySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    private void initListeners() {
        setOnSeekBarChangeListener(this);
    }

    public void setEntryTimeLineDrawable(EntryTimeLineDrawable.EntryTimeLine timeLine) {
        this.timeLine = timeLine;
        // Progress is reset and max is set to the duration cast to int, so the whole range covers
        // offsets 0..duration.
        this.setProgress(0);
        this.setMax((int) timeLine.duration);
        invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Moves made from code, including setProgress in seekToTime, arrive with fromUser false
        // and are ignored, so seekToTime cannot loop back into the callback.
        if (callback != null && fromUser) {

            timeLine.seek((long) progress);

            // The thumb x is the view's x plus the left padding plus the track width scaled by
            // progress/max. The track width subtracts the left padding twice. Example: x=10,
            // padding=20, width=240, progress=50, max=100 gives 10+20+200·0.5=130.
            float xPosition = this.getX() + this.getPaddingLeft() + ((this.getWidth() - this.getPaddingLeft() * 2) * (float)progress / this.getMax());
            final String message =
                    timeLine.hasActivity(progress) ? getContext().getString(R.string.activity) : getContext().getString(R.string.no_activity);
            callback.showLabel(message, xPosition);

            callback.onTimeOffsetChanged(timeLine.startTime + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        float xPosition = this.getX() + this.getPaddingLeft() + ((this.getWidth() - this.getPaddingLeft() * 2) * (float)this.getProgress() / this.getMax());
        callback.onTrackingStarted();
        final String message =
                timeLine.hasActivity(this.getProgress()) ? getContext().getString(R.string.activity) : getContext().getString(R.string.no_activity);
        callback.showLabel(message, xPosition);
        callback.onTimeOffsetChanged(timeLine.startTime + this.getProgress());

        callback.onTrackingUpdated();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek is only committed while connected, but onTrackingStopped is reported either
        // way.
        if(ConnectivityUtils.isConnected()) {
            // The offset that seek returns, which may differ from the raw progress, is the value
            // reported.
            long currentTimeOffset = timeLine.seek((long) getProgress());
            callback.onTimeOffsetChanged(timeLine.startTime + currentTimeOffset);

            callback.onSeekTimeChanged(currentTimeOffset);
        }
        callback.onTrackingStopped();
    }

    public void setEntrySeekBarCallBack(EntrySeekBarCallback callBack) {
        this.callback = callBack;
    }

    public interface EntrySeekBarCallback {

        public void showLabel(String label, float x);

        public void onTimeOffsetChanged(long timeOffset);

        public void onSeekTimeChanged(long seekTime);

        public void onTrackingStopped();

        public void onTrackingUpdated();

        public void onTrackingStarted();
    }

    /**
     * Converts an absolute time to progress through the timeline and returns it. A nonzero time
     * that maps to progress 0 also triggers onTrackingStarted.
     */
    public long seekToTime(long time) {
        currentProgress = (int) timeLine.progressForTime(time);
        callback.onTimeOffsetChanged(timeLine.startTime + currentProgress);
        this.setProgress(currentProgress);
        invalidate();

        if(time != 0 && currentProgress == 0) {
            callback.onTrackingStarted();
        }

        return currentProgress;
    }

    /**
     * Only seekToTime updates this value; user drags leave it unchanged.
     */
    public int getCurrentProgress() {
        return currentProgress;
    }
}
