/*
 * Renders a round button card whose color follows the user's alarm state, and turns a tap into a
 * cancel callback. bindTheme reads activeAlarm from UserSession when it is called, paints green
 * when no alarm is active and red otherwise, and registers the click listener; onClick then calls
 * onCancel for the card view.
 */
package app.ui.devices

import android.view.View
import androidx.core.content.ContextCompat
import api.model.UserSession
import app.R
import app.databinding.CircleCardBinding
import callbacks.ItemTouchCallbacks

class ButtonViewHolder(private val binding: CircleCardBinding, private val listener3: ItemTouchCallbacks
): LongPressViewHolder(binding.root,listener3), View.OnClickListener{

        fun bindTheme() {
            val context = binding.root.context
            // The color is fixed at bind time and changes only when bindTheme runs again.
            if (!UserSession.getUser().activeAlarm) {
                binding.circleView.setBackgroundColor(ContextCompat.getColor(context, R.color.canaryGreen))
            } else {
                binding.circleView.setBackgroundColor(ContextCompat.getColor(context, R.color.canaryRed))
            }
            binding.cardView.setOnClickListener(this)
        }

    override fun onClick(view: View) {
        if (view == binding.cardView) {
            listener3.onCancel()
        }
    }
}
