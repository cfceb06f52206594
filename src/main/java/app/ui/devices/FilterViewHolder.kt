/*
 * Binds one Schedule to a list row: bind stores the schedule and context, sets the schedule as the
 * binding's status and applies the bindings immediately.
 */
package app.ui.devices

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileInfoBinding
import models.Schedule

class FilterViewHolder(private val binding: ProfileInfoBinding): RecyclerView.ViewHolder(binding.root) {
    private lateinit var displayableFilterList: Schedule
    private lateinit var context: Context
    fun bind(filter: Schedule, context: Context){
        this.displayableFilterList = filter
        this.context = context
        binding.status = filter
        binding.executePendingBindings()
    }
}
