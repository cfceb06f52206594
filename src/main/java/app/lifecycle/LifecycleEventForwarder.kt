package app.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import presentation.ViewModel2

/** Forwards lifecycle events to a [ViewModel2] publisher, launched in the given scope. */
internal class LifecycleEventForwarder(
    val publisher: ViewModel2,
    val scope: CoroutineScope) :
    LifecycleEventListener,
    ViewModel2 by publisher,
    CoroutineScope by scope {

    override fun onLifecycleEvent(event: String) {
        // launch runs in the delegated scope, so this returns before the event is published and
        // the publish is cancelled if that scope is cancelled.
        launch {
            publisher.publishEventSuspend(
                "onLifecycleEvent",
                mapOf("event" to event))
        }
    }
}
