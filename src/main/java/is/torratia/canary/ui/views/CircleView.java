/*
 * Draws a filled pie slice, a full disc by default. Its size comes from the radius attribute, or
 * from the measured width when that attribute is 0. onMeasure fixes the radius and the square
 * bounds. onDraw fills the arc from startAngle through sweepAngle in fillColor, which
 * setBackgroundColor replaces.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import is.torratia.canary.R;

/**
 * Draws a filled circle or arc.
 */

public class CircleView extends View {

    public RectF bounds;

    /**
     * Defaults to 0x00ffffff, which is fully transparent, so nothing shows until a colour is
     * given.
     */
    public int fillColor;
    public int strokeColor;
    public Paint fillPaint;
    public Paint strokePaint;
    public int radius;
    public int startAngle;
    /**
     * Defaults to 360, a full circle.
     */
    public int sweepAngle;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

       loadAttributes(attrs);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0.0f);
        strokePaint.setColor(strokeColor);
        bounds = new RectF();
    }

    public int getFillColor() {
        return fillColor;
    }

    public void loadAttributes(AttributeSet attrs){
        TypedArray attributeArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.circleview);

        radius = attributeArray.getInteger(R.styleable.circleview_radius, 0);
        fillColor = attributeArray.getColor(R.styleable.circleview_filled_color, 0x00ffffff);
        strokeColor = attributeArray.getColor(R.styleable.circleview_stroke_color, 0xffffffff);
        startAngle = attributeArray.getInteger(R.styleable.circleview_start_angle, 0);
        sweepAngle = attributeArray.getInteger(R.styleable.circleview_sweep_angle, 360);

        attributeArray.recycle();

    }

    @Override
    public void onDraw(Canvas canvas) {
        //move the circle slightly
        canvas.translate(1.0f, 1.0f);
        fillPaint.setColor(fillColor);
        // useCenter is true, so the arc closes through the centre and partial sweeps draw as pie
        // slices.
        canvas.drawArc(bounds, startAngle, sweepAngle, true, fillPaint);
    }

    /**
     * UNSPECIFIED matches neither case and yields 0.
     */
    private int measureWidth(int measureSpec) {
        int widthResult = 0;
        int widthMode = MeasureSpec.getMode(measureSpec);
        int widthSize = MeasureSpec.getSize(measureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                widthResult = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                widthResult = widthSize;
                break;
        }

        return widthResult;

    }

    private int measureHeight(int measureSpec) {
        int heightResult = 0;
        int heightMode = MeasureSpec.getMode(measureSpec);
        int heightSize = MeasureSpec.getSize(measureSpec);

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                heightResult = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                // Under AT_MOST the height wraps the circle's diameter instead of taking the
                // offered size.
                heightResult = radius * 2;
                break;
        }
        return heightResult;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = measureWidth(widthMeasureSpec);

        // The radius is derived only while it is 0, so it is fixed at the first measure pass and
        // later size changes keep it. Example: 100 wide and 60 high, both EXACTLY, gives a radius
        // of 50, then 30 because half the height is smaller.
        if (radius == 0) {
            radius = desiredWidth / 2;
            //if the circle is to big, scale it
            int desiredHeight = measureHeight(heightMeasureSpec)/2;
            if(desiredHeight < radius) radius = desiredHeight;
        }
        int desiredWidthCenter = radius * 2;

        //set outer rectangle bounds
        bounds.left = 0;
        bounds.top = 0;
        // The bounds are a square of the diameter less 2 px; with the 1 px shift in onDraw, a
        // radius of 30 fills 1..59 of the view.
        bounds.bottom = bounds.right = desiredWidthCenter - 2;

        setMeasuredDimension(desiredWidth, measureHeight(heightMeasureSpec));

    }

    @Override
    public void setBackgroundColor(int i) {
        // Changes the fill colour instead of the view background, then redraws.
        fillColor = i;
        invalidate();
    }
}
