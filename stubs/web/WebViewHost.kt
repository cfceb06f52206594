// Stand-in for the DraraTix ad SDK's web.WebViewHost, the view side of an ad web view (SDK not served by any
// registry): the members that the SDK's web presenter (app.web.WebViewPresenter) and view factory call.
package web

import android.webkit.JsResult

/** The view that hosts an ad web view, as its presenter drives it. */
interface WebViewHost {
    /** Ties the view to the view model [viewModelIdentifier] of [placementName]; [bindArgument] goes to the bind script. */
    fun bind(placementName: String, viewModelIdentifier: String, bindArgument: String? = null)

    fun executeScript(script: String)

    fun loadData(data: String, mimeType: String, encoding: String, baseUrl: String)

    /** [userAgent] null keeps the current one. */
    fun loadUrl(url: String, userAgent: String?)

    fun navigateBack()

    fun navigateForward()

    fun addJsInterface()

    fun removeJsInterface()

    fun pauseJsExecution()

    fun resumeJsExecution()

    fun updateWebViewConfig(
        javaScriptEnabled: Boolean, domStorageEnabled: Boolean, allowFileAccess: Boolean, allowContentAccess: Boolean,
        loadWithOverviewMode: Boolean, useWideViewPort: Boolean, supportZoom: Boolean, userAgent: String,
        builtInZoomControls: Boolean, displayZoomControls: Boolean, mediaPlaybackRequiresUserGesture: Boolean,
        textZoom: Int, initialScale: Int, overScrollMode: Int
    )

    fun showCrashScreen()

    fun showJavaScriptAlert(showCancel: Boolean, message: String, jsResult: JsResult)

    /** The page said it is ready ("pageReady"). */
    fun onPageReady()
}
