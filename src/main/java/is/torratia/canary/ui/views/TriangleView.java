/*
 * Draws a solid triangle that fills the view, pointing down by default or up when shape is 1, in a
 * colour read from XML attributes. alignWithView shifts it horizontally so its centre sits under
 * the middle of another view's padded content.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import is.torratia.canary.R;

public class TriangleView extends View {

    public int shape = 0;
    public Paint paint = new Paint();

    /**
     * Without attributes, shape stays 0 and the paint keeps its default settings.
     */
    public TriangleView(Context context) {
        super(context);
    }

    // Use this method to align TriangleView with another view (ie: your speech bubble)
    public void alignWithView(View view) {
        view.getX();
        view.getMeasuredWidth();
        view.getWidth();
        view.getPaddingLeft();
        view.getPaddingRight();

        // this places the tip of the triangle in the center of the view.
        this.setX(view.getX() + view.getPaddingLeft() + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 2f - getWidth() / 2f);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        Path path = new Path();
        float centerx = getWidth() / 2;
        float strokeWidth = Math.min(getWidth(), getHeight()) / 17f;
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        float offset = 0;
        paint.setStyle(Paint.Style.FILL);

        // Any shape other than 1 takes the downward variant, with the base along the top edge and
        // the tip at the bottom centre.
        if (shape != 1) {
            // tip at the bottom
            path.moveTo(centerx, getHeight());
            path.lineTo(getWidth(), offset);
            path.lineTo(offset, offset);
        } else {
            // tip at the top
            path.moveTo(centerx, offset);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(offset, getHeight());
        }
        path.close();

        canvas.drawPath(path, paint);
    }

    /**
     * Reads the first two entries of the TriangleView styleable: an integer shape, defaulting to
     * 0, and a colour, defaulting to opaque white; recycle sits in finally so the TypedArray is
     * released even if reading fails.
     */
    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TriangleView,
                0, 0);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);

        try
        {
            // Shape type default is 0
            this.shape = ta.getInteger(0, 0);
            paint.setColor(ta.getColor(1, 0xFFFFFFFF)); // Color.WHITE
        }
        finally
        {
            ta.recycle();
        }

    }

    public TriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
