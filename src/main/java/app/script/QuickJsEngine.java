/*
 * Wraps one QuickJS context behind the ScriptEngine interface, keeping it and the error listeners
 * as state shared by every call. The constructor tries to create the context once; if that fails
 * the field stays null and each context-using method becomes a no-op, a null result or false.
 * evaluate and setGlobal run on the caller's thread, while loadSharedJs, execute and
 * evaluateForResponse switch to the injected dispatcher through withContext and run their task
 * there. Each evaluation failure is logged and its message passed to every listener; close
 * releases the context.
 */
package app.script;

import app.errors.ErrorReporter;

import com.draratix.android.sdk.utility.DraraTixLog;
import com.koushikdutta.quack.JavaScriptObject;
import com.koushikdutta.quack.QuackContext;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class QuickJsEngine implements ScriptEngine {
    /**
     * Dispatcher that withContext switches to for the suspending methods; the factory passes
     * Dispatchers.Default.
     */
    public final CoroutineDispatcher dispatcher;
    /**
     * Null when creation failed in the constructor; each use copies it into a local before the
     * null check.
     */
    public QuackContext context;
    /**
     * Iterated in order on each failure; duplicates are allowed, so a listener added twice is
     * notified twice.
     */
    public final List<ScriptErrorListener> errorListeners;

    @Override
    public void removeErrorListener(ScriptErrorListener scriptErrorListener) {
        Intrinsics.checkNotNullParameter(scriptErrorListener, "listener");
        // ArrayList.remove drops only the first match, so a listener added twice stays registered
        // once.
        errorListeners.remove(scriptErrorListener);
    }

    @Override
    public Object evaluate(String script) {
        // A null script throws here, before anything is logged or evaluated.
        Intrinsics.checkNotNullParameter(script, "script");
        DraraTixLog.d(Intrinsics.stringPlus("Evaluating script ", script));
        try {
            QuackContext quackContext = context;
            if (quackContext != null) {
                // Runs synchronously on the calling thread, unlike execute and
                // evaluateForResponse.
                return quackContext.evaluate(script);
            }
        } catch (Exception e) {
            DraraTixLog.e("Evaluate " + script + " failed with exception " + e, e);
            for (ScriptErrorListener scriptErrorListener : errorListeners) {
                String localizedMessage = e.getLocalizedMessage();
                if (localizedMessage == null) {
                    localizedMessage = e.getStackTrace().toString();
                }
                scriptErrorListener.onError(localizedMessage);
            }
        }
        // Reached both when the context is null and after a failure has been reported.
        return null;
    }

    @Override
    public void addErrorListener(ScriptErrorListener scriptErrorListener) {
        Intrinsics.checkNotNullParameter(scriptErrorListener, "listener");
        errorListeners.add(scriptErrorListener);
    }

    public QuickJsEngine(CoroutineDispatcher coroutineDispatcher) {
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "defaultDispatcher");
        dispatcher = coroutineDispatcher;
        QuackContext quackContext;
        try {
            // Catches Error rather than Exception, so a failed context creation leaves context
            // null instead of aborting construction.
            quackContext = QuackContext.create();
        } catch (Error e) {
            DraraTixLog.e(Intrinsics.stringPlus("Error creating context: ", e));
            quackContext = null;
        }
        context = quackContext;
        // Listeners start empty, so failures before any are added reach only the log.
        errorListeners = new ArrayList();
    }

    @Override
    public void setGlobal(Object obj, String name) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(name, "name");
        QuackContext quackContext = context;
        if (quackContext != null) {
            JavaScriptObject globalObject = quackContext.getGlobalObject();
            // Without a context or a global object the binding is dropped silently.
            if (globalObject != null) {
                globalObject.set(name, obj);
            }
        }
    }

    @Override
    public Object loadSharedJs(String script, Continuation<? super Boolean> continuation) {
        // Local task that reads script, context and errorListeners from the enclosing call, so
        // create copies nothing but the continuation.
        @DebugMetadata(c = "com.draratix.android.sdk.core.js.QuickJSEngine$loadSharedJS$2", f = "QuickJSEngine.kt", l = {}, m = "invokeSuspend")
        final class LoadSharedJsTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public LoadSharedJsTask(Continuation<? super LoadSharedJsTask> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new LoadSharedJsTask((Continuation) completion);
            }

            @Override
            public Object invoke(Object globalScope, Object obj) {
                CoroutineScope globalScope2 = (CoroutineScope) globalScope;
                return ((LoadSharedJsTask) (Continuation) create(globalScope2, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                boolean loaded;
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                // The context is read when the task runs on the dispatcher, not when loadSharedJs
                // is called.
                QuackContext quackContext = context;
                if (quackContext == null) {
                    DraraTixLog.e("There was an error creating the JS Interpreter");
                    // A missing context is logged but not sent to listeners.
                    return Boxing.boxBoolean(false);
                }
                try {
                    // The evaluated value is thrown away; only success or failure decides the
                    // boolean.
                    quackContext.evaluate(script);
                    loaded = true;
                } catch (Exception e) {
                    DraraTixLog.e("Error loading shared code");
                    for (ScriptErrorListener scriptErrorListener : errorListeners) {
                        String localizedMessage = e.getLocalizedMessage();
                        if (localizedMessage == null) {
                            localizedMessage = e.getStackTrace().toString();
                        }
                        scriptErrorListener.onError(localizedMessage);
                    }
                    loaded = false;
                }
                // Boxed because the task's result travels through the coroutine machinery as an
                // Object.
                return Boxing.boxBoolean(loaded);
            }
        }

        // Switches to the dispatcher and suspends the caller until the boolean is ready.
        return BuildersKt.withContext(this.dispatcher, new LoadSharedJsTask(null), continuation);
    }

    @Override
    public boolean hasUncaughtErrors() {
        // Returns false whatever has happened; errors reach callers only through the listeners and
        // the log.
        return false;
    }

    @Override
    public void close() {
        // Nothing to release when context creation failed.
        QuackContext quackContext = context;
        if (quackContext != null) {
            quackContext.close();
        }
    }

    public void configure(ErrorReporter errorReporter) {
    }

    @Override
    public Object execute(String script, Continuation<? super Unit> continuation) {
        // EvaluateScript gets a null continuation; withContext supplies the real one when it
        // starts the task.
        Object result = BuildersKt.withContext(this.dispatcher, new EvaluateScript(script, this, null), continuation);
        // Pass the suspension marker through; otherwise the call has already finished.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object evaluateForResponse(String script, Continuation<Object> continuation) {
        // Yields the evaluated value or null, or the suspension marker while the task is still
        // pending.
        return BuildersKt.withContext(this.dispatcher, new EvaluateForResponseTask(script, this, null), continuation);
    }
}
