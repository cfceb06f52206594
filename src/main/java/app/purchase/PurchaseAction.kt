/*
 * Defines purchase-flow analytics events: each constant stores its snake_case string for action(),
 * while category() gives "purchase_flow" for every constant, so all events share one category.
 */
package app.purchase

import analytics.events.AnalyticsEvent

enum class PurchaseAction(private val action: String) : AnalyticsEvent {
    InitPurchaseFlow("init_purchase_flow"),
    FeatureListAdd("feature_list_add"),
    FeatureListClose("feature_list_close"),
    PaymentWebviewClose("payment_webview_close"),
    StartFreeTrial("start_free_trial"),
    SkipFreeTrial("skip_free_trial"),
    StartFreeTrialModal("start_free_trial_modal"),
    SkipFreeTrialModal("skip_free_trial_modal"),
    EnterPromoCode("enter_promo_code"),
    SkipUpsell("skip_upsell"),
    AddPremiumService("add_premium_service"),
    ApplyPromoCode("apply_promo_code");

    override fun action(): String {
        return action
    }

    override fun category(): String {
        return "purchase_flow"
    }

    companion object {
        @JvmStatic
        val upsellPsOnboarding = "upsell_ps_onboarding"
    }
}
