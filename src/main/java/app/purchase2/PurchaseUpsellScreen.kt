package app.purchase2

import screens.Screen

/**
 * Purchase and membership upsell screens of the set-up, for screen tracking.
 */
enum class PurchaseUpsellScreen(private val screen: String) : Screen {
    PurchaseUpsellPsOnboarding("purchase_upsell_ps_onboarding"),
    PurchaseUpsellPsOnboardingFreeTrial("purchase_upsell_ps_onboarding_free_trial"),
    PurchaseUpsellPsOnboardingFreeTrialModal("purchase_upsell_ps_onboarding_free_trial_modal"),
    PurchaseAndroidWebview("purchase_android_webview");

    override fun screen(): String = screen
}
