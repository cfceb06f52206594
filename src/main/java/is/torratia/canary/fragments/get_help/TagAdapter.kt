/*
 * Shows a fixed list of HelpTag items as single text rows and passes row clicks to one registered
 * listener. Binding a row sets its label resource and attaches a click handler that captures that
 * tag. The fragment registers the listener only after attaching the adapter. That order still
 * works because each click reads the listener field when it happens.
 */
package `is`.torratia.canary.fragments.get_help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding
import `is`.torratia.canary.fragments.get_help.GetHelpFragment.HelpTag

class TagAdapter(private val tags: List<HelpTag>) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    private var listener: OnTagClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val viewBinding = SingleTextBinding.inflateAttached(LayoutInflater.from(parent.context), parent, false)
        return TagViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        holder.binding.textView.setText(tag.labelRes)
        holder.itemView.setOnClickListener { onItemClick(tag) }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun getItemId(position: Int): Long {
        // Each id equals its position, which stays consistent because the adapter never changes
        // its list after construction.
        return position.toLong()
    }

    fun setOnTagClickListener(listener: OnTagClickListener) {
        this.listener = listener
    }

    private fun onItemClick(tag: GetHelpFragment.HelpTag) {
        // Clicks made before any listener is set are ignored.
        listener?.onTagClick(tag)
    }

    interface OnTagClickListener {
        fun onTagClick(tag: GetHelpFragment.HelpTag)
    }

    class TagViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)
}
