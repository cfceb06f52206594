/*
 * Writes the distributor id and user id into a SharedPreferences file, as a suspending body, using
 * the context of the controller's application module. Both keys go through one editor and are
 * committed together with apply, so the body returns without waiting for the disk write and never
 * suspends. create copies the captured controller and ids into a fresh instance for each call.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.draratix.android.sdk.core.DraraTixController$saveInitializationData$2", f = "DraraTixController.kt", l = {}, m = "invokeSuspend")
public final class SaveInitializationDataFunction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $distributorId;
    public final String $userId;
    public final DraraTixController this$0;

    public SaveInitializationDataFunction(DraraTixController draraTixController, String distributorId, String userId, Continuation<? super SaveInitializationDataFunction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = draraTixController;
        this.$distributorId = distributorId;
        this.$userId = userId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveInitializationDataFunction(this.this$0, this.$distributorId, this.$userId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveInitializationDataFunction) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failure the coroutine was resumed with before anything is written.
        ResultKt.throwOnFailure(obj);
        // Only this app can read the file.
        SharedPreferences sharedPreferences = this.this$0.getApplicationModule().getContext().getSharedPreferences("draratix_prefs_internal", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Passing null to putString removes the key, so a null id clears any value already stored
        // under it.
        edit.putString("distributor_id", this.$distributorId);
        edit.putString("user_id", this.$userId);
        // apply updates the in-memory values at once and writes to disk in the background. Unlike
        // commit, it reports no result, so a failed disk write is not seen here.
        edit.apply();
        return Unit.INSTANCE;
    }
}
