// Stand-in for the DraraTix ad SDK's browser.BrowserView (SDK not served by any registry): the in-ad browser's view, the
// members its presenter (app.imagecapture.DraraTixBrowserPresenter) calls.
package browser

/** The SDK's in-ad browser view. */
interface BrowserView {
    fun close()
    fun setNavigateBackEnabled(enabled: Boolean)
    fun setNavigateForwardEnabled(enabled: Boolean)
    fun setTitleText(title: String)
    fun setProgressVisible(visible: Boolean)
    fun openShareSheet(url: String)
    fun requestPermissions(permissions: Array<String>, requestCode: Int)
    fun createCalendarEvent(data: String)
    fun savePhoto(url: String)
    fun reload()
}
