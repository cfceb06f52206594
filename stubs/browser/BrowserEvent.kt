// Stand-in for the DraraTix ad SDK's in-ad browser event type (browser.BrowserEvent, written as the placeholder Customer
// in app.imagecapture.DraraTixBrowserPresenter; SDK not served by any registry).
package browser

/** What the SDK's JavaScript asks of the in-ad browser. */
sealed class BrowserEvent {
    object Close : BrowserEvent()
    object Dismissed : BrowserEvent()
    object Finish : BrowserEvent()
    class UpdateNavigation(val canGoBack: Boolean, val canGoForward: Boolean, val title: String) : BrowserEvent()
    class ShareSheet(val url: String) : BrowserEvent()
    class PermissionRequest(val permissions: List<String>, val requestCode: Int) : BrowserEvent()

    /** Work the script hands over, run off the event stream. */
    class AsyncAction(val action: suspend () -> Unit) : BrowserEvent()
    class CreateCalendarEvent(val eventData: String) : BrowserEvent()
    class SavePhoto(val url: String) : BrowserEvent()
    object Refresh : BrowserEvent()
    class PresentationStateChange(val from: String, val to: String, val url: String) : BrowserEvent()
    object OpenBrowser : BrowserEvent()
}
