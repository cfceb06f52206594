package app.ui.devices

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callbacks.ItemTouchCallbacks

abstract class LongPressViewHolder(root: View, private val listener: ItemTouchCallbacks) : RecyclerView.ViewHolder(root) {
    val handler: Handler = Handler(Looper.getMainLooper())
    var pendingRunnable: Runnable? = null

    init {
        // The touch listener returns false, so the root view still receives the touch and its own
        // click handling.
        root.setOnTouchListener { view, event -> handleTouch(this, view, event) }
    }

    companion object {

        private fun handleTouch(holder: LongPressViewHolder, view: View, event: MotionEvent): Boolean {

            // ACTION_DOWN schedules the long press for 250 ms later. Any other action, including
            // move, up or cancel, removes it, so it only fires while no further events arrive.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val runnable = Runnable { dispatchLongPress(holder, event) }
                holder.pendingRunnable = runnable
                holder.handler.postDelayed(runnable, 250)
            } else {
                holder.pendingRunnable?.let { runnable -> holder.handler.removeCallbacks(runnable) }
                holder.pendingRunnable = null
            }

            if (event.action == MotionEvent.ACTION_UP) {
                // A click is sent on every ACTION_UP, even when the long press has already fired.
                view.performClick()
            }
            return false
        }

        private fun dispatchLongPress(holder: LongPressViewHolder, event: MotionEvent) {
            holder.listener.onTouch(holder, event)
        }
    }
}
