/*
 * Names each upsell entry point and derives three analytics values from it: an action string, a
 * screen-view name and a subscription type. Each property is an exhaustive when used as an
 * expression, so adding a constant fails to compile until all three branches cover it.
 * @get:JvmName fixes the Java getter names.
 */
package `is`.torratia.canary.fragments.upsell

enum class UpsellVariant {
    Normal,
    PSHomeMode,
    VideoEntry,
    SafetyButton,
    PSMyServices,
    PSMyServicesDevices,
    PSSlideShow,
    PSDownload,
    ProMonMyServices,
    ProMonMyServicesDevices,
    ProMonSlideShow;

    @get:JvmName("getAction")
    val action: String?
        get() = when (this) {
            // Normal has no source action, so callers receive null here.
            Normal -> null
            PSHomeMode -> UpsellAction.upsell_ps_home_mode
            VideoEntry -> UpsellAction.upsell_ps_video_entry
            SafetyButton -> UpsellAction.upsell_ps_safety_button
            PSMyServices -> UpsellAction.upsell_pm_my_services
            PSMyServicesDevices -> UpsellAction.upsell_pm_my_services_device
            PSSlideShow -> UpsellAction.upsell_ps_slide_show
            PSDownload -> UpsellAction.upsell_ps_downloads
            ProMonMyServices -> UpsellAction.upsell_pm_my_services
            ProMonMyServicesDevices -> UpsellAction.upsell_ps_my_services_device
            ProMonSlideShow -> UpsellAction.upsell_ps_my_services
        }

    @get:JvmName("getScreenView")
    val screenView: String
        get() = when (this) {
            // Several variants share PsDefault or PmDefault; the chosen UpsellScreen is turned
            // into its string by screen() after the when.
            Normal -> UpsellScreen.PsDefault
            PSHomeMode -> UpsellScreen.PsHomeMode
            VideoEntry -> UpsellScreen.PsVideoEntry
            SafetyButton -> UpsellScreen.PsSafetyButton
            PSMyServices -> UpsellScreen.PsDefault
            PSMyServicesDevices -> UpsellScreen.PsDefault
            PSSlideShow -> UpsellScreen.PsDefault
            PSDownload -> UpsellScreen.PsDownloads
            ProMonMyServices -> UpsellScreen.PmDefault
            ProMonMyServicesDevices -> UpsellScreen.PmDefault
            ProMonSlideShow -> UpsellScreen.PmDefault
        }.screen()

    @get:JvmName("getSubscriptionType")
    val subscriptionType: String
        get() = when (this) {
            // The first eight variants give "device_premium_service" and the three ProMon variants
            // give "pro_monitoring".
            Normal,
            PSHomeMode,
            VideoEntry,
            SafetyButton,
            PSMyServices,
            PSMyServicesDevices,
            PSSlideShow,
            PSDownload -> "device_premium_service"
            ProMonMyServices,
            ProMonMyServicesDevices,
            ProMonSlideShow -> "pro_monitoring"
        }
}
