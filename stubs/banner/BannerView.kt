// Stand-in for the DraraTix ad SDK's banner view interface (banner.BannerView, also named AdView and PresenterView
// in the banner presenter; SDK not served by any registry).
package banner

import com.draratix.android.sdk.core.DraraTixErrors

/** The banner ad view as its presenter drives it. */
interface BannerView {
    fun onAdClicked()
    fun showDraraTixBrowser(placementName: String, url: String)
    fun showPlatformBrowser(url: String)
    fun createCalendarEvent(data: String)
    fun savePhoto(url: String)
    fun draraTixBrowserClosed()
    fun loadAdFailure(error: DraraTixErrors)
    fun reloadWebView()
    fun removePresenter()
    fun loadAdSuccess()
    fun openOutsideApplication(url: String)
}
