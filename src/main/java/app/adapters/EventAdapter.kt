/*
 * Inflates one caller-chosen layout per KeyValue event and hands each row's event to its
 * EventViewHolder.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.api.model.LocationModel
import app.ui.devices.EventViewHolder
import models.KeyValue

class EventAdapter(@param:LayoutRes private val layoutRes: Int, val context: Context) : RecyclerView.Adapter<EventViewHolder>() {

    private var items: List<KeyValue> = emptyList()

    public override fun onBindViewHolder(viewHolder: EventViewHolder, position: Int) {
        viewHolder.bindEvent(items[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): EventViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        return EventViewHolder(inflater.inflate(layoutRes, viewGroup, false))
    }

    fun setEvents(events: List<KeyValue>) {
        // Replaces the list reference outright; getItemCount and binding read the new list from
        // then on.
        items = events
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setLocation(location: LocationModel) {
    }
}
