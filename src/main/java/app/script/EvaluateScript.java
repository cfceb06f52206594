/*
 * Runs one script in the engine's QuickJS context for its side effects, discarding the evaluated
 * value. QuickJsEngine.execute hands it to withContext so the work runs on the engine's
 * dispatcher. It shares the error path of the other tasks, but logs only the exception and returns
 * Unit whether or not the script failed.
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

@DebugMetadata(c = "com.draratix.android.sdk.core.js.QuickJSEngine$evaluate$2", f = "QuickJSEngine.kt", l = {}, m = "invokeSuspend")
public final class EvaluateScript extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String script;
    public final QuickJsEngine engine;

    @Override
    public Object invoke(Object globalScope, Object obj) {
        CoroutineScope globalScope2 = (CoroutineScope) globalScope;
        // Builds a copy bound to the given continuation and runs it straight away with Unit as the
        // resume value.
        return ((EvaluateScript) (Continuation) create(globalScope2, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume is rethrown here, so no script runs in that case.
        ResultKt.throwOnFailure(obj);
        DraraTixLog.d(Intrinsics.stringPlus("Evaluating ", this.script));
        try {
            QuackContext quackContext = this.engine.context;
            // Without a context the script is skipped silently and Unit is still returned.
            if (quackContext != null) {
                quackContext.evaluate(this.script);
            }
        } catch (Exception e) {
            DraraTixLog.e(Intrinsics.stringPlus("Exception  ", e));
            // Each listener gets the localized message, or a stack-trace string when that message
            // is null.
            for (ScriptErrorListener scriptErrorListener : this.engine.errorListeners) {
                String localizedMessage = e.getLocalizedMessage();
                if (localizedMessage == null) {
                    localizedMessage = e.getStackTrace().toString();
                }
                scriptErrorListener.onError(localizedMessage);
            }
        }
        // Unit is the only result; a failure shows only through the listeners and the log.
        return Unit.INSTANCE;
    }

    public EvaluateScript(String script, QuickJsEngine quickJsEngine, Continuation<? super EvaluateScript> continuation) {
        super(2, (Continuation) continuation);
        this.script = script;
        this.engine = quickJsEngine;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies script and engine so every start of the task gets its own instance.
        return (Continuation<Unit>) (Continuation) new EvaluateScript(this.script, this.engine, (Continuation) continuation);
    }
}
