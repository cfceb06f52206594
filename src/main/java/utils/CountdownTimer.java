package utils;

import android.os.CountDownTimer;

/**
 * A restartable countdown on the main thread: the listener hears the time left every interval and
 * once at the end, unless cancel() comes first. start() while running begins again from the full
 * duration.
 */
public class CountdownTimer {

    public interface Listener {
        void onTick(long millisRemaining);

        void onFinish();
    }

    private final long durationMillis;
    private final long intervalMillis;
    private final Listener listener;
    private CountDownTimer timer;
    private boolean running;

    public CountdownTimer(long durationMillis, long intervalMillis, Listener listener) {
        this.durationMillis = durationMillis;
        this.intervalMillis = intervalMillis;
        this.listener = listener;
    }

    public void start() {
        cancel();
        running = true;
        timer = new CountDownTimer(durationMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                running = false;
                listener.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        running = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean isRunning() {
        return running;
    }
}
