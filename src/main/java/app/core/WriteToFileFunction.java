/*
 * Writes a string to the file at a given path as UTF-8, as a suspending body, replacing any
 * existing content. It returns true on success and false if an IOException occurred. The writer is
 * closed through closeFinally whether the write succeeds or throws. Only IOException is caught, so
 * other exceptions reach the caller. Like the other bodies here, it does its blocking I/O without
 * suspending.
 */
package app.core;

import com.draratix.android.sdk.utility.DraraTixLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.draratix.android.sdk.core.StorageHelper$writeToFile$2", f = "StorageHelper.kt", l = {}, m = "invokeSuspend")
public final class WriteToFileFunction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public final String $path;
    public final String $content;

    public WriteToFileFunction(String path, String content, Continuation<? super WriteToFileFunction> continuation) {
        super(2, (Continuation) continuation);
        this.$path = path;
        this.$content = content;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WriteToFileFunction(this.$path, this.$content, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Boolean> continuation) {
        return ((WriteToFileFunction) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        boolean written = false;
        try {
            File file = new File(this.$path);
            // Without append mode, an existing file is truncated. A path that cannot be opened,
            // such as one in a missing folder, throws FileNotFoundException, an IOException, and
            // the result becomes false.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, Charsets.UTF_8);
            // An OutputStreamWriter is never a BufferedWriter, so this always wraps it in a new
            // 8192-character buffer.
            BufferedWriter bufferedWriter = (Object) outputStreamWriter instanceof BufferedWriter ? (BufferedWriter) (Object) outputStreamWriter : new BufferedWriter(outputStreamWriter, 8192);
            try {
                bufferedWriter.write(this.$content);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                // On failure, closeFinally closes the writer, adding any close error to the first
                // exception as suppressed, and that first exception is rethrown.
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(bufferedWriter, th);
                    throw th2;
                }
            }
            // Closing flushes the buffer. An IOException raised here, for example when the disk is
            // full, is caught below and yields false even though write itself returned.
            CloseableKt.closeFinally(bufferedWriter, null);
            written = true;
        } catch (IOException unused) {
            // Only a log line is emitted; the caller learns of the failure through the false
            // result alone.
            DraraTixLog.e("Failed writing to file.");
        }
        // Boxed because a suspend lambda returns Object through its continuation.
        return Boxing.boxBoolean(written);
    }
}
