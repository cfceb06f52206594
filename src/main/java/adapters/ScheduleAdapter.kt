package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileInfoBinding
import models.Schedule

/**
 * The pause schedules' rows (layout profile_info: name, days, local start - end, repeat label),
 * over the list the screen hands in; the screen changes that list and notifies.
 */
class ScheduleAdapter(private val context: Context) : RecyclerView.Adapter<ScheduleAdapter.ScheduleHolder>() {

    private var items: List<Schedule> = emptyList()

    fun setItems(items: List<Schedule>) {
        this.items = items
    }

    class ScheduleHolder(val binding: ProfileInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleHolder =
        ScheduleHolder(ProfileInfoBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ScheduleHolder, position: Int) {
        holder.binding.setStatus(items[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size
}
