// Stand-in for the DraraTix ad SDK's public com.draratix.android.sdk.banner.DraraTixBannerSize (SDK not served by any registry).
package com.draratix.android.sdk.banner

/** Banner sizes in dp, as the IAB names them; Custom takes the host's own. */
sealed class DraraTixBannerSize(val width: Int, val height: Int) {
    /** The size as the SDK's JavaScript takes it. */
    fun toMap(): Map<String, Int> = mapOf("width" to width, "height" to height)

    object DraraTixAdSizeShort : DraraTixBannerSize(300, 50)
    object DraraTixAdSizeBanner : DraraTixBannerSize(320, 50)
    object DraraTixAdSizeMediumRectangle : DraraTixBannerSize(300, 250)
    object DraraTixAdSizeLeaderboard : DraraTixBannerSize(728, 90)
    object DraraTixAdSizeSkyScraper : DraraTixBannerSize(160, 600)
    class DraraTixAdSizeCustom(width: Int, height: Int) : DraraTixBannerSize(width, height)
}
