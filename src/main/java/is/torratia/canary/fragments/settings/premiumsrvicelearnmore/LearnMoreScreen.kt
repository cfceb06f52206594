/*
 * Gives each premium-service learn-more topic a fixed string identifier, returned through the
 * Screen interface's screen() method. The view model attaches one constant to each learn-more
 * card.
 */
package `is`.torratia.canary.fragments.settings.premiumsrvicelearnmore

import screens.Screen

/**
 * The identifier is private, so screen() is the only way to read it. Constant names and strings
 * are written independently, so renaming a constant leaves its identifier unchanged.
 */
enum class LearnMoreScreen(private val screen: String) : Screen {
    PremiumServiceLearnMore30Day("premium_service_learn_more_30-day"),
    PremiumServiceLearnMoreFullVideo("premium_service_learn_more_full_video"),
    PremiumServiceLearnMoreNotifications("premium_service_learn_more_notifications"),
    PremiumServiceLearnMoreInsurance("premium_service_learn_more_insurance"),
    PremiumServiceLearnMoreMasking("premium_service_learn_more_masking"),
    PremiumServiceLearnMoreDownloads("premium_service_learn_more_downloads"),
    PremiumServiceLearnMoreOneTap("premium_service_learn_more_one-tap"),
    PremiumServiceLearnMoreSafetyButton("premium_service_learn_more_safety_button"),
    PremiumServiceLearnMoreIncidentSupport("premium_service_learn_more_incident_support"),
    PremiumServiceLearnMorePrioritySupport("premium_service_learn_more_priority_support"),
    PremiumServiceLearnMoreWarranty("premium_service_learn_more_warranty"),
    PremiumServiceLearnMoreDesktopStreaming("premium_service_learn_more_desktop_streaming"),
    PremiumServiceLearnMoreModes("premium_service_learn_more_modes"),
    PremiumServiceLearnMoreAppleTV("premium_service_learn_more_apple_tv"),
    PremiumServiceLearnMoreAppleWatch("premium_service_learn_more_apple_watch");

    override fun screen(): String = screen
}
