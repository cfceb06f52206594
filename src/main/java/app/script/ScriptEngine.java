package app.script;

import java.io.Closeable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Suspending operations take a Continuation and may return the coroutine suspension marker instead
 * of their result.
 */
public interface ScriptEngine extends Closeable {
    void removeErrorListener(ScriptErrorListener scriptErrorListener);

    void setGlobal(Object obj, String str);

    Object loadSharedJs(String str, Continuation<? super Boolean> continuation);

    Object evaluate(String str);

    boolean isAvailable();

    Object execute(String str, Continuation<? super Unit> continuation);

    Object evaluateForResponse(String str, Continuation<Object> continuation);

    void addErrorListener(ScriptErrorListener scriptErrorListener);
}
