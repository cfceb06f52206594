/*
 * Converts between dp and pixels using the display density, and parses hex colour strings.
 */
package app.ads.utility;

import android.content.Context;
import android.graphics.Color;

public final class DisplayUnitsKt {

    public static final int dpToPx(int dpValue, Context context) {
        if (context == null) {
            return 0;
        }
        // Rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px, while a null context or
        // a non-positive dp gives 0.
        float value = dpValue;
        float px = 0.0F;
        if (!(value <= 0.0F)) {
            px = value * context.getResources().getDisplayMetrics().density;
        }
        return (int) (px + 0.5F);
    }

    public static final float pxToDp(int pxValue, Context context) {
        // No rounding is done: 30 px at density 2 gives 15.0, and non-positive input gives 0.
        float value = pxValue;
        float dp = 0.0F;
        if (!(value <= 0.0F)) {
            dp = value / context.getResources().getDisplayMetrics().density;
        }
        return dp;
    }

    public static final int parseHexColor(String color) {
        // Eight digits are read as RRGGBBAA, so 11223344 becomes #44112233; other lengths pass
        // through unchanged, and invalid input makes Color.parseColor throw
        // IllegalArgumentException.
        if (color.length() == 8) {
            // Moves the last two digits (alpha) in front of the six colour digits
            color = color.substring(6) + color.substring(0, 6);
        }
        return Color.parseColor("#" + color);
    }
}
