package app.timing;

import kotlin.jvm.functions.Function0;

/**
 * Implementation of a stopwatch.
 *
 * @param elapsedRealTime A function to provide the elapsedRealTime.
 */
public final class StopwatchImpl implements Stopwatch {
    public final Function0<Long> elapsedRealTimeSource;

    public boolean running;
    public long startTime;
    public long elapsedMillis;

    @Override
    public void stop() {
        if (running) {
            running = false;
            // Adds only the segment just ended, so repeated start/stop pairs add up to a total.
            elapsedMillis += elapsedRealTimeSource.invoke() - startTime;
        }
    }

    @Override
    public void start() {
        // A second start while running is ignored, so startTime is not reset mid-segment.
        if (!running) {
            running = true;
            startTime = elapsedRealTimeSource.invoke();
        }
    }

    @Override
    public long getElapsedTime() {
        // Includes the open segment without stopping the watch.
        if (running) {
            return elapsedMillis + (elapsedRealTimeSource.invoke() - startTime);
        }
        return elapsedMillis;
    }

    public StopwatchImpl(Function0<Long> elapsedRealTime) {
        // Every reading goes through this source, which makes the clock replaceable.
        elapsedRealTimeSource = elapsedRealTime;
    }

    // Bit 0 of defaults selects the elapsed-realtime clock instead of the given one.
    public StopwatchImpl(Function0 elapsedRealTime, int defaults) {
        this((defaults & 1) != 0 ? ElapsedRealtimeClock.INSTANCE : elapsedRealTime);
    }
}
