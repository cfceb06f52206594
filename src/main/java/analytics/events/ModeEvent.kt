package analytics.events

/**
 * Every mode event reports the "mode" category.
 */
enum class ModeEvent(private val action: String): AnalyticsEvent {

    OpenModes("open_modes"),
    ManualChange("manual_change"),
    ModeSettings("mode_settings"),
    ClostModes("close_modes"),
    PmAutoArm("pm_auto_arm");

    override fun action(): String {
        return action
    }

    override fun category(): String {
        return "mode"
    }

    /**
     * Property values sent with mode events.
     */
    companion object {
        @JvmStatic fun getBottomNav() = bottomNav
        @JvmStatic fun getModeDrawer() = modeDrawer

        /** The property of events from the bottom bar's status icon (opening the picker). */
        val category get() = bottomNav
        /** The property of events from within the mode picker (drawer). */
        fun currentValue() = modeDrawer
        private const val bottomNav = "bottom_nav"
        private const val modeDrawer = "mode_drawer"

    }
}
