/*
 * Draws a downward V outline across the view's full width and height with a 1 dp stroke.
 * onSizeChanged places the three points at the top-left corner, the bottom middle and the
 * top-right corner, and draw joins them with straight lines on every frame.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import is.torratia.canary.R;

import app.dialogs.DisplayUtils;

/**
 * View that draws a arrow.
 */
public class ArrowView extends View {

    public final Paint paint = new Paint();
    public final Path path = new Path();

    /**
     * All three points stay at (0, 0) until the view is sized.
     */
    public Point startPoint;
    public Point tipPoint;
    public Point endPoint;

    public ArrowView(Context context) {
        super(context);

        paint.setAntiAlias(true);
        paint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.GRAY);

        startPoint = new Point();
        tipPoint = new Point();
        endPoint = new Point();
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The arrowColor attribute sets the stroke colour, with gray when it is absent; the array
        // is recycled once it has been read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArrowView, 0, 0);

        startPoint = new Point();
        tipPoint = new Point();
        endPoint = new Point();

        paint.setAntiAlias(true);
        paint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(a.getColor(R.styleable.ArrowView_arrowColor, Color.GRAY));

        a.recycle();

    }

    @Override public void draw(Canvas canvas) {
        // The shared path is rebuilt from the current points on every draw, so changes to the
        // points appear at the next redraw.
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.lineTo(startPoint.x, startPoint.y);
        path.lineTo(tipPoint.x, tipPoint.y);
        path.lineTo(endPoint.x, endPoint.y);

        canvas.drawPath(path, paint);

        super.draw(canvas);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Example: a 20 x 10 view gives points (0, 0), (10, 10) and (20, 0); integer division also
        // puts the tip at 10 for a width of 21.
        startPoint = new Point(0, 0);
        tipPoint = new Point(width / 2, height);
        endPoint = new Point(width, 0);
    }
}
