/*
 * Shows one selectable option as a radio row with an optional icon. A tap on the container reports
 * the option's key through OptionCallback. The adapter decides which row is checked through
 * setCheckedState.
 */
package app.ui.devices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioRowBinding4
import app.model.device.StandardOption
import callbacks.OptionCallback

/**
 * ViewHolder for options.
 */
class OptionViewHolder(private val binding: RadioRowBinding4, private val callbackListener: OptionCallback) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    private lateinit var option: StandardOption

    init {
        binding.container.setOnClickListener(this)
    }

    fun bindOption(option: StandardOption) {
        this.option = option
        binding.item = option

        // The image view shows the option's icon id, or is cleared when the option has none.
        option.icon?.let { iconId -> binding.itemIcon.setImageResource(iconId) } ?: binding.itemIcon.setImageDrawable(null)

        binding.executePendingBindings()
    }

    fun setCheckedState(checked: Boolean) {
        binding.radio.isChecked = checked
    }

    /**
     * Uses the option from the last bindOption; the radio itself is not toggled here, only the
     * callback fires.
     */
    override fun onClick(v: View?) {
        if (v === binding.container) {
            callbackListener.onValue(option.key)
        }
    }
}
