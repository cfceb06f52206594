// Stand-in for the DraraTix ad SDK's app.tracking.PageTimeRecorder interface (written as the placeholder
// ViewModelFactory in PageTrackingSession; SDK not served by any registry).
package app.tracking

/** Times an ad page: how long it loaded and was on screen, in the foreground and in the background. */
interface PageTimeRecorder {
    /** Why the page's loading phase ended; value is what the tracking event reports. */
    enum class Reason(val value: String) {
        LOADED("loaded"),
        NAVIGATED("navigated"),
        CLOSED("closed"),
        ERROR("error")
    }

    fun finish(reason: Reason)

    fun sendTrackingEvent()

    fun startLoading(inForeground: Boolean)

    fun endOnPage()

    fun startOnPage(inForeground: Boolean)

    fun onForegroundChanged(inForeground: Boolean)
}
