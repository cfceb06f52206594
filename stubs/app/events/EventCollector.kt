// Stand-in for the DraraTix ad SDK's event collector (app.events.EventCollector, also imported as e8.EventCollector
// and app.events.FilteredCollector; its factory events.FilteredCollectors; SDK not served by any registry).
package app.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** Hands the events of one flow to listeners registered under a view model's bind result. */
interface EventCollector<T> {
    fun registerListener(listener: EventListener<T>, bindResult: String)

    fun clearListeners()
}

/** Collects [events] in [scope] while listeners are registered. */
class FlowEventCollector<T>(private val events: SharedFlow<T>, private val scope: CoroutineScope) : EventCollector<T> {
    private val listeners = mutableMapOf<String, EventListener<T>>()
    private var job: Job? = null

    @Synchronized
    override fun registerListener(listener: EventListener<T>, bindResult: String) {
        listeners[bindResult] = listener
        if (job == null) {
            job = scope.launch { events.collect { event -> synchronized(this@FlowEventCollector) { listeners.values.toList() }.forEach { it.onEvent(event) } } }
        }
    }

    @Synchronized
    override fun clearListeners() {
        listeners.clear()
        job?.cancel()
        job = null
    }
}
