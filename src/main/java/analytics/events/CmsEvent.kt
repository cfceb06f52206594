/*
 * Lists the analytics actions for CMS-driven ads. Each constant reports its own snake_case action
 * string under one shared category. Companion getters expose placement and user-tier property
 * strings to Java callers as static methods.
 */
package analytics.events

enum class CmsEvent(private val action: String): AnalyticsEvent {

    AdLoaded("ad_loaded"),
    PrimaryCTATimeline("primary_CTA_timeline"),
    PrimaryCTASettings("primary_CTA_settings"),
    PrimaryCTAInterstitial("primary_CTA_interstitial"),
    SecondaryCTAInterstitial("secondary_CTA_interstitial"),
    Close("close");

    override fun action(): String {
        return action
    }

    /**
     * The category is fixed for every constant, so all CMS ad events group under mobile_cms.
     */
    override fun category(): String {
        return "mobile_cms"
    }

    /**
     * JvmStatic lets Java call CmsEvent.getTimelineFreeUser() directly instead of going through
     * Companion, while the backing constants stay private.
     */
    companion object {
        @JvmStatic fun getTimelineFreeUser() = timelineFreeUser
        @JvmStatic fun getSettingsFreeUser() = settingsFreeUser
        @JvmStatic fun getSettingsPremiumUser() = settingsPremiumUser
        @JvmStatic fun getInterstitialPremiumUser() = interstitialPremiumUser
        @JvmStatic fun getInterstitialFreeUser() = interstitialFreeUser


        private const val timelineFreeUser = "timeline_free_user"
        private const val settingsFreeUser = "settings_free_user"
        private const val settingsPremiumUser = "settings_premium_user"
        private const val interstitialPremiumUser = "interstitial_premium_user"
        private const val interstitialFreeUser = "interstitial_free_user"
    }
}
