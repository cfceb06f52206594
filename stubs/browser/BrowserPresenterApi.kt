// Stand-in for the DraraTix ad SDK's browser.BrowserPresenterApi (SDK not served by any registry): what the in-ad
// browser tells its presenter (app.imagecapture.DraraTixBrowserPresenter), and the listener the presenter reports to.
package browser

import android.content.Context

/** What the in-ad browser tells its presenter. */
interface BrowserPresenterApi {
    fun setView(view: BrowserView)
    fun setContext(context: Context)
    fun setListener(listener: BrowserListener)
    fun resetUi()
    fun cleanup()
    fun onBrowserReady()
    fun onCloseClicked()
    fun onBackPressed()
    fun onNavigateBackClicked()
    fun onNavigateForwardClicked()
    fun onShareSheetClicked()
    fun onPermissionResponse(granted: Boolean, permissionId: Int)

    /** Runs the work the script handed over. */
    suspend fun onAsyncAction(event: BrowserEvent.AsyncAction) = event.action()
}

/** Hears where the in-ad browser took the user. */
interface BrowserListener {
    fun onPresented()
    fun onOutsideAppPresented()
    fun onOutsideActivityLaunched()
}
