// Stand-in for the DraraTix ad SDK's lifecycle listener interface (app.lifecycle.LifecycleEventListener, also named
// LifecycleHandler, and written as the placeholder Customer in LifecycleEventForwarder; SDK not served by any registry).
package app.lifecycle

/** Hears the host activity's lifecycle events by name ("onResume", "onPause", ...). */
interface LifecycleEventListener {
    fun onLifecycleEvent(event: String)
}
