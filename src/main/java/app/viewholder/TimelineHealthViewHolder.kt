/*
 * Shows a home health timeline entry with its time, its summary text and an icon chosen from that
 * text; tapping the row opens health data for the entry's first device and logs an analytics
 * event.
 */
package app.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.Analytics
import app.dialogs.DateUtils
import app.thumbnail.Thumbnail
import app.api.models.Entry
import `is`.torratia.canary.R
import `is`.torratia.canary.ui.BaseActivity

class TimelineHealthViewHolder(activity: BaseActivity?, view: View) : EntryViewHolder(view, activity), View.OnClickListener {
    private val dateView: TextView
    private val titleView: TextView
    private val iconView: ImageView
    private var entry: Entry? = null

    init {
        view.setOnClickListener(this)

        // requireViewById throws if the layout lacks any of these ids.
        dateView = view.requireViewById(R.id.entry_homehealth_date)
        titleView = view.requireViewById(R.id.entry_homehealth_summary)
        iconView = view.requireViewById(R.id.entry_homehealth_image)
    }

    /**
     * Unlisted values, null included, leave the image unchanged.
     */
    private fun setIconForStatus(status: String?) {
        when (status) {
            "temperature_high", "temperature_low" -> iconView.setImageResource(R.drawable.ic_temperature)
            "humidity_high", "humidity_low" -> iconView.setImageResource(R.drawable.ic_humidity)
            "air_abnormal", "air_very_abnormal" -> iconView.setImageResource(R.drawable.ic_air)
        }
    }

    override fun bindEntry(entry: Entry) {
        this.entry = entry
        titleView.text = entry.entryDescription
        dateView.text = DateUtils.formatTime(entry.startTime)

        // The description doubles as the status key, so humidity_low selects the humidity icon.
        setIconForStatus(entry.entryDescription)
    }

    override fun bindUpsell(thumbnail: Thumbnail) {}

    override fun onClick(v: View) {
        // An empty device list returns before opening or tracking anything.
        val locationId = entry?.devices?.getOrElse(0) { return }
        activity?.openHealthData(locationId)

        Analytics.trackEvent("home_health", "timeline", null, entry?.id, entry?.startTime)
    }
}
