// Stand-in for Unity SCAR's ad-loading core (adcore.AdExecutor; not served by any registry).
package adcore;

import android.os.Handler;
import android.os.Looper;

public final class AdExecutor {
    private AdExecutor() {}

    /** Runs at once on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
