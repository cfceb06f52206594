/*
 * Wraps a base view controller in a no-argument function that starts its dialog-showing coroutine.
 */
package app.viewcontroller;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ShowDialogAction extends Lambda implements Function0 {

    public ShowDialogAction(DraraTixBaseViewController draraTixBaseViewController) {
        super(0);
        this.controller = draraTixBaseViewController;
    }

    public final DraraTixBaseViewController controller;

    /**
     * Launches a [ShowDialogCoroutine] in the controller's scope.
     */
    @Override
    public Object invoke() {
        // The controller itself serves as the coroutine scope, so the job belongs to it. The job
        // runs on the main dispatcher with default start, and invoke returns Unit at once without
        // waiting for the dialog.
        kotlinx.coroutines.BuildersKt.launch(controller, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowDialogCoroutine(controller, null));
        return Unit.INSTANCE;
    }
}
