/*
 * Shows a location as a radio row. bindLocation hands the model to the layout, and the adapter
 * sets the radio state separately through setCheckedState.
 */
package app.ui.devices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.model.LocationModel
import app.databinding.RadioGroupBinding
import callbacks.CountCallback

/**
 * ViewHolder for locations.
 */
class LocationViewHolder(private val binding: RadioGroupBinding, private val callbackListener: CountCallback) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    private lateinit var location: LocationModel

    init {
        binding.rootLayout.setOnClickListener(this)
    }

    fun bindLocation(location: LocationModel) {
        this.location = location
        binding.option = location
        binding.executePendingBindings()
    }

    fun setCheckedState(checked: Boolean) {
        binding.radioButton.isChecked = checked
    }

    override fun onClick(v: View?) {
        if (v === binding.rootLayout) {
            // Reads the lateinit location, so a tap before bindLocation would throw.
            callbackListener.onCount(location.id)
        }
    }
}
