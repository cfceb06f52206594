package callbacks

import `is`.torratia.canary.util.MenuItemFactory

/**
 * Passes the confirmed MenuItemFactory.MenuItem together with its Int position.
 */
interface ConfirmCallback {
    fun onConfirm(item: MenuItemFactory.MenuItem, position: Int)
}
