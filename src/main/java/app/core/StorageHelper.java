package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StorageHelper {
    Object clearCache(Continuation<? super Unit> continuation);

    /**
     * Suspending call; the core script is delivered through the continuation.
     */
    Object getCoreJs(Continuation<? super String> continuation);

    Object deleteCoreJsFile(Continuation<? super Boolean> continuation);

    Object writeToFile(String content, Continuation<? super Boolean> continuation);
}
