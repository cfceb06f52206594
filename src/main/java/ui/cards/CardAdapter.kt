/*
 * Shows a list of typed cards in a RecyclerView, where each CardItem's type is both the view-type
 * integer and the switch that picks the layout, holder class and binding. Timeline-entry, footer
 * and view-model holders are recorded at creation so releaseHolders can destroy them together, and
 * any LifecycleViewHolder is resumed on attach and set awaiting resume on detach. Footer state and
 * display mode are read only at bind time, so a change shows once those rows rebind.
 */
package ui.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActionRowBinding
import app.databinding.ButtonPanelBinding3
import app.databinding.DateBinding
import app.databinding.DeviceStatusBinding3
import app.viewholder.DateViewHolder
import app.viewholder.EventViewHolder
import app.viewholder.LifecycleViewHolder
import app.viewholder.MembershipViewHolder
import app.viewholder.ReviewViewHolder
import app.viewholder.TimelineEntryViewHolder
import app.viewholder.TimelineHealthViewHolder
import app.viewholder.ViewModelHolder
import app.adapters.ThumbnailAdapter
import app.api.models.Entry
import `is`.torratia.canary.R
import `is`.torratia.canary.ui.BaseActivity
import java.util.Date

internal class CardAdapter(val activity: BaseActivity) :
    ListAdapter<CardAdapter.CardItem, RecyclerView.ViewHolder>(CardDiffCallback()) {
    /**
     * One row of the list, which the diff callback identifies by its type, timestamp and device id
     * together.
     */
    class CardItem {
        /**
         * Ordinals serve as view types in getItemViewType and are turned back into constants by
         * indexing values(), so both directions stay consistent as long as both use this enum.
         */
        enum class CardType {
            ENTRY_FILTER_TYPE,
            HEADER,
            MOTION_CODE,
            MOTION_NVE_CODE,
            SIMPLE_CODE,
            HOMEHEALTH_CODE,
            SUBMIT_FEEDBACK_CODE,
            FOOTER
        }

        var device: Entry? = null
        var timestamp: Date = Date(0)
        var type: CardType = CardType.SIMPLE_CODE
    }

    /**
     * Passed to the footer holder's onAdLoaded each time the FOOTER card is bound.
     */
    var footerState = 0
    /**
     * Holds every timeline-entry, footer and view-model holder created, until releaseHolders
     * destroys them and clears the list; other holder types are not added.
     */
    private val attachedHolders = mutableListOf<LifecycleViewHolder>()

    /**
     * Chooses the placeholder subtitle in bindStatusHolderToContent: 1, 2 and 3 each select a
     * string, and any other value leaves the previous text in place.
     */
    @TimelineEntryViewHolder.OnContentViewType
    var displayMode = 2

    class CardDiffCallback : DiffUtil.ItemCallback<CardItem>() {
        /**
         * Two items are the same row only if type, timestamp and device id all match; for example,
         * two SIMPLE_CODE items with the same time and no device both have a null id and count as
         * one row.
         */
        override fun areItemsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
            if (oldItem.type != newItem.type) {
                return false
            }
            if (oldItem.timestamp != newItem.timestamp) {
                return false
            }
            if (oldItem.device?.id != newItem.device?.id) {
                return false
            }
            return true
        }

        /**
         * Returning false for every pair makes DiffUtil report each matched row as changed, so
         * every submitted list rebinds all rows it keeps.
         */
        override fun areContentsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
            return false
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val entry = getItem(position)
        when (CardItem.CardType.values()[getItemViewType(position)]) {
            CardItem.CardType.MOTION_CODE -> {
                (holder as TimelineEntryViewHolder).let {
                    it.resumeOrStart()
                    it.bindEntry(entry.device)
                    it.updateDividers(entry, currentList)
                }
            }
            // A filter-type card reuses the timeline entry holder but shows placeholder content
            // instead of binding a device.
            CardItem.CardType.ENTRY_FILTER_TYPE -> {
                (holder as TimelineEntryViewHolder).let {
                    it.resumeOrStart()
                    bindStatusHolderToContent(it)
                }
            }
            CardItem.CardType.HOMEHEALTH_CODE -> {
                (holder as TimelineHealthViewHolder).let {
                    // Binding is skipped when the item has no device, but the dividers are still
                    // updated.
                    entry.device?.let { device ->
                        it.bindEntry(device)
                    }
                    it.updateDividers(entry, currentList)
                }
            }
            CardItem.CardType.SUBMIT_FEEDBACK_CODE -> {
                (holder as ReviewViewHolder).showPromptIfEligible()
            }
            CardItem.CardType.HEADER -> (holder as DateViewHolder).bindDate(entry.timestamp)
            CardItem.CardType.SIMPLE_CODE -> {
                (holder as EventViewHolder).let {
                    it.bindEntry(entry.device)
                    it.updateDividers(entry, currentList)
                }
            }
            CardItem.CardType.FOOTER -> {
                (holder as MembershipViewHolder).let {
                    it.resumeOrStart()
                    it.onAdLoaded(footerState)
                }
            }
            CardItem.CardType.MOTION_NVE_CODE -> {
                (holder as ViewModelHolder).let {
                    it.resumeOrStart()
                    it.bindEntry(entry.device)
                    it.updateDividers(entry, currentList)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType as an ordinal; an integer outside the enum's range
        // would throw an index exception here.
        return when (CardItem.CardType.values()[viewType]) {
            // Both types share one layout and holder class, which is why onBindViewHolder casts
            // either of them to TimelineEntryViewHolder.
            CardItem.CardType.MOTION_CODE,
            CardItem.CardType.ENTRY_FILTER_TYPE -> {
                val view =
                    inflater.inflate(R.layout.timeline_entry_viewholder, parent, false)
                TimelineEntryViewHolder(activity, view, parent).also {
                    attachedHolders.add(it)
                }
            }
            CardItem.CardType.HOMEHEALTH_CODE -> {
                val homeHealthView = inflater.inflate(R.layout.timeline_health_viewholder, parent, false)
                TimelineHealthViewHolder(activity, homeHealthView)
            }
            CardItem.CardType.SUBMIT_FEEDBACK_CODE -> {
                val binding = ButtonPanelBinding3.inflate(inflater)
                ReviewViewHolder(activity, binding)
            }
            CardItem.CardType.HEADER -> {
                val binding = DateBinding.inflate(inflater, parent, false)
                DateViewHolder(binding)
            }
            CardItem.CardType.SIMPLE_CODE -> {
                val view = inflater.inflate(R.layout.event_cell_with_divider, parent, false)
                return EventViewHolder(view, activity)
            }
            CardItem.CardType.FOOTER -> {
                val binding = ActionRowBinding.inflate(inflater, parent, false)
                MembershipViewHolder(binding).also {
                    attachedHolders.add(it)
                }
            }
            CardItem.CardType.MOTION_NVE_CODE -> {
                val binding = DeviceStatusBinding3.inflate(inflater, parent, false)
                ViewModelHolder(activity, binding).also {
                    attachedHolders.add(it)
                }
            }
        }
    }

    /**
     * Resumes or starts lifecycle holders as they come on screen; the detach hook below puts them
     * back to awaiting resume.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? LifecycleViewHolder)?.resumeOrStart()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? LifecycleViewHolder)?.markCreatedAwaitingResume()
    }

    /**
     * Resets a reused entry holder to its loading state: it clears thumbnails left by an earlier
     * binding, shows the placeholder and spinner, and hides the content and upsell areas.
     */
    private fun bindStatusHolderToContent(holder: TimelineEntryViewHolder) {
        // This is a placeholder, so remove any images
        (holder.photoPager.adapter as ThumbnailAdapter?)?.replaceThumbnails(listOf())
        // Show the placeholder and spinner, hide the content
        holder.entryPlaceholder.visibility = View.VISIBLE
        holder.loadingSpinner.visibility = View.VISIBLE
        holder.entryContent.visibility = View.GONE
        holder.upsellContent.visibility = View.GONE
        // Set the subtitle based on the display mode
        when (displayMode) {
            1 -> holder.subtitleText.setText(R.string.unavailable)
            2 -> holder.subtitleText.setText(R.string.waking_camera)
            3 -> holder.subtitleText.setText(R.string.wrapping_up)
        }
    }

    /**
     * Destroys every recorded holder and empties the list, so a second call does nothing; holders
     * created afterwards are recorded again.
     */
    fun releaseHolders() {
        for (holder in attachedHolders) {
            holder.markDestroyed()
        }
        attachedHolders.clear()
    }
}
