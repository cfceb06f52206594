/*
 * Shows the save-failure toast from a suspend call by running FailureToastCoroutine inside
 * withContext.
 */
package app.ads.utility;

import android.content.Context;

import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;

/**
 * Shows the failure toast by running FailureToastCoroutine on the dispatcher returned by Dispatchers.getMain().
 */
public final class DefaultFailureToastHandler implements FailureToastHandler {

    @Override
    public Object showFailureToast(Context context, Continuation<? super Unit> continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getMain(), new FailureToastCoroutine(context, null), continuation);
        // When withContext suspends, its marker is passed up so the caller resumes later;
        // otherwise the toast has already run and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
