/*
 * Runs one process-wide siren countdown through a lazily created singleton, and keeps the
 * remaining time in a static field so isRunning reflects the latest tick. startCountdown replaces
 * all listeners with one, resets remainingMillis from durationSeconds and starts an Android
 * CountDownTimer that ticks every 50 ms. Each tick passes every live listener the remaining time,
 * scaled to 360 per 30 seconds. Listeners are held weakly, so one whose owner was collected is
 * skipped rather than kept alive. cancelCountdown stops the ticks without the finish callback,
 * while a natural finish sends 0 and clears the listeners.
 */
package is.torratia.canary.util;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SirenTimer {

    public static long remainingMillis;
    public static int durationSeconds = SirenOptions.SirenDuration.DEFAULT.value();

    public static SirenTimer instance;
    public int sirenMode;
    /** The devices whose siren this run switched on. */
    public final List<String> sirenUuids = new ArrayList<>();

    public static SirenTimer getInstance() {
        if (instance == null) {
            instance = new SirenTimer();
        }
        return instance;
    }

    /**
     * Weak references keep this list from holding listener owners alive, and the tick loops skip
     * entries that have been cleared.
     */
    public List<WeakReference<SirenIntervalListener>> listeners = new ArrayList<>();

    public void addListener(SirenIntervalListener listener) {
        listeners.add(new WeakReference<SirenIntervalListener>(listener));
    }

    public int getSirenMode() {
        return sirenMode;
    }

    public boolean isRunning() {
        return remainingMillis > 0;
    }

    public void removeListener(SirenIntervalListener listener) {
        Iterator<WeakReference<SirenIntervalListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<SirenIntervalListener> weakRef = iterator.next();
            // Compares by identity and removes every matching entry, not just the first.
            if (weakRef.get() == listener) {
                iterator.remove();
            }
        }
    }

    public interface SirenIntervalListener {
        void onIntervalsLeft(int leftPercentage);
    }

    /**
     * The length is read from durationSeconds only once, when the singleton is constructed. A
     * later setDurationSeconds changes only the starting remainingMillis set in startCountdown.
     */
    public final CountDownTimer countdownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(durationSeconds),
            50) {
        @Override
        public void onTick(long remainingMillis) {
            SirenTimer.remainingMillis = remainingMillis;
            // progress is scaled to 360 degrees over a 30 second span
            double remainder = ((double) remainingMillis / TimeUnit.SECONDS.toMillis(30L))
                    * 360.0;

            // Over a copy: a listener may remove itself when the siren stops.
            Iterator<WeakReference<SirenIntervalListener>> iterator = new ArrayList<>(listeners).iterator();
            while (iterator.hasNext()) {
                SirenIntervalListener listener = iterator.next().get();
                if (listener != null) {
                    listener.onIntervalsLeft((int) remainder);
                }
            }
        }

        @Override
        public void onFinish() {
            // Sends 0 to every live listener (over a copy: a listener may remove itself) and then
            // drops them all, so each must register again for the next run.
            SirenTimer.remainingMillis = 0;
            Iterator<WeakReference<SirenIntervalListener>> iterator = new ArrayList<>(listeners).iterator();
            while (iterator.hasNext()) {
                SirenIntervalListener listener = iterator.next().get();
                if (listener != null) {
                    listener.onIntervalsLeft(0);
                }
            }
            listeners.clear();
        }
    };

    public void startCountdown(SirenIntervalListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        } else {
            listeners.clear();
        }
        listeners.add(new WeakReference<SirenIntervalListener>(listener));
        SirenTimer.remainingMillis = TimeUnit.SECONDS.toMillis(SirenTimer.durationSeconds);
        countdownTimer.start();
    }

    public void setSirenMode(int mode) {
        sirenMode = mode;
    }

    public void setDurationSeconds(int durationSeconds) {
        SirenTimer.durationSeconds = durationSeconds;
    }

    public void cancelCountdown() {
        // CountDownTimer.cancel does not call onFinish, so listeners get no final 0 and stay
        // registered; zeroing remainingMillis makes isRunning false at once.
        countdownTimer.cancel();
        SirenTimer.remainingMillis = 0;
    }

}
