/*
 * Base holder that turns a press held for 250 ms on the root view into a long-press callback on
 * ItemTouchCallbacks, and still turns a release into a click. ACTION_DOWN posts a delayed runnable
 * on the main looper, and any later event cancels it, so a move or release before the delay ends
 * prevents the long press.
 */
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
        // The touch listener consumes the touch, so the root view's own click handling does not run;
        // the click is sent from the listener instead.
        root.setOnTouchListener { view, event -> handleTouch(this, view, event) }
    }

    companion object {

        private fun handleTouch(holder: LongPressViewHolder, view: View, event: MotionEvent): Boolean {

            if (event.action == MotionEvent.ACTION_DOWN) {
                // The listener keeps a copy because the delayed runnable uses the event after this
                // call returns.
                val eventCopy = MotionEvent.obtain(event)
                val runnable = Runnable { dispatchLongPress(holder, eventCopy) }
                holder.pendingRunnable = runnable
                holder.handler.postDelayed(runnable, 250)
            } else {
                // Any event other than down, including ACTION_MOVE, cancels the pending long
                // press.
                holder.pendingRunnable?.let { runnable -> holder.handler.removeCallbacks(runnable) }
                holder.pendingRunnable = null
            }

            if (event.action == MotionEvent.ACTION_UP) {
                view.performClick()
            }
            return true
        }

        private fun dispatchLongPress(holder: LongPressViewHolder, event: MotionEvent) {
            holder.listener.onTouch(holder, event)
        }
    }
}
