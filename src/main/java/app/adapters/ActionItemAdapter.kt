/*
 * Shows a flat list of ProDevice rows: each row is inflated from TimelineHeaderBinding, wrapped in
 * a DeviceViewHolder that receives the shared IndexCallback, and bound with its device and the
 * adapter's context. Every row uses view type 0.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimelineHeaderBinding
import app.ui.devices.DeviceViewHolder
import callbacks.IndexCallback
import models.ProDevice

class ActionItemAdapter(private val context: Context, private val action: IndexCallback) :
    RecyclerView.Adapter<DeviceViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so a refresh has to be triggered
     * separately.
     */
    var items: List<ProDevice> = listOf()

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bindDevice(items[position], context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val layout = TimelineHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DeviceViewHolder(layout, action)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
