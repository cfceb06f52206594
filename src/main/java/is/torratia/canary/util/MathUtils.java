package is.torratia.canary.util;

public class MathUtils {
    /** The multiple of step nearest to value (halves round up): roundTo(84, 10) is 80, roundTo(85, 10) is 90. */
    public static double roundTo(double value, int step) {
        return Math.round(value / step) * (double) step;
    }
}
