/*
 * Binds the fragment's Tag list to rows that show a title, with an icon visible only when the tag
 * is selected. The adapter keeps the mutable list it was given: updateTags replaces its contents,
 * and row clicks go to the listener, which changes the Tag and asks for a redraw.
 */
package `is`.torratia.canary.fragments.entrylabels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding2

class TagAdapter(val tags: MutableList<EntryDetailTagFragment.Tag>) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    interface OnTagToggleListener {
        fun onTagToggled(tag: EntryDetailTagFragment.Tag, position: Int)
    }

    private var listener: OnTagToggleListener? = null

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        // INVISIBLE keeps the icon's space, so titles stay aligned whether or not a tag is
        // selected.
        holder.binding.icon.visibility = if (tag.selected) View.VISIBLE else View.INVISIBLE
        holder.binding.text.text = tag.title
        holder.itemView.setOnClickListener {
            // The position captured at bind time is passed on so the listener can call
            // notifyItemChanged for this row.
            listener?.onTagToggled(tag, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = ImageTextBinding2.inflate(LayoutInflater.from(parent.context),parent, false)
        return TagViewHolder(binding)
    }

    fun setListener(listener: OnTagToggleListener) {
        this.listener = listener
    }

    /**
     * Clears and refills the same list the constructor received, then redraws every row.
     */
    fun updateTags(tagList: List<EntryDetailTagFragment.Tag>) {
        tags.clear()
        tags.addAll(tagList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun getItemId(position: Int): Long {
        // The position is used as the id; RecyclerView uses it only when stable ids are enabled.
        return position.toLong()
    }

    class TagViewHolder(val binding: ImageTextBinding2): RecyclerView.ViewHolder(binding.root)
}
