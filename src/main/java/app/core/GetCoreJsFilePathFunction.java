/*
 * Resolves where the core script file lives, as a suspending body. It returns the path already
 * stored on the CoreJsStorage. If none is stored, it builds one under the app's files directory,
 * makes the folder when it is absent, stores that path and returns it. create and invoke build a
 * fresh instance for each call and run invokeSuspend at once, which completes without suspending.
 */
package app.core;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.draratix.android.sdk.core.StorageHelper$getCoreJSFilePath$2", f = "StorageHelper.kt", l = {}, m = "invokeSuspend")
public final class GetCoreJsFilePathFunction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public final app.core.CoreJsStorage storageHelper;

    public GetCoreJsFilePathFunction(CoreJsStorage storageHelper, Continuation<? super GetCoreJsFilePathFunction> continuation) {
        super(2, (Continuation) continuation);
        this.storageHelper = storageHelper;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetCoreJsFilePathFunction(this.storageHelper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super String> continuation) {
        return ((GetCoreJsFilePathFunction) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspension marker is fetched but never returned, because this body does not suspend.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows at once if the coroutine was resumed with a failure, before any file system
        // work.
        ResultKt.throwOnFailure(obj);
        String path = this.storageHelper.getCoreJsPath();
        // Once a path is stored, later calls return it without touching the file system.
        if (path == null) {
            // The core script lives in its own folder under the app's files directory
            String directory = this.storageHelper.getApplicationContext().getFilesDir().getAbsolutePath() + "/draraTix_js";
            File file = new File(directory);
            // Checking exists first leaves an existing folder untouched; mkdirs also creates any
            // missing parent folders.
            if (!file.exists()) {
                file.mkdirs();
            }
            // For example, a files directory F yields F/draraTix_js/draraTix_sdk_core.js.
            this.storageHelper.setCoreJsPath(directory + "/draraTix_sdk_core.js");
            // Reads back through the getter instead of returning the built string, so the result
            // is whatever the storage holds after the set.
            path = this.storageHelper.getCoreJsPath();
        }
        return path;
    }
}
