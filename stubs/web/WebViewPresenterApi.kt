// Stand-in for the DraraTix ad SDK's web.WebViewPresenterApi (SDK not served by any registry): what an ad web view
// tells its presenter (app.web.WebViewPresenter), as the presenter implements it.
package web

import android.net.Uri
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** What an ad web view tells its presenter. */
interface WebViewPresenterApi {
    fun rebind(baseAdIdentifier: String)

    fun cleanup()

    fun onPageStarted(url: String)

    fun onPageFinished(url: String)

    fun onHistoryChanged(
        canNavigateBack: Boolean, canNavigateForward: Boolean, currentIndex: Int, currentUrl: String?,
        currentHost: String?, currentTitle: String?, history: List<String>
    )

    fun onReceivedError(description: String, errorCode: String, url: String)

    fun onRenderProcessGone()

    fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long)

    fun shouldOverrideUrlLoading(url: String, isUserGesture: Boolean): Boolean

    fun shouldInterceptRequest(url: String, scheme: String?, isMainFrame: Boolean): WebResourceResponse?

    fun onPermissionRequest(request: PermissionRequest)

    fun onCreateWindow(url: String)

    fun onSizeChanged(width: Float, height: Float)

    fun onJavaScriptAlert(showCancel: Boolean, url: String, message: String, jsResult: JsResult): Boolean

    fun onShowFileChooser(
        webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean

    fun onJSMessage(methodName: String, body: String?)
}
