/*
 * Lists learn-more entries in a RecyclerView, each entry holding an icon, a title and subtitle
 * resource, and a LearnMoreScreen. The list is fixed at construction. Each row passes its whole
 * item to the data-bound layout, which reads the fields itself.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GuidelineTextBinding
import `is`.torratia.canary.fragments.settings.premiumsrvicelearnmore.LearnMoreScreen

class ItemHolder(val items: List<ItemHolder.LearnMoreItem>) : RecyclerView.Adapter<ItemHolder.LearnMoreHolder>() {

    /**
     * Fields hold resource ids, not resolved strings or drawables; the annotations let lint check
     * each id's kind.
     */
    class LearnMoreItem(@field:DrawableRes val iconRes: Int, @field:StringRes val titleRes: Int, @field:StringRes val subtitleRes: Int, val screenView: LearnMoreScreen)

    class LearnMoreHolder(private val binding: GuidelineTextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LearnMoreItem) {
            binding.setDataItem(item)
        }
    }

    override fun onBindViewHolder(holder: LearnMoreHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnMoreHolder {
        val guidelineTextBinding = GuidelineTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LearnMoreHolder(guidelineTextBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
