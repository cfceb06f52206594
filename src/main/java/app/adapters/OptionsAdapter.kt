package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioRowBinding4
import app.model.device.StandardOption
import app.ui.devices.OptionViewHolder
import callbacks.OptionCallback

/**
 * Radio list of options for CanaryBottomSheet. The row whose key equals the selected index is
 * checked; a tap selects that row's key and reports it to the callback.
 */
class OptionsAdapter(private val callback: OptionCallback) : RecyclerView.Adapter<OptionViewHolder>(), OptionCallback {
    private var options: List<StandardOption> = emptyList()
    private var selectedIndex: Int = 0

    fun setOptions(options: List<StandardOption>) {
        this.options = options
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    override fun onValue(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
        callback.onValue(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = RadioRowBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.bindOption(option)
        holder.setCheckedState(option.key == selectedIndex)
    }

    override fun getItemCount(): Int = options.size
}
