/*
 * Gives a RecyclerView holder its own lifecycle, moved only by explicit calls, so anything
 * observing with this holder as owner is active only while it is STARTED or RESUMED.
 */
package app.viewholder

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {

    // When set, the next resumeOrStart() moves to RESUMED instead of STARTED.
    var resumePending = false

    private val registry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    init {
        registry.currentState = Lifecycle.State.INITIALIZED
    }

    override fun getLifecycle(): Lifecycle {
        return registry
    }

    /**
     * With the flag set, for example after markCreatedAwaitingResume, the registry goes from
     * CREATED to RESUMED in one step and the flag is cleared, so a second call settles at STARTED.
     */
    fun resumeOrStart() {
        if (resumePending) {
            registry.currentState = Lifecycle.State.RESUMED
            resumePending = false
        } else {
            registry.currentState = Lifecycle.State.STARTED
        }
    }

    fun markCreated() {
        registry.currentState = Lifecycle.State.CREATED
    }

    fun markDestroyed() {
        if (registry.currentState != Lifecycle.State.INITIALIZED) {
            registry.currentState = Lifecycle.State.DESTROYED
        }
    }

    fun markCreatedAwaitingResume() {
        resumePending = true
        registry.currentState = Lifecycle.State.CREATED
    }
}
