// Stand-in for the DraraTix ad SDK's banner presenter interface (banner.BannerPresenterApi, also named Resource in
// the banner presenter; SDK not served by any registry).
package banner

import com.draratix.android.sdk.banner.DraraTixBannerSize

/** What a banner view tells its presenter. */
interface BannerPresenterApi {
    fun detachView(view: BannerView)
    fun cleanup()
    fun onContainerSizeChanged(width: Float, height: Float)
    fun visibilityChanged(visibility: Int)
    fun onParentViewChanged(hasParent: Boolean)
    fun loadAd(definedSize: DraraTixBannerSize, actualWidth: Float, actualHeight: Float)
}
