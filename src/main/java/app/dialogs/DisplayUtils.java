/*
 * Static display helpers: a rotation-based orientation guess, a tablet test based on physical
 * screen size, and dp, sp and pixel conversions driven by the context's display metrics. isTablet
 * reads the application context from BaseApplication instead of taking one as an argument.
 */
package app.dialogs;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import is.torratia.canary.base.BaseApplication;

public class DisplayUtils {

    public static int getOrientationType(Context context)
    {
        // returns Configuration orientation values
        WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // With no window service, the answer falls back to portrait.
        if(window == null)
            return Configuration.ORIENTATION_PORTRAIT;
        Display display = window.getDefaultDisplay();

        // Quarter turns of 90 or 270 degrees report landscape; no turn or a half turn reports
        // portrait.
        switch (display.getRotation())
        {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                return Configuration.ORIENTATION_PORTRAIT;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                return Configuration.ORIENTATION_LANDSCAPE;
            default:
                return display.getRotation();
        }
    }

    public static boolean isTablet() {
        WindowManager wm = (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Each side in inches is pixels divided by dots per inch. For example, 1080 by 1920 at
        // about 420 dpi gives 2.57 by 4.57 inches, a diagonal near 5.2, so this is not a tablet; a
        // diagonal of exactly 7 counts as a tablet.
        float yInches= metrics.heightPixels/metrics.ydpi;
        float xInches= metrics.widthPixels/metrics.xdpi;
        double diagonalInches = Math.sqrt(Math.pow(xInches, 2.0) + Math.pow(yInches, 2.0));
        if (diagonalInches>=7.0){
            return true;
        }else{
            return false;
        }

    }

    // Unit conversions for laying out views in code.

    /** dp to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel; at density 2.625, 16 dp gives 42 px.
        return Math.round(toPixels(context, dp));
    }

    /** sp (scaled by the user's font size) to whole pixels, rounded. */
    public static int spToPx(Context context, float sp) {
        // Unlike dp, sp also scales with the user's font size setting.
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
        // Divides as a float before rounding, so at density 2.625, 42 px gives back 16 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
