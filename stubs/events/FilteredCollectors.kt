// Stand-in for the DraraTix ad SDK's collector factory (events.FilteredCollectors; SDK not served by any registry).
package events

import app.events.EventCollector
import app.events.FlowEventCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

object FilteredCollectors {
    @JvmStatic
    fun <T> create(events: SharedFlow<T>, scope: CoroutineScope): EventCollector<T> = FlowEventCollector(events, scope)
}
