package app.script

import java.io.Closeable

/**
 * Suspending operations take a Continuation and may return the coroutine suspension marker instead
 * of their result.
 */
interface ScriptEngine : Closeable {
    fun removeErrorListener(scriptErrorListener: ScriptErrorListener)

    fun setGlobal(obj: Any, str: String)

    suspend fun loadSharedJs(str: String): Boolean

    fun evaluate(str: String): Any?

    fun hasUncaughtErrors(): Boolean

    suspend fun execute(str: String)

    suspend fun evaluateForResponse(str: String): Any?

    fun addErrorListener(scriptErrorListener: ScriptErrorListener)
}
