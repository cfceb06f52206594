package is.torratia.canary.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar with a tick at each interval: the range 0..max is divided into intervalCount equal
 * steps and a short mark is drawn on the track at each step.
 */
public class SeekbarWithIntervals extends AppCompatSeekBar {

    private int intervalCount = 4;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SeekbarWithIntervals(Context context) {
        this(context, null);
    }

    public SeekbarWithIntervals(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setColor(0xFF9E9E9E);
        tickPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Number of equal steps; at least 1. */
    public void setIntervalCount(int intervalCount) {
        this.intervalCount = Math.max(1, intervalCount);
        invalidate();
    }

    public int getIntervalCount() {
        return intervalCount;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        float half = tickPaint.getStrokeWidth() * 3;
        for (int i = 0; i <= intervalCount; i++) {
            float x = left + (right - left) * i / intervalCount;
            canvas.drawLine(x, cy - half, x, cy + half, tickPaint);
        }
        super.onDraw(canvas);
    }
}
