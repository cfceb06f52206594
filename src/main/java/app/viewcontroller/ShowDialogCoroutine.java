/*
 * A suspend lambda written against the coroutine runtime's classes. create binds a new instance to
 * the same controller for each launch. invoke builds one and runs invokeSuspend at once.
 * invokeSuspend never suspends, so the dialog check runs in a single step.
 */
package app.viewcontroller;

import android.app.AlertDialog;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Shows the offer's dialog (the controller's alertDialog) again, unless there is none, it is
 * already showing or the offer's activity is finishing. Launched by [ShowDialogAction].
 */
public final class ShowDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public ShowDialogCoroutine(DraraTixBaseViewController draraTixBaseViewController, Continuation<? super ShowDialogCoroutine> continuation) {
        // The arity of 2 matches the Function2 this class implements.
        super(2, (Continuation) continuation);
        this.controller = draraTixBaseViewController;
    }

    public final DraraTixBaseViewController controller;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure, so the dialog is not shown after an error.
        ResultKt.throwOnFailure(obj);
        AlertDialog dialog = controller.getAlertDialog();
        // These checks keep show from running on a dialog that is already visible or on an
        // activity that is finishing.
        if (dialog != null && !dialog.isShowing() && !controller.getActivity().isFinishing()) {
            dialog.show();
        }
        // Returning Unit marks the coroutine complete without suspending.
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return new ShowDialogCoroutine(controller, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowDialogCoroutine(controller, (Continuation) continuation);
    }
}
