/*
 * Shows one menu entry in a card and reports taps to ConfirmCallback with the entry's menu type
 * and adapter position. bindMenuItem stores the item, context and position and pushes the item
 * into the layout. setVisibilityState hides the divider on the last row.
 */
package app.ui.devices

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileHeaderBinding
import callbacks.ConfirmCallback
import `is`.torratia.canary.util.MenuItemFactory

/**
 * ViewHolder for menu items.
 */
class MenuItemViewHolder(private val binding: ProfileHeaderBinding, private val callbackListener: ConfirmCallback) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    private lateinit var menuItem: MenuItem
    private lateinit var context: Context
    /**
     * Stays at -1 until bindMenuItem sets the row's adapter position.
     */
    private var position: Int = -1

    init {
        binding.cardLayout.setOnClickListener(this)
    }

    fun bindMenuItem(menuItem: MenuItem, context: Context, position: Int) {
        this.menuItem = menuItem
        this.context = context
        this.position = position
        binding.setUser(menuItem)
        binding.executePendingBindings()
    }

    fun setVisibilityState(last: Boolean) {
        // INVISIBLE hides the divider but keeps its space, so the last row stays the same height
        // as the others.
        binding.dividerView.visibility = if (last) View.INVISIBLE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        if (v === binding.cardLayout) {
            callbackListener.onConfirm(menuItem.menuId, position)
        }
    }

    /**
     * Represents an item that is displayed in a list of menu items.
     */
    data class MenuItem(
        val header: String?,
        val subHeader: String?,
        val extraInfo: String?,
        val description: String?,
        val menuId: MenuItemFactory.MenuItemType
    )
}
