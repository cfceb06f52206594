/*
 * Zero-argument Kotlin function object that returns SystemClock.elapsedRealtime(), the
 * milliseconds since boot including deep sleep, boxed as a Long.
 */
package app.timing;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies {@link SystemClock#elapsedRealtime()}; the default clock of {@link StopwatchImpl}.
 */
public final class ElapsedRealtimeClock extends Lambda implements Function0 {
    public final static ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock();
    public ElapsedRealtimeClock() {
        // Declares an arity of 0 to Kotlin's Lambda base class.
        super(0);
    }

    @Override
    public Object invoke() {
        return SystemClock.elapsedRealtime();
    }
}
