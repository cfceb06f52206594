/*
 * Collects the user's finger strokes as paths and draws them all with one translucent,
 * round-capped stroke paint. A touch-down starts a new path and appends it to strokes at once, so
 * onDraw shows the stroke while the finger is still moving. Move events extend it, and up or
 * cancel ends it. During a gesture, currentStroke refers to the last entry of strokes, and clear
 * resets both. getStrokes hands out the live list, so callers see strokes added later.
 */
package is.torratia.canary.ui.views.masking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay on a camera thumbnail on which the user paints the areas to mask: each finger stroke is
 * kept as a path and drawn in a translucent colour over the image.
 */
public class MaskDrawingView extends View {

    private final List<Path> strokes = new ArrayList<>();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path currentStroke;

    public MaskDrawingView(Context context) {
        this(context, null);
    }

    public MaskDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        // The width is 24 dp, converted to pixels; at density 2 it is 48 px.
        maskPaint.setStrokeWidth(24 * context.getResources().getDisplayMetrics().density);
        maskPaint.setColor(0x80000000);
    }

    /** The strokes painted so far, oldest first. */
    public List<Path> getStrokes() {
        return strokes;
    }

    /** Removes every stroke. */
    public void clear() {
        strokes.clear();
        currentStroke = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the touch goes to views beneath and no stroke is
        // added.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Path();
                currentStroke.moveTo(event.getX(), event.getY());
                strokes.add(currentStroke);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no open stroke, as after clear during a gesture, is ignored.
                if (currentStroke != null) {
                    currentStroke.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                break;
            default:
                // Other actions, such as a second finger going down, are not handled and cause no
                // redraw.
                return false;
        }
        invalidate();
        // Returning true for the down event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, maskPaint);
        }
    }
}
