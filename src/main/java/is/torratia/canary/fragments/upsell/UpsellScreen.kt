/*
 * Defines the screen-view names for upsell screens; screen() passes each constant's string to the
 * Screen interface.
 */
package `is`.torratia.canary.fragments.upsell

import screens.Screen

enum class UpsellScreen(private val screenView: String) : Screen {
    PsDownloads("purchase_upsell_ps_downloads"),
    PsHomeMode("purchase_upsell_ps_home_mode"),
    PsSafetyButton("purchase_upsell_ps_safety_button"),
    PsVideoEntry("purchase_upsell_ps_video_entry"),
    PsDefault("purchase_upsell_ps_default"),
    PmDefault("purchase_upsell_pm_default");

    override fun screen() = screenView
}
