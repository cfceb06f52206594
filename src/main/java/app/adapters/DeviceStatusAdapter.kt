/*
 * Binds ProDevice cards whose holders act as lifecycle owners for their data-bound layouts. Each
 * holder is paused right after creation, resumed on every bind and marked when its view leaves the
 * window.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCardBinding2 as ItemCardBinding
import app.ui.devices.DeviceStatusViewHolder
import callbacks.SelectionCallbacks
import models.ProDevice

class DeviceStatusAdapter(
    private val context: Context,
    private val action: SelectionCallbacks
) : RecyclerView.Adapter<DeviceStatusViewHolder>() {

    var items: List<ProDevice> = emptyList()

    public override fun onBindViewHolder(viewHolder: DeviceStatusViewHolder, position: Int) {
        viewHolder.startOrResume()
        viewHolder.bindDevice(items[position], context)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DeviceStatusViewHolder {

        return ItemCardBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
        ).let {
            DeviceStatusViewHolder(it, action).also { viewHolder ->
                viewHolder.pause()
                // The binding's LiveData observers follow the holder's own lifecycle, so what the
                // layout observes is tied to the holder's paused or resumed state.
                it.lifecycleOwner = viewHolder
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: DeviceStatusViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // A detached holder is only marked here; its next onBindViewHolder calls startOrResume
        // before binding the device.
        holder.markResumePending()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
