package app.ads.utility

import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import presentation.PresentationViewModel

/**
 * Handles load of a url with the event publisher ([PresentationViewModel]).
 */
class UrlEventPublisher(
    private val eventPublisher: PresentationViewModel,
    private val scope: CoroutineScope
) : PresentationViewModel by eventPublisher, UrlFilter, CoroutineScope by scope {
    /**
     * Determine if a url should be redirected
     *
     * @param url The url to be redirected
     * @param mimeType The mime type of the url
     * @return The [NavigationResult] returned by the event publisher
     */
    override fun shouldRedirect(url: String, mimeType: String): NavigationResult {
        // Blocks until the event publisher replies; a reply that is not a String throws
        // ClassCastException before it is parsed into a NavigationResult.
        val result = publishEvent("shouldRedirectURL", mapOf("url" to url, "mimeType" to mimeType)) as String

        val navigationResult = result.parseNavigationResult()
        DraraTixLog.d("shouldRedirectURL returned with ${navigationResult.name}")

        return navigationResult
    }

    /**
     * Called when a url is navigated to
     *
     * @param url The url to be loaded
     * @param isMainFrame [true] if the url is loaded in the main frame, [false] otherwise
     */
    override fun onUrlNavigation(url: String, isMainFrame: Boolean): NavigationResult {
        // Same contract as shouldRedirect: the caller waits for a String reply, which decides the
        // NavigationResult.
        val result = publishEvent("urlNavigationAttempt", mapOf("url" to url,
            "isMainFrame" to isMainFrame)) as String

        val navigationResult = result.parseNavigationResult()
        DraraTixLog.d("urlNavigationAttempt returned with ${navigationResult.name}")

        return navigationResult
    }

    /**
     * Called when a window is attempted to be opened
     *
     * @param url The url to be loaded
     */
    override fun onWindowOpenAttempt(url: String) {
        // Fire-and-forget in the supplied scope, so the caller never waits and any reply is
        // discarded.
        launch {
            publishEventSuspend("windowOpenAttempt", mapOf("url" to url))
        }
    }
}
