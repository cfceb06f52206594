// Stand-in for Unity SCAR's dispatch group (app.signals.request.SignalRequest, also imported as requests.SignalRequest
// and written as the obfuscated ia.a_2; not served by any registry): counts outstanding signal requests and runs
// the notify task once all have left.
package app.signals.request;

import android.os.Handler;
import android.os.Looper;

public class SignalRequest {
    private int count;
    private Runnable onDone;

    public synchronized void enter() {
        count++;
    }

    public synchronized void leave() {
        count--;
        runIfDone();
    }

    /** Runs the task on the main thread once every entered request has left (at once if none is pending). */
    public synchronized void notify(Runnable task) {
        onDone = task;
        runIfDone();
    }

    private void runIfDone() {
        if (count <= 0 && onDone != null) {
            Runnable task = onDone;
            onDone = null;
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
