/*
 * Builds the flat row list for a location's menu, with section header rows and item rows mixed in
 * one list. buildMenuItems walks MenuSection in declaration order and appends rows for each
 * section. It reads active devices from DeviceDatabase and the current subscription from
 * SubscriptionDatabaseService to decide the detail text and which take-action rows appear. The two
 * private lookups turn enum constants into localized strings through the held Context, so the list
 * is only as current as the database at the time of the call.
 */
package `is`.torratia.canary.util

import android.content.Context
import `is`.torratia.canary.R
import services.database.DeviceDatabase
import services.database.SubscriptionDatabaseService
import app.api.model.LocationModel
import app.ui.devices.MenuItemViewHolder

class MenuItemFactory(var context: Context) {

    /**
     * Each MenuItem is built positionally: a header row fills only the first slot, and an item row
     * fills the second. The third slot holds a detail value such as the location name or device
     * count, and the fourth holds a summary string. Every row, header included, carries a
     * MenuItemType in the last slot.
     */
    fun buildMenuItems(location: LocationModel): List<MenuItemViewHolder.MenuItem> {
        val list = mutableListOf<MenuItemViewHolder.MenuItem>()

        // Row order follows the declaration order of MenuSection, so reordering that enum reorders
        // the menu.
        for (section in MenuSection.values()) {
            when (section) {
                MenuSection.PERSON -> {
                    val menuItem1 = MenuItemType.ACCOUNT
                    // A header row reuses the type of the section's first item, so a click handler
                    // keyed on type alone cannot tell a header from that item.
                    list.add(MenuItemViewHolder.MenuItem(getSectionTitle(section), null, null, null, menuItem1))
                    list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem1), null, null, menuItem1))
                }
                MenuSection.SETTING -> {
                    // The device list is read at build time; the count shown does not update if
                    // devices change later.
                    val activeDevices = DeviceDatabase.getActiveDevicesForLocation(location.id)
                    // The count is passed twice: once to choose the plural form and once as the
                    // format argument. For example, 1 gives the singular form with "1" and 3 gives
                    // the plural form with "3".
                    val activeDevicesStr = context.resources.getQuantityString(R.plurals.num_active_devices, activeDevices.size, activeDevices.size)
                    val menuItem2 = MenuItemType.LOCATION
                    list.add(MenuItemViewHolder.MenuItem(getSectionTitle(section), null, null, null, menuItem2))
                    list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem2), location.name, null, menuItem2))
                    val menuItem3 = MenuItemType.DEVICES
                    list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem3), activeDevicesStr, null, menuItem3))
                    val menuItem4 = MenuItemType.SERVICES
                    list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem4), null, null, menuItem4))
                }

                MenuSection.TAKE_ACTION -> {
                    // This queries the database again rather than reusing the SETTING result, so
                    // the two sections can differ if the data changes between queries.
                    val activeDevices = DeviceDatabase.getActiveDevicesForLocation(location.id)
                    val subscription = SubscriptionDatabaseService.currentSubscription
                    var hasAtLeastOneAdvancedFeature = false
                    // The scan visits every device and sets the flag once any device has its mask
                    // enabled in the subscription; no active devices leaves it false.
                    activeDevices.forEach {
                        if (subscription.isDeviceMaskEnabled(it.uuid)) {
                            hasAtLeastOneAdvancedFeature = true
                        }
                    }
                    val menuItem5 = MenuItemType.MODES
                    // The TAKE_ACTION header is tagged MODES even when the MODES item row itself
                    // is skipped below.
                    list.add(MenuItemViewHolder.MenuItem(getSectionTitle(section), null, null, null, menuItem5))
                    // With no active devices, this section reduces to the header and ADD_DEVICE.
                    // With two devices and none masked, it yields header, MODES, MEMBERS,
                    // ADD_DEVICE, and MASKING appears between MODES and MEMBERS only when the flag
                    // is set.
                    if (activeDevices.isNotEmpty()) {
                        list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem5), null, context.getString(R.string.access_modes_desc), menuItem5))
                        if (hasAtLeastOneAdvancedFeature) {
                            val menuItem6 = MenuItemType.MASKING
                            list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem6), null, context.getString(R.string.preview_hide_live_feature_summary), menuItem6))
                        }
                        val menuItem7 = MenuItemType.MEMBERS
                        list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem7), null, context.getString(R.string.manage_collaborators_feature_summary), menuItem7))
                    }
                    val menuItem8 = MenuItemType.ADD_DEVICE
                    list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem8), null, null, menuItem8))
                }
                MenuSection.GET_HELP -> {
                    val menuItem9 = MenuItemType.FAQS
                    list.add(MenuItemViewHolder.MenuItem(getSectionTitle(section), null, null, null, menuItem9))
                    list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem9), null, null, menuItem9))
                    list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(MenuItemType.TUTORIALS), null, null, MenuItemType.TUTORIALS))
                    val menuItem10 = MenuItemType.HELP_CENTER
                    list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem10), null, null, menuItem10))
                    val menuItem11 = MenuItemType.CONTACT_US
                    list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem11), null, null, menuItem11))
                }
                MenuSection.OTHER -> {
                    val menuItem12 = MenuItemType.FEEDBACK
                    list.add(MenuItemViewHolder.MenuItem(getSectionTitle(section), null, null, null, menuItem12))
                    list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem12), null, null, menuItem12))
                    val menuItem13 = MenuItemType.ABOUT_CANARY
                    list.add(MenuItemViewHolder.MenuItem(null, getItemTitle(menuItem13), null, null, menuItem13))
                }
            }
        }
        return list
    }

    /**
     * The when is used as an expression, so adding a MenuSection constant fails compilation until
     * a title is mapped here.
     */
    private fun getSectionTitle(section: MenuSection): String {
        return when (section) {
            MenuSection.PERSON -> context.getString(R.string.menu_section_profile)
            MenuSection.SETTING -> context.getString(R.string.settings)
            MenuSection.TAKE_ACTION -> context.getString(R.string.menu_section_take_action)
            MenuSection.GET_HELP -> context.getString(R.string.get_help)
            MenuSection.OTHER -> context.getString(R.string.other)
        }
    }

    /**
     * Like getSectionTitle, this lookup is exhaustive, so every new MenuItemType needs a string
     * mapping here before the code compiles.
     */
    private fun getItemTitle(item: MenuItemType): String {
        return when (item) {
            MenuItemType.ACCOUNT -> context.getString(R.string.menu_account)
            MenuItemType.LOCATION -> context.getString(R.string.menu_location)
            MenuItemType.DEVICES -> context.getString(R.string.menu_devices)
            MenuItemType.SERVICES -> context.getString(R.string.menu_services)
            MenuItemType.MODES -> context.getString(R.string.menu_modes)
            MenuItemType.MASKING -> context.getString(R.string.menu_masking)
            MenuItemType.MEMBERS -> context.getString(R.string.menu_members)
            MenuItemType.ADD_DEVICE -> context.getString(R.string.menu_add_device)
            MenuItemType.FAQS -> context.getString(R.string.faqs)
            MenuItemType.TUTORIALS -> context.getString(R.string.tutorials)
            MenuItemType.HELP_CENTER -> context.getString(R.string.help_center)
            MenuItemType.CONTACT_US -> context.getString(R.string.menu_contact_us)
            MenuItemType.FEEDBACK -> context.getString(R.string.feedback)
            MenuItemType.ABOUT_CANARY -> context.getString(R.string.menu_about)
        }
    }

    enum class MenuSection {
        PERSON, SETTING, TAKE_ACTION, GET_HELP, OTHER
    }

    enum class MenuItemType {
        // profile
        ACCOUNT,
        // location
        LOCATION, DEVICES, SERVICES,
        // take action
        MODES, MASKING, MEMBERS, ADD_DEVICE,
        // help
        FAQS, TUTORIALS, HELP_CENTER, CONTACT_US,
        // other
        FEEDBACK, ABOUT_CANARY
    }
}
