package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileInfoBinding
import app.ui.devices.FilterViewHolder
import models.Schedule

/**
 * The pause schedules' rows (layout profile_info: name, days, local start - end, repeat label,
 * bound by FilterViewHolder), over the list the screen hands in; the screen changes that list and
 * notifies.
 */
class ScheduleAdapter(private val context: Context) : RecyclerView.Adapter<FilterViewHolder>() {

    private var items: List<Schedule> = emptyList()

    fun setItems(items: List<Schedule>) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(ProfileInfoBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) =
        holder.bind(items[position], context)

    override fun getItemCount(): Int = items.size
}
