/*
 * Enumerates the onboarding screens, each constant carrying a fixed string key that it exposes
 * through the Screen interface, so callers can treat these alongside other Screen enums by key
 * alone.
 */
package screens

/**
 * Onboarding screens
 */
enum class OnboardingScreen(private val screen: String): Screen {
    // Location
    ConfirmLocation("onboarding_confirm_location"),
    CreateLocation("onboarding_create_location"),
    EditLocation("onboarding_edit_location"),
    // Pairing
    SelectDevice("onboarding_select_device"),
    InitiatePair("onboarding_initiate_pair"),
    DevicePair("onboarding_device_pair"),
    ConfirmPair("onboarding_confirm_pair"),
    PairFailed("onboarding_pair_failed"),
    PairTimeout("onboarding_pair_timeout"),
    // Wifi
    AvailableNetworks("onboarding_available_networks"),
    WifiPassword("onboarding_wifi_password"),
    WifiError("onboarding_wifi_error"),
    // Naming
    NameDevice("onboarding_name_device"),
    InitiateFirmware("onboarding_initiate_firmware"),
    AwayMode("onboarding_away_mode"),
    HomeMode("onboarding_home_mode"),
    LocationServices("onboarding_location_services"),
    ConfirmGeofence("onboarding_confirm_geofence"),
    EditGeofence("onboarding_edit_geofence"),
    LocationMembers("onboarding_location_members"),
    Masking("onboarding_masking"),
    Privacy("onboarding_privacy"),
    // Premium
    PremiumUpsell("onboarding_premium_upsell"),
    /**
     * This key reads link_premium_initiate, not a name built from the constant, so anything
     * matching on keys must use the string as written.
     */
    LinkPremiumUpsell("onboarding_link_premium_initiate"),
    LinkProMonitoringUpsell("onboarding_link_promonitoring_upsell"),
    // Promo code
    PromoAppliedUpsellSuccess("onboarding_promo_applied_upsell_success"),
    PromoFailedUpsellFailure("onboarding_promo_failed_upsell_failure"),
    // Misc
    UpdateSuccessful("onboarding_update_successful"),
    /**
     * Key word order here is link_premium_confirmation, reversed from the constant name.
     */
    PremiumLinkConfirmation("onboarding_link_premium_confirmation"),
    ProMonitoringLinkConfirmation("onboarding_link_promonitoring_confirmation"),
    // Premium trial
    LinkTrialInitiate("onboarding_link_trial_initiate"),
    LinkTrialConfirmation("onboarding_link_trial_confirmation"),
    LinkTrialSkip("onboarding_link_trial_skip"),
    /**
     * The semicolon ends the constant list so the class body below can declare the override.
     */
    LocationAccess("onboarding_location_access");

    /**
     * Returns the key given to the constructor unchanged; every key in this enum is distinct.
     */
    override fun screen(): String {
        return screen
    }
}
