package app.dialogs;

import android.os.SystemClock;

/**
 * Drops a second tap that comes within 500 ms of the last accepted one, app-wide. Each check that
 * lets a tap through records it.
 */
public class ClickGuard {

    public static final long INTERVAL_MS = 500;

    private static long lastClick = 0;

    /** True when this tap is too soon after the last accepted one and should be ignored. */
    public static synchronized boolean shouldIgnore() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL_MS) return true;
        lastClick = now;
        return false;
    }

    public static boolean isDebounced() {
        return shouldIgnore();
    }

    public static boolean isBlocked() {
        return shouldIgnore();
    }

    public static boolean isDoubleClick() {
        return shouldIgnore();
    }
}
