/*
 * Binds timeline entries through one TimelineEntryViewModel per holder, fed each new entry.
 */
package app.viewholder

import app.databinding.DeviceStatusBinding3
import app.thumbnail.Thumbnail
import app.api.models.Entry
import `is`.torratia.canary.ui.BaseActivity
import viewmodels.TimelineEntryViewModel

/**
 * RecycleView holders based on entity binding viewmodels.
 */
class ViewModelHolder(
        activity: BaseActivity,
        binding: DeviceStatusBinding3
) : EntryViewHolder(binding.root, activity) {

    private val viewModel: TimelineEntryViewModel

    init {
        // With the holder as lifecycle owner, LiveData in the view model refresh the bound views
        // while the holder is active.
        binding.lifecycleOwner = this
        viewModel = TimelineEntryViewModel(activity.baseContext)
        binding.status = viewModel
    }

    override fun bindEntry(entry: Entry?) {
        // A null entry is ignored, so the model keeps showing the previous one.
        if (entry == null) {
            return
        }

        viewModel.setEntry(entry)
    }

    override fun bindUpsell(thumbnail: Thumbnail) {}
}
