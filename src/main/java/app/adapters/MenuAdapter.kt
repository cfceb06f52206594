/*
 * Shows a single-type list of menu items bound through MenuItemViewHolder, each holder also
 * getting the shared ConfirmCallback and its own position.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileHeaderBinding
import app.ui.devices.MenuItemViewHolder
import callbacks.ConfirmCallback

class MenuAdapter(private val context: Context, private val action: ConfirmCallback) : RecyclerView.Adapter<MenuItemViewHolder>() {

    var items: List<MenuItemViewHolder.MenuItem> = emptyList()

    public override fun onBindViewHolder(viewHolder: MenuItemViewHolder, position: Int) {
        viewHolder.bindMenuItem(items[position], context, position)
        // check if the next item starts a subheader
        val next = items.getOrNull(position + 1)
        // Passes false only when the following item has a non-empty subHeader, and the last item
        // gets true. For items A, B with a subHeader, and C: A gets false, while B and C get true.
        viewHolder.setVisibilityState(next?.subHeader.isNullOrEmpty())
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MenuItemViewHolder {

        return ProfileHeaderBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
        ).let {
            MenuItemViewHolder(it, action)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
