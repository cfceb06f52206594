/*
 * Fills a plain item view with one key and value, finding the title and subtitle views by id on
 * each bind and skipping any that are missing.
 */
package app.ui.devices

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `is`.torratia.canary.R
import models.KeyValue

/**
 * ViewHolder for events.
 */
class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindEvent(event: KeyValue) {
        itemView.findViewById<AppCompatTextView>(R.id.titleText)?.text = event.key
        itemView.findViewById<AppCompatTextView>(R.id.subtitleText)?.text = event.value
    }

}
