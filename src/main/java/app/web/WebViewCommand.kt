package app.web

import android.view.View

/** The commands an ad's script sends to the web view of the view model [uuid] (read by EventParser). */
sealed class WebViewCommand(val uuid: String) : WebEvent() {
    class ScriptBatchEvent(uuid: String, val scripts: Array<String>) : WebViewCommand(uuid)

    class PermissionResponseEvent(uuid: String, val granted: Boolean, val permissionId: Int) : WebViewCommand(uuid)

    /** [userAgent] null keeps the web view's own. */
    class LoadUrlEvent(uuid: String, val url: String, val userAgent: String?) : WebViewCommand(uuid)

    class LoadDataEvent(uuid: String, val baseUrl: String, val data: String, val mimeType: String, val encoding: String) :
        WebViewCommand(uuid)

    class NavigateBackEvent(uuid: String) : WebViewCommand(uuid)

    class NavigateForwardEvent(uuid: String) : WebViewCommand(uuid)

    class AddJsInterfaceEvent(uuid: String) : WebViewCommand(uuid)

    class RemoveJsInterfaceEvent(uuid: String) : WebViewCommand(uuid)

    class PauseJsExecutionEvent(uuid: String) : WebViewCommand(uuid)

    class ResumeJsExecutionEvent(uuid: String) : WebViewCommand(uuid)

    /** [path] blank when no image was taken. */
    class ImageCapturedEvent(uuid: String, val path: String) : WebViewCommand(uuid)

    /**
     * The script's web view settings, as the script names them; the properties below give them
     * under the names of the web view's settings. The script sends no file or content access, text
     * zoom or initial scale: those keep the web view's defaults.
     */
    class UpdateWebViewConfigEvent(
        uuid: String,
        val isWebViewScrollable: Boolean,
        val isWebViewScrollBounceEnabled: Boolean,
        val allowsPinchGesture: Boolean,
        val allowsLinkPreview: Boolean,
        val javaScriptEnabled: Boolean,
        val domStorageEnabled: Boolean,
        val loadWithOverviewMode: Boolean,
        val useWideViewPort: Boolean,
        val displayZoomControls: Boolean,
        val builtInZoomControls: Boolean,
        val supportsMultipleWindows: Boolean,
        /** The script's alpha followed by its colour, joined as sent. */
        val backgroundColor: String,
        val customUserAgent: String,
        val playbackRequiresUserAction: Boolean
    ) : WebViewCommand(uuid) {
        val supportZoom get() = allowsPinchGesture
        val userAgent get() = customUserAgent
        val mediaPlaybackRequiresUserGesture get() = playbackRequiresUserAction
        val allowFileAccess get() = false
        val allowContentAccess get() = false
        val textZoom get() = 100
        val initialScale get() = 0

        /** No bounce at the edges unless the script allows it; a view that doesn't scroll never over-scrolls. */
        val overScrollMode
            get() = if (isWebViewScrollable && isWebViewScrollBounceEnabled) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
    }
}
