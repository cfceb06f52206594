package app.dialogs;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions for laying out views in code.
 */
public class DisplayUtils2 {

    /** dp to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(toPixels(context, dp));
    }

    /** sp (scaled by the user's font size) to whole pixels, rounded. */
    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    /** dp to pixels, unrounded. */
    public static float toPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** Pixels to dp, rounded. */
    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
