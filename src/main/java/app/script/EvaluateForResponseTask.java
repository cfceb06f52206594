/*
 * Runs one script in the engine's QuickJS context as a coroutine body and returns the value it
 * evaluates to. QuickJsEngine.evaluateForResponse builds it with a null continuation and hands it
 * to withContext, which runs it on the engine's dispatcher. A failure is logged, its message goes
 * to each registered listener, and null comes back.
 */
package app.script;

import com.draratix.android.sdk.utility.DraraTixLog;
import com.koushikdutta.quack.QuackContext;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.draratix.android.sdk.core.js.QuickJSEngine$evaluateForResponse$2", f = "QuickJSEngine.kt", l = {}, m = "invokeSuspend")
public final class EvaluateForResponseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String script;
    public final QuickJsEngine engine;

    @Override
    public Object invoke(Object globalScope, Object obj) {
        CoroutineScope globalScope2 = (CoroutineScope) globalScope;
        // Makes a copy tied to the given continuation and runs its body at once with Unit as the
        // resume value, since the body has no suspension point.
        return ((EvaluateForResponseTask) (Continuation) create(globalScope2, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, before any script is evaluated.
        ResultKt.throwOnFailure(obj);
        DraraTixLog.d(Intrinsics.stringPlus("Evaluating ", this.script));
        try {
            QuackContext quackContext = this.engine.context;
            // A null context means the engine could not create one; the result is then null and no
            // listener is told.
            if (quackContext != null) {
                result = quackContext.evaluate(this.script);
            } else {
                result = null;
            }
            return result;
        } catch (Exception e) {
            DraraTixLog.e("Evaluate " + this.script + " failed with exception " + e, e);
            for (ScriptErrorListener scriptErrorListener : this.engine.errorListeners) {
                String localizedMessage = e.getLocalizedMessage();
                if (localizedMessage == null) {
                    // Listeners get a non-null string even when the exception carries no message.
                    localizedMessage = e.getStackTrace().toString();
                }
                scriptErrorListener.onError(localizedMessage);
            }
            // Null here matches the missing-context case, so callers cannot tell the two apart
            // from the result alone.
            return null;
        }
    }

    public EvaluateForResponseTask(String script, QuickJsEngine quickJsEngine, Continuation<? super EvaluateForResponseTask> continuation) {
        super(2, (Continuation) continuation);
        this.script = script;
        this.engine = quickJsEngine;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Carries script and engine into the new instance so each start has its own continuation
        // state.
        return (Continuation<Unit>) (Continuation) new EvaluateForResponseTask(this.script, this.engine, (Continuation) continuation);
    }
}
