// Stand-in for the DraraTix ad SDK's banner event type (banner.presenter.BannerEvent, written as the placeholder
// BaseDatabaseService in the banner presenter; SDK not served by any registry).
package banner.presenter

/** What the SDK's JavaScript asks of a banner. */
sealed class BannerEvent {
    class OpenDraraTixBrowser(val url: String) : BannerEvent()
    class OpenPlatformBrowser(val url: String) : BannerEvent()
    class CreateCalendarEvent(val data: String) : BannerEvent()
    class SavePhoto(val url: String) : BannerEvent()
    object BrowserClosed : BannerEvent()
    class RenderError(val message: String) : BannerEvent()
    object LoadFailed : BannerEvent()
    object Reload : BannerEvent()
    object LoadSuccess : BannerEvent()
    class OpenOutsideApplication(val url: String) : BannerEvent()
    object AdClicked : BannerEvent()
    /** Any other event: a name and its JSON payload. */
    class Custom(val name: String, val data: String?) : BannerEvent()
}
