package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Cooloff timer of DraraTixDelegate: waits 15 seconds, then ends the cooloff
class CooloffTimerContinuation(val delegate: DraraTixDelegate) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(15000L)
        // If the scope is cancelled during the delay, coolingOff stays true.
        delegate.coolingOff = false
    }
}
