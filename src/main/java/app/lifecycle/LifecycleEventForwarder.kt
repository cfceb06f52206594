/*
 * Listens for lifecycle event names and republishes each one through the wrapped view model, while
 * exposing that view model's and the scope's own interfaces by delegation.
 */
package app.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import presentation.PresentationViewModel

/** Forwards lifecycle events to a [PresentationViewModel] publisher, launched in the given scope. */
internal class LifecycleEventForwarder(
    val publisher: PresentationViewModel,
    val scope: CoroutineScope) :
    LifecycleEventListener,
    PresentationViewModel by publisher,
    CoroutineScope by scope {

    override fun onLifecycleEvent(event: String) {
        // Each event gets its own coroutine in the delegated scope, so this method returns before
        // publishing finishes.
        launch {
            publisher.publishEventSuspend(
                "onLifecycleEvent",
                mapOf("event" to event))
        }
    }
}
