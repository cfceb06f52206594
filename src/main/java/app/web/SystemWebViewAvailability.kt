package app.web

import android.content.Context
import android.webkit.WebSettings

/** Whether the device has a working system WebView, which the SDK's ads need. */
fun interface SystemWebViewAvailability {
    fun isAvailable(context: Context): Boolean
}

/** Asks the WebView for its user agent: a missing or disabled WebView throws. */
fun createSystemWebViewAvailability() = SystemWebViewAvailability { context ->
    try {
        WebSettings.getDefaultUserAgent(context)
        true
    } catch (e: Exception) {
        false
    }
}
