/*
 * Holds the state of the VAST controller's event processing across a suspension, so that call can
 * be resumed with this continuation.
 */
package app.viewcontroller;

import com.draratix.android.sdk.activity.DraraTixVastViewController;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratix.android.sdk.activity.DraraTixVastViewController", f = "DraraTixVastViewController.kt", l = {306}, m = "processEvent")
public final class ProcessEventContinuation extends ContinuationImpl {

    public ProcessEventContinuation(DraraTixVastViewController draraTixVastViewController, Continuation<? super ProcessEventContinuation> continuation) {
        super((Continuation) continuation);
        this.controller = draraTixVastViewController;
    }

    public Object firstState;
    public Object secondState;
    public Object result;
    public int label;
    public final DraraTixVastViewController controller;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resume result must be stored first. Setting the sign bit of label, as Kotlin
        // coroutine continuations do, lets the receiving call tell a resume apart from a first
        // entry.
        this.label |= Integer.MIN_VALUE;
        // This passes null and this continuation back into the controller and returns whatever
        // that call returns.
        return DraraTixVastViewController.j0(this.controller, null, this);
    }
}
