package app.ads.utility

import app.script.ScriptEngine
import com.draratix.android.sdk.annotation.RetainMethodSignature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Allows using native timers from js scripts [startNativeTimer].
 * After [delayMs] milliseconds, script [callback] is executed.
 *
 * Timers are stored in a map with the class's coroutineScope.
 */
class NativeTimerBridge(private val jsEngine: ScriptEngine, private val coroutineScope: CoroutineScope) :
    TimerController {

    private val timers: MutableMap<String, Job> = HashMap()

    init {
        // Registers this object as the script global "HYPRNativeTimer", so scripts call
        // startNativeTimer and stopTimer on it.
        jsEngine.setGlobal(this, "HYPRNativeTimer")
    }

    @RetainMethodSignature
    override fun startNativeTimer(id: String, delayMs: Long, callback: String) {
        // A reused id overwrites the stored job, so stopTimer can then reach only the newest job
        // for that id.
        timers[id] = coroutineScope.launch {
            delay(delayMs)
            jsEngine.execute(callback)
            if (timers[id] === coroutineContext[Job]) timers.remove(id)
        }
    }

    /**
     * Stops the existing timer with [id].
     */
    @RetainMethodSignature
    override fun stopTimer(id: String) {
        // An unknown id does nothing.
        timers[id]?.cancel()
        timers.remove(id)
    }
}
