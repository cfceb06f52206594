/*
 * ViewingTracker whose lifecycle callbacks all finish at once with Unit; only reportViewTime does
 * any work. It drops nonpositive times and runs the threadAssert main-thread check. It then
 * samples the report with a random draw against viewabilityThreshold and forwards the time, with
 * viewingToken and viewingId, to eventController. The return value follows the coroutine
 * convention of either Unit or the suspended marker.
 */
package viewing.timer;

import app.errors.BridgeApi;

import app.tracking.ViewingTracker;

import com.draratix.android.sdk.assert_.ThreadAssert;

import java.util.Random;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTimeReporter implements ViewingTracker {
    public final BridgeApi eventController;
    // -1 means the default sampling rate of 20% is used
    public final float viewabilityThreshold;
    /**
     * One Random per reporter, drawn once for each reported time, so repeated reports from the
     * same viewing are sampled independently.
     */
    public final Random random;
    public final String viewingToken;
    public final String viewingId;
    public final ThreadAssert threadAssert;

    public ViewTimeReporter(BridgeApi eventController, float viewabilityThreshold, String viewingToken, String viewingId, ThreadAssert threadAssert) {
        Intrinsics.checkNotNullParameter(eventController, "eventController");
        Intrinsics.checkNotNullParameter(viewingToken, "viewingToken");
        Intrinsics.checkNotNullParameter(viewingId, "viewingId");
        Intrinsics.checkNotNullParameter(threadAssert, "assert");
        this.eventController = eventController;
        this.viewabilityThreshold = viewabilityThreshold;
        this.viewingToken = viewingToken;
        this.viewingId = viewingId;
        this.threadAssert = threadAssert;
        this.random = new Random();
    }

    @Override
    public Object onLoaded(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onShown(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onPaused(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onResumed(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onClicked(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onClosed(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onCompleted(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object reportViewTime(long viewTime, Continuation<? super Unit> continuation) {
        // Zero or negative times return before the thread check and before any draw.
        if (viewTime <= 0) {
            return Unit.INSTANCE;
        }
        this.threadAssert.runningOnMainThread();
        // With a set threshold, the draw in [0,1) must fall below it: 0.5 reports about half the
        // time, 0 never reports, and 1.0 or more always reports. Any negative threshold other than
        // -1 never reports.
        if (!(this.viewabilityThreshold == -1.0f ? this.random.nextFloat() <= 0.2f : this.random.nextFloat() < this.viewabilityThreshold)) {
            return Unit.INSTANCE;
        }
        // The time is sent as its decimal string, so 1500 becomes "1500". The caller's
        // continuation is passed along so the call can suspend.
        Object reportViewingTime = this.eventController.reportViewingTime(this.viewingToken, this.viewingId, String.valueOf(viewTime), continuation);
        // If the call suspended, the marker is returned so the caller waits on the continuation;
        // otherwise the result is replaced by Unit.
        return reportViewingTime == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? reportViewingTime : Unit.INSTANCE;
    }

    @Override
    public Object onSkipped(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onMuted(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onUnmuted(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onVisible(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onHidden(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onError(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object onDestroyed(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
