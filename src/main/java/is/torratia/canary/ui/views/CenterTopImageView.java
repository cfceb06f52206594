package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that scales its drawable up to cover the frame when the frame is larger than the drawable,
 * centred horizontally and aligned to the top.
 */
public class CenterTopImageView extends ImageView {

    public CenterTopImageView(Context context) {
        super(context);

        initView();
    }

    public CenterTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CenterTopImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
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
            // The larger ratio makes both sides cover the frame. A frame smaller than the drawable
            // keeps scale 1, so the drawable is never shrunk.
            scaleBy = Math.max(frameWidth / boundsWidth, frameHeight / boundsHeight);
        }

        boundsWidth *= scaleBy;
        boundsHeight *= scaleBy;

        Matrix matrix = getImageMatrix();
        matrix.setScale(scaleBy, scaleBy, 0f, 0f);
        // With a 300x200 frame and a 200x100 drawable, scale 2 gives 400x200 and tx = (300 - 400)
        // / 2 = -50. Equal crop on each side; ty = 0 keeps the top edge fixed.
        matrix.postTranslate((frameWidth - boundsWidth) / 2f, 0f); // Alignment: centred horizontally, top

        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }

}
