package app.imaging;

import android.widget.ImageView;

/**
 * Categories of scaling that can be used.
 */
public enum ScaleCategory {
    /**
     * Fit inside with no crop.
     */
    FIT_INSIDE,

    /**
     * Crop as needed to exactly fill the view.
     */
    CROP;

    /**
     * Map a {@link android.widget.ImageView.ScaleType} to a {@link ScaleCategory}.
     *
     * @param view view with a scale type
     * @return corresponding scale category
     */
    public static ScaleCategory fromScaleType(ImageView view) {
        // Only the FIT_* types and CENTER_INSIDE count as fitting inside. Every other type maps to
        // CROP, including CENTER, MATRIX and any type not listed.
        ImageView.ScaleType type = view.getScaleType();
        return ImageView.ScaleType.FIT_CENTER == type ||
                ImageView.ScaleType.FIT_XY == type ||
                ImageView.ScaleType.FIT_START == type ||
                ImageView.ScaleType.FIT_END == type ||
                ImageView.ScaleType.CENTER_INSIDE == type ? FIT_INSIDE : CROP;
    }
}
