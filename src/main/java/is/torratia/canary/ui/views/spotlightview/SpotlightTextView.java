package is.torratia.canary.ui.views.spotlightview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with a band of light that sweeps across it from left to right, over and over, to draw the
 * eye while the view is shown.
 */
public class SpotlightTextView extends AppCompatTextView {

    private static final long SWEEP_MS = 2000L;

    private LinearGradient spotlight;
    private final Matrix spotlightMatrix = new Matrix();
    private long sweepStart = -1L;

    public SpotlightTextView(Context context) {
        super(context);
    }

    public SpotlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpotlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            int base = getCurrentTextColor();
            int light = 0xFFFFFFFF;
            // The band is a third of the width: text colour, white in the middle, text colour.
            spotlight = new LinearGradient(0, 0, w / 3f, 0, new int[] {base, light, base}, null, Shader.TileMode.CLAMP);
            getPaint().setShader(spotlight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (spotlight != null) {
            long now = getDrawingTime();
            if (sweepStart < 0) {
                sweepStart = now;
            }
            float t = ((now - sweepStart) % SWEEP_MS) / (float) SWEEP_MS;
            // From one band-width before the left edge to the right edge.
            float width = getWidth();
            spotlightMatrix.setTranslate(-width / 3f + t * (width + width / 3f), 0);
            spotlight.setLocalMatrix(spotlightMatrix);
        }
        super.onDraw(canvas);
        if (spotlight != null && isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
