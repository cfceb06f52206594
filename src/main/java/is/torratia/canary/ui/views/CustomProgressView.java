/*
 * Draws a fixed ring in a 2 dp round-capped stroke: a green quarter from twelve to three o'clock,
 * and the track colour over the other three quarters.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import is.torratia.canary.R;

import app.dialogs.DisplayUtils;

/**
 * View that draws a small circular progress bar.
 */
public class CustomProgressView extends View {

    public Paint paint;
    public RectF bounds;
    public int trackColor;
    public int progressColor;

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Lets the view take focus, including in touch mode.
        setFocusable(true);
        setFocusableInTouchMode(true);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        trackColor = ContextCompat.getColor(getContext(), R.color.option_progress_track);
        progressColor = ContextCompat.getColor(getContext(), R.color.green);
    }


    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(progressColor);
        // Angles run clockwise from three o'clock, so 270 plus 90 covers the top-right quarter and
        // 0 plus 270 covers the rest; together they close the circle.
        canvas.drawArc(bounds, 270, 90, false, paint);
        paint.setColor(trackColor);
        canvas.drawArc(bounds, 0, 270, false, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Inset by the stroke width on each side so the stroke stays inside the view; bounds stays
        // null until the first size change.
        bounds = new RectF(0, 0, w, h);
        bounds.inset(paint.getStrokeWidth(), paint.getStrokeWidth());
    }
}
