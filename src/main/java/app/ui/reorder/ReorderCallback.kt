/*
 * Drives drag-to-reorder of a DeviceCardAdapter's cards through ItemTouchHelper: a long press
 * starts a drag, and swiping is disabled. Each move swaps the two entries in the adapter's items
 * and notifies the adapter, so the list and the display stay in step. When a drag picks up a
 * recognized card type, the card scales up and the listener receives a screen event name.
 * clearView scales the card back when the drag ends.
 */
package app.ui.reorder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import analytics.events.ScreenEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DeviceCardAdapter
import app.adapters.DetailCardAdapter
import app.ui.devices.ActionViewHolder
import app.ui.devices.BottomItemHolder
import app.ui.devices.ButtonViewHolder
import app.ui.devices.CustomerListViewHolder
import app.ui.devices.DeviceDetailHolder
import java.util.Collections

class ReorderCallback(adapter: DeviceCardAdapter?, listener: SelectionListener?) : ItemTouchHelper.Callback() {

    interface SelectionListener {
        fun onKeySelected(key: String)
    }

    @JvmField
    var listener: SelectionListener? = listener

    @JvmField
    var adapter: DeviceCardAdapter? = adapter

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Zero flags make these holders immovable. All others may drag up or down. Start and end
        // swipe flags are declared, but swiping is switched off above.
        return if (viewHolder is BottomItemHolder || viewHolder is DetailCardAdapter.TitleViewHolder || viewHolder is DetailCardAdapter.InfoViewHolder) {
            0
        } else makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)
    }

    override fun interpolateOutOfBoundsScroll(recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, totalSize: Int, msSinceStartScroll: Long): Int {
        // Auto-scroll moves a fixed 25 in the overflow direction, whatever the overflow size or
        // elapsed time; for example, an overflow of -40 gives -25.
        return Math.signum(viewSizeOutOfBounds.toDouble()).toInt() * 25
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Both positions must lie below the adapter's item count. With a null adapter the count is
        // 0, so every move is refused.
        if (viewHolder.absoluteAdapterPosition < (adapter?.itemCount ?: 0) && target.absoluteAdapterPosition < (adapter?.itemCount ?: 0)) {
            val from = viewHolder.absoluteAdapterPosition
            val to = target.absoluteAdapterPosition
            adapter?.let { customerAdapter ->
                Collections.swap(customerAdapter.items, from, to)
                customerAdapter.notifyItemMoved(from, to)
            }
            // Returning true tells ItemTouchHelper that the move was applied.
            return true
        }
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // don't care - movement only
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        viewHolder?.let {
            // Unrecognized holder types return here, before any animation or event.
            val name = when (viewHolder) {
                is CustomerListViewHolder -> ScreenEvent.getLocationMembers()
                is ButtonViewHolder -> ScreenEvent.getAddADevice()
                is DeviceDetailHolder -> ScreenEvent.getDeviceCard()
                is ActionViewHolder -> ScreenEvent.getSafetyCard()
                else -> {
                    return
                }
            }
            // The end listener pins the scale at 1.05, so the lifted card stays enlarged.
            viewHolder.itemView.animate().scaleX(1.05f).scaleY(1.05f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewHolder.itemView.scaleX = 1.05f
                    viewHolder.itemView.scaleY = 1.05f
                }
            }).setDuration(250).start()
            listener?.onKeySelected(name)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Replaces the lift listener and restores full size over the same 250 ms.
        viewHolder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                viewHolder.itemView.scaleX = 1.0f
                viewHolder.itemView.scaleY = 1.0f
            }
        }).setDuration(250).start()
    }
}
