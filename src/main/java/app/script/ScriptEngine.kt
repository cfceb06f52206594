/*
 * A script runtime the SDK drives: it sets named globals, runs or evaluates scripts, reports
 * errors to listeners and is released with close.
 */
package app.script

import java.io.Closeable

interface ScriptEngine : Closeable {
    fun removeErrorListener(scriptErrorListener: ScriptErrorListener)

    fun setGlobal(obj: Any, name: String)

    suspend fun loadSharedJs(script: String): Boolean

    fun evaluate(script: String): Any?

    fun hasUncaughtErrors(): Boolean

    suspend fun execute(script: String)

    suspend fun evaluateForResponse(script: String): Any?

    fun addErrorListener(scriptErrorListener: ScriptErrorListener)
}
