/*
 * Lists the analytics actions for the onboarding flow, covering location, device pairing, network,
 * geofence, service linking, trial and promo code steps. Every action is reported under the
 * onboarding category. Companion getters give Java callers the yes/no and premium/basic property
 * values that accompany these events.
 */
package analytics.events

enum class OnboardingEvent(private val action: String): AnalyticsEvent {

    ConfirmLocation("confirm_location"),
    CreateLocation("create_location"),
    SaveAddress("save_address"),
    SelectDevice("select_device"),
    PairDevice("pair_device"),
    SelectNetwork("select_network"),
    WifiConnected("wifi_connected"),
    SetCameraName("set_camera_name"),
    InitiateOta("initiate_ota"),
    DontAllow("dont_allow"),
    EnableLocationAccess("enable_location_access"),
    AllowWhileUsingApp("allow_while_using_app"),
    ConfirmGeofence("confirm_geofence"),
    EditGeofence("edit_geofence"),
    SaveGeofence("save_geofence"),
    LinkService("link_service"),
    SkipLinkService("skip_link_service"),
    LinkFreeTrial("link_free_trial"),
    SkipFreeTrial("skip_free_trial"),
    PromoCodeSuccess("promo_code_success"),
    PromoCodeFail("promo_code_fail"),
    GoToDashboard("go_to_dashboard"),
    /**
     * ScreenEvent also sends the action watch_live, but under the dashboard category, so the two
     * events stay apart only by category.
     */
    WatchLive("watch_live");

    override fun action(): String {
        return action
    }

    override fun category(): String {
        return "onboarding"
    }

    companion object {

        /**
         * These are the exact strings sent: Yes and No are capitalised while premium and basic are
         * lowercase. Changing their case changes the values that are reported.
         */
        @JvmStatic fun getYesProperty() = yesProperty
        @JvmStatic fun getNoProperty() = noProperty
        @JvmStatic fun getPremiumProperty() = premiumProperty
        @JvmStatic fun getBasicProperty() = basicProperty

        private const val yesProperty = "Yes"
        private const val noProperty = "No"
        private const val premiumProperty = "premium"
        private const val basicProperty = "basic"
    }
}
