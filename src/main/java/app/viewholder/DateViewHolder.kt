/*
 * Holds a date row and passes each bound Date to the layout's data-binding variable.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DateBinding
import java.util.Date

class DateViewHolder(
        val binding: DateBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindDate(date: Date) {
        binding.date = date
    }
}
