/*
 * Lists the analytics actions for dashboard screens and interactions, such as settings, device
 * status, live view, timeline and reordering. Every action is reported under the single dashboard
 * category. Companion getters give Java callers static access to the property strings that say
 * where an event came from.
 */
package analytics.events

enum class ScreenEvent(private val action: String): AnalyticsEvent {

    Settings("settings"),
    /**
     * Location switching and reordering each use an Initiate and a Confirm action, so a started
     * flow and a completed flow can be counted separately.
     */
    SwitchLocationInitiate("switch_location_initiate"),
    SwitchLocationConfirm("switch_location_confirm"),
    Dashboard("dashboard"),
    DeviceSettings("device_settings"),
    HomeHealth("home_health"),
    EntryDetected("entry_detected"),
    DeviceStatus("device_status"),
    WatchLive("watch_live"),
    DeviceOffline("device_offline"),
    WatchLiveOff("watch_live_off"),
    LocationPrivate("location_private"),
    AddDevice("add_device"),
    ManageUsers("manage_users"),
    SafetyButtonInitiate("safety_button_initiate"),
    Timeline("timeline"),
    ReorderInitiate("reorder_initiate"),
    ReorderConfirm("reorder_confirm");

    override fun action(): String {
        return action
    }

    /**
     * The category is fixed for every constant, including Settings and Timeline, so all of these
     * events report as dashboard.
     */
    override fun category(): String {
        return "dashboard"
    }

    companion object {
        @JvmStatic fun getTopNavProperty() = topNavProperty
        @JvmStatic fun getBottomNavProperty() = bottomNavProperty
        @JvmStatic fun getAddADevice() = addADevice
        @JvmStatic fun getDeviceCardProperty() = deviceCardProperty
        @JvmStatic fun getLocationMembers() = locationMembers
        @JvmStatic fun getLocationMembersCard() = locationMembersCard
        @JvmStatic fun getDeviceCard() = deviceCard
        @JvmStatic fun getSafetyCard() = safetyCard

        /** The property of the bottom bar's tab events. */
        val category get() = bottomNavProperty

        /**
         * The property strings mix two spellings. deviceCardProperty sends device_card while
         * deviceCard sends deviceCard, so the two are distinct values and cannot be swapped for
         * each other.
         */
        private const val topNavProperty = "top_nav"
        private const val bottomNavProperty = "bottom_nav"
        private const val deviceCardProperty = "device_card"
        private const val deviceCard = "deviceCard"
        private const val addADevice = "addADevice"
        private const val locationMembers = "locationMembers"
        private const val locationMembersCard = "location_members_card"
        private const val safetyCard = "safetyCard"
    }
}
