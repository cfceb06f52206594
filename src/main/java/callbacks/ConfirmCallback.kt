package callbacks

import `is`.torratia.canary.util.MenuItemFactory

/**
 * Passes the confirmed MenuItemFactory.MenuItemType together with its Int position.
 */
interface ConfirmCallback {
    fun onConfirm(item: MenuItemFactory.MenuItemType, position: Int)
}
