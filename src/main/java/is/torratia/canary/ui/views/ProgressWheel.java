/*
 * Draws a circular progress ring sized to fit the view: a faint full rim, a white arc whose sweep
 * in degrees is the progress, and a text centred in the ring. The setters clamp or default their
 * input and request a redraw. onSizeChanged computes the ring's square once per size change, and
 * onDraw reuses it on every frame.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular countdown: a rim whose arc covers progress degrees (0 to 360) clockwise from the top,
 * with a short text (the seconds left) centred inside.
 */
public class ProgressWheel extends View {

    /** Progress runs in degrees; 360 is a full wheel. */
    public static final int MAX_PROGRESS = 360;

    private int progress;
    private String text = "";
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelBounds = new RectF();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths and text size are given in dp and multiplied by density, so 4 becomes 8
        // pixels at density 2.
        rimPaint.setStrokeWidth(4 * density);
        // Translucent white, so the unfilled part of the rim stays faint behind the white bar.
        rimPaint.setColor(0x33FFFFFF);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(4 * density);
        barPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
    }

    /**
     * Clamped to 0..360, so a countdown that overshoots still draws an empty or a full wheel.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        // Schedules onDraw so the new sweep appears.
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setText(String text) {
        // Null becomes empty so that drawText always gets a string.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = rimPaint.getStrokeWidth() / 2;
        // The ring is the largest square that fits in the padded area, centred along the longer
        // side.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Insetting by half the stroke keeps the stroke inside the square; for example w 200, h
        // 100, no padding and stroke 8 give size 100, left 50 and bounds 54, 4, 146, 96.
        wheelBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(wheelBounds, 0, 360, false, rimPaint);
        // -90 starts the bar at twelve o'clock.
        canvas.drawArc(wheelBounds, -90, progress, false, barPaint);
        // ascent is negative, so this moves the baseline down by half the text height; ascent -30
        // and descent 8 put it 11 below the centre.
        float baseline = wheelBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, wheelBounds.centerX(), baseline, textPaint);
    }
}
