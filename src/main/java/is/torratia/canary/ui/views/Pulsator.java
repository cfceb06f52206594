package is.torratia.canary.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Pulsing rings behind the talk button: while started, rings grow from the centre to the edge
 * and fade out, one after another.
 */
public class Pulsator extends View {

    private static final int RING_COUNT = 3;
    private static final long DURATION_MS = 1500L;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public Pulsator(Context context) {
        this(context, null);
    }

    public Pulsator(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(0xFFFFFFFF);
    }

    /** Starts the pulse; a second call while running does nothing. */
    public void start() {
        if (isStarted()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Stops the pulse and clears the rings. */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    public boolean isStarted() {
        return animator != null && animator.isStarted();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isStarted()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        for (int i = 0; i < RING_COUNT; i++) {
            // Each ring runs the same cycle, offset by a third of it.
            float t = (phase + (float) i / RING_COUNT) % 1f;
            ringPaint.setAlpha((int) (255 * (1f - t) * 0.5f));
            canvas.drawCircle(cx, cy, maxRadius * t, ringPaint);
        }
    }
}
