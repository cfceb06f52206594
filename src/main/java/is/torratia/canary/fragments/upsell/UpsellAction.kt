/*
 * Defines the analytics events for the purchase flow, each constant carrying its own action
 * string. Every constant reports the same "purchase_flow" category. The companion holds upsell
 * source strings, marked @JvmStatic so Java callers reach them as static members, and
 * UpsellVariant.action returns them.
 */
package `is`.torratia.canary.fragments.upsell

import analytics.events.AnalyticsEvent

enum class UpsellAction(private val action: String) : AnalyticsEvent {
    InitPurchaseFlow("init_purchase_flow"),
    FeatureListAdd("feature_list_add"),
    FeatureListClose("feature_list_close"),
    LearMore("learn_more"),
    PaymentWebviewClose("payment_webview_close"),
    PaymentSuccess("payment_success"),
    FeatureAdd("feature_add"),
    FeatureBack("feature_back");

    /**
     * Returns the string given to the constant, for example "learn_more" for LearMore.
     */
    override fun action() = action

    override fun category() = "purchase_flow"

    companion object {
        /**
         * Makes the getter static on UpsellAction itself, so Java calls
         * UpsellAction.getUpsell_ps_home_mode() without going through Companion.
         */
        @JvmStatic
        val upsell_ps_home_mode = "upsell_ps_home_mode"

        @JvmStatic
        val upsell_ps_video_entry = "upsell_ps_video_entry"

        @JvmStatic
        val upsell_ps_safety_button = "upsell_ps_safety_button"

        @JvmStatic
        val upsell_ps_my_services = "upsell_ps_my_services"

        @JvmStatic
        val upsell_pm_my_services = "upsell_pm_my_services"

        @JvmStatic
        val upsell_ps_my_services_device = "upsell_ps_my_services_device"

        @JvmStatic
        val upsell_pm_my_services_device = "upsell_pm_my_services_device"

        @JvmStatic
        val upsell_ps_slide_show = "upsell_ps_slide_show"

        @JvmStatic
        val upsell_pm_slide_show = "upsell_pm_slide_show"

        @JvmStatic
        val upsell_ps_downloads = "upsell_ps_downloads"
    }
}
