// Stand-in for the DraraTix ad SDK's event listener interface (app.events.EventListener, also imported as
// e8.EventListener; SDK not served by any registry).
package app.events

fun interface EventListener<T> {
    fun onEvent(event: T)
}
