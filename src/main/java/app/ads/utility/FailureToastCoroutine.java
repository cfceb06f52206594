/*
 * Suspend-lambda body that shows a short toast with the draratix_unable_to_save_image string for
 * the captured context. DefaultFailureToastHandler runs it through withContext on the main
 * dispatcher, which Toast needs. invoke and create each build a fresh instance holding the same
 * context, and invokeSuspend does the work without suspending.
 */
package app.ads.utility;

import android.content.Context;
import android.widget.Toast;

import com.draratix.android.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.draratix.android.sdk.utility.DefaultFailureToastHandler$showFailureToast$2", f = "StorePictureManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class FailureToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public FailureToastCoroutine(Context context, Continuation<? super FailureToastCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$context = context;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body at once in a new instance bound to the given continuation; the coroutine
        // scope argument is ignored.
        return new FailureToastCoroutine(this.$context, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FailureToastCoroutine(this.$context, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is fetched but not used, since the body has no suspension point;
        // throwOnFailure rethrows any exception carried by the incoming result before the toast is
        // shown.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        Toast.makeText(context, context.getString(R.string.draratix_unable_to_save_image), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
