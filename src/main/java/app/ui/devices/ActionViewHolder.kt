/*
 * Card holder for an add action. Binding stores the index in the layout and makes a card tap call
 * onAddDevice. Long presses come from LongPressViewHolder.
 */
package app.ui.devices

import android.view.View
import app.databinding.CardTextBinding
import callbacks.ItemTouchCallbacks

class ActionViewHolder(private val binding: CardTextBinding, private val listener: ItemTouchCallbacks) : LongPressViewHolder(binding.root, listener), View.OnClickListener {

    fun bindIndex(index: Int) {
        binding.value = index
        binding.card.setOnClickListener(this)
    }

    /**
     * Only the card was given this holder as its click listener, so other views never reach the
     * callback.
     */
    override fun onClick(v: View?) {
        if (v === binding.card) {
            listener.onAddDevice()
        }
    }
}
