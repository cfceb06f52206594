package presentation;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Listener for ad lifecycle events.
 */
public interface AdLifecycleListener {

    /**
     * Ad started.
     */
    Object onAdStarted(Continuation<? super Unit> continuation);

    /**
     * Event that relates to Ad lifecycle
     */
    Object onAdEvent(String event, Continuation<? super Unit> continuation);

    /**
     * Ad finished.
     */
    Object onAdFinished(Continuation<? super Unit> continuation);

    /**
     * Ad dismissed.
     */
    Object onAdDismissed(boolean value, Continuation<? super Unit> continuation);
}
