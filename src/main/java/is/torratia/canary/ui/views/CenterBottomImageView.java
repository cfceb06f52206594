package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that scales its drawable up to cover the frame when the frame is larger than the drawable,
 * centred horizontally and aligned to the bottom.
 */
public class CenterBottomImageView extends ImageView {

    public CenterBottomImageView(Context context) {
        super(context);

        initView();
    }

    public CenterBottomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CenterBottomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        // MATRIX is required so the matrix built in setFrame is drawn; any other scale type would
        // ignore it.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {

        float frameWidth = r - l;
        float frameHeight = b - t;

        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }

        float intrinsicWidth = getDrawable().getIntrinsicWidth();
        float intrinsicHeight = getDrawable().getIntrinsicHeight();

        float boundsWidth = intrinsicWidth;
        float boundsHeight = intrinsicHeight;
        float scaleBy = 1f;

        // Scale up to cover the frame when it is larger than the drawable
        if (frameWidth > boundsWidth || frameHeight > boundsHeight) {
            // Taking the larger ratio makes both sides cover the frame. For a 400x300 frame and a
            // 200x200 drawable, max(2, 1.5) = 2 gives 400x400. A smaller frame keeps scale 1, so
            // the drawable is never shrunk.
            scaleBy = Math.max(frameWidth / boundsWidth, frameHeight / boundsHeight);
        }

        boundsWidth *= scaleBy;
        boundsHeight *= scaleBy;

        Matrix matrix = getImageMatrix();
        matrix.setScale(scaleBy, scaleBy, 0f, 0f);
        // In the example, ty = 300 - 400 = -100, so the top 100 px fall outside and the bottom
        // edges meet.
        matrix.postTranslate((frameWidth - boundsWidth) / 2f, frameHeight - boundsHeight); // Alignment: centred horizontally, bottom

        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}
