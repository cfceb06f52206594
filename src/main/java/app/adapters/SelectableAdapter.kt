/*
 * Shows locations as radio rows with one checked: a row is checked when its location id equals
 * selectedPosition. A tap passes the value to the outer CountCallback, stores it, and rebinds the
 * old and new checked rows.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.model.LocationModel
import app.databinding.RadioGroupBinding
import app.ui.devices.LocationViewHolder
import callbacks.CountCallback

class SelectableAdapter(
    private val context: Context,
    private val action: CountCallback
) : RecyclerView.Adapter<LocationViewHolder>() {

    var items: List<LocationModel> = listOf()
    /**
     * Holds a location id, not a list index, because both bind and the tap handler compare it with
     * LocationModel.id.
     */
    var selectedPosition: Int = 0

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val location = items[position]
        holder.bindLocation(items[position])
        holder.setCheckedState(selectedPosition == location.id)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val layout = RadioGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LocationViewHolder(layout, object : CountCallback {
            override fun onCount(position: Int) {
                action.onCount(position)

                // For ids [5, 7, 9] with 7 selected and a tap reporting 9, oldPos is 1 and newPos
                // is 2, so only those two rows are rebound.
                val oldPos = items.indexOfFirst { model ->
                    model.id == selectedPosition
                }
                selectedPosition = position

                val newPos = items.indexOfFirst { model ->
                    model.id == selectedPosition
                }

                notifyItemChanged(oldPos)
                notifyItemChanged(newPos)
            }
        })
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
