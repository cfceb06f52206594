// Stand-in for the DraraTix ad SDK's URL filter interface and its result parser (app.ads.utility.UrlFilter, also
// written URLFilter, and parseNavigationResult; SDK not served by any registry).
package app.ads.utility

import org.json.JSONObject

/** Lets the SDK's JavaScript decide where an ad web view may navigate. */
interface UrlFilter {
    fun shouldRedirect(url: String, mimeType: String): NavigationResult

    fun onUrlNavigation(url: String, isMainFrame: Boolean): NavigationResult

    fun onWindowOpenAttempt(url: String)
}

/**
 * Reads the script's answer: a result name, or {"name": ..., "url": ...} for a redirect. An
 * unknown or empty answer allows the navigation.
 */
fun String.parseNavigationResult(): NavigationResult {
    val json = runCatching { JSONObject(this) }.getOrNull()
    return when (json?.optString("name") ?: this) {
        "NAVIGATION_REDIRECTED" -> NavigationResult.NavigationRedirected(json?.optString("url"))
        "NAVIGATION_BLOCKED" -> NavigationResult.NavigationBlocked.INSTANCE
        "OPEN_OUTSIDE_APPLICATION" -> NavigationResult.OpenOutsideApplication.INSTANCE
        else -> NavigationResult.NavigationAllowed.INSTANCE
    }
}
