/*
 * Shows timeline thumbnails whose rows open an entry detail screen when tapped. replaceThumbnails
 * swaps the contents of the one backing list and redraws everything. Each holder keeps the
 * thumbnail it last bound, so its click handler can log a video_played event and start
 * EntryDetailActivity for that entry.
 */
package app.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.databinding.ThumbnailRowBinding
import app.dialogs.TemperatureHelper
import app.thumbnail.Thumbnail
import `is`.torratia.canary.R
import `is`.torratia.canary.ui.EntryDetailActivity

class ThumbnailAdapter :
    RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder>() {

    var thumbnails: ArrayList<Thumbnail> = arrayListOf()

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        val oldItems = thumbnails
        // Positions outside the list are skipped, so the holder keeps showing whatever it held
        // before.
        if (position in 0..oldItems.lastIndex) {
            holder.bind(oldItems[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val layout = ThumbnailRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ThumbnailViewHolder(layout)
    }

    fun replaceThumbnails(thumbnails: List<Thumbnail>) {
        this.thumbnails.clear()
        this.thumbnails.addAll(thumbnails)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return thumbnails.size
    }

    class ThumbnailViewHolder(val binding: ThumbnailRowBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Null until the first bind; a click before that logs and sends null ids.
         */
        private var thumbnail: Thumbnail? = null

        init {
            binding.root.setOnClickListener(this)
        }

        fun bind(thumbnail: Thumbnail) {
            val context = binding.root.context
            this.thumbnail = thumbnail

            binding.thumbnail.showThumbnail(thumbnail)

            binding.titleText.text = thumbnail.description
            // rank is used directly as a drawable resource id.
            binding.badgeImage.setImageResource(thumbnail.rank)
            binding.subtitleText.text = context.getString(R.string.format_camera_id, thumbnail.overlayId)
            // priority serves as a View visibility value; when it is null, the subtitle is shown.
            binding.subtitleText.visibility = thumbnail.priority ?: View.VISIBLE
        }

        override fun onClick(v: View?) {
            // The same entry id goes into both the analytics event and the entryId extra,
            // alongside the device id and the last location id from TemperatureHelper.
            val entryId = thumbnail?.entry
            Analytics.logEvent(
                "video_played",
                "timeline",
                thumbnail?.deviceId,
                TemperatureHelper.getLastLocationId(),
                entryId
            )
            val intent = Intent(v?.context, EntryDetailActivity::class.java)
            intent.putExtra("entryId", entryId)
            intent.putExtra("thumbnail_id", thumbnail?.index)
            v?.context?.startActivity(intent)
        }
    }
}
