/*
 * Connects a WebView host to a script-driven view model in both directions. Commands arrive as
 * WebEvent values through the delegated collector, and onEvent applies them to the view. WebView
 * callbacks go back as named events through publishEvent or publishEventSuspend, mostly inside
 * coroutines launched on the supplied scope. Shared state is the nullable view, the pending
 * permission map with its id counter, and one file chooser callback. At construction the presenter
 * registers itself, then fetches and parses a configuration string and applies it on the main
 * thread.
 */
package app.web

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.RequiresApi
import androidx.core.net.toUri

import app.ads.utility.NavigationResult
import app.ads.utility.UrlFilter
import app.events.EventCollector
import app.events.EventListener
import app.lifecycle.LifecycleEventListener as LifecycleHandler
import app.script.ScriptEngine

import com.draratix.android.sdk.utility.DraraTixLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import presentation.PresentationViewModel
import web.WebViewHost
import web.WebViewPresenterApi
import presentation.ViewModelScripts

import kotlin.coroutines.CoroutineContext

/**
 * View model, URL filtering, lifecycle and event collection all come from the constructor objects
 * through interface delegation, so calls such as publishEvent, shouldRedirect and destroy are
 * answered by those objects.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class WebViewPresenter(
    private var view: WebViewHost?,
    private val placementName: String,
    private var baseViewModelIdentifier: String,
    webviewFlow: SharedFlow<WebEvent>,
    private val jsEngine: ScriptEngine,
    private val scope: CoroutineScope,
    private val eventPublisher: PresentationViewModel,
    private val urlFilter: UrlFilter,
    private val lifecycleHandler: LifecycleHandler,
    private val filteredCollector: EventCollector<WebEvent>
) : WebViewPresenterApi,
    PresentationViewModel by eventPublisher,
    UrlFilter by urlFilter,
    LifecycleHandler by lifecycleHandler,
    EventCollector<WebEvent> by filteredCollector,
    EventListener<WebEvent>,
    CoroutineScope {

    init {
        // Registers this presenter with the delegated collector under the current bind result, so
        // later commands reach onEvent.
        registerListener(this, getBindResult())
        launch {
            // The reply is cast to String, so any other reply type throws inside this coroutine
            // and no configuration is applied.
            val response =
                publishEventSuspend("getWebViewConfigurationString", null) as String
            // baseViewModelIdentifier is read only after the suspending call returns, so a rebind
            // that happened in the meantime is reflected here.
            val configurationBody = EventParser.parseEvent(baseViewModelIdentifier, response)
            // onEvent drives the view, and WebView methods must run on the main thread, so the
            // parsed configuration is applied there.
            withContext(Dispatchers.Main) {
                onEvent(configurationBody)
            }
        }
    }

    // Permission requests waiting for an answer, keyed by the id sent along with them
    private var pendingPermissions = mutableMapOf<Int, PermissionRequest>()
    /**
     * Incremented once per permission request, so ids run 0, 1, 2 and so on for the life of this
     * presenter.
     */
    private var permissionIdCounter = 0

    /**
     * Holds at most one chooser callback at a time, and it is cleared once it has been answered.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    override fun rebind(baseAdIdentifier: String) {
        DraraTixLog.d("DraraTixWebVIew rebound from $baseViewModelIdentifier to $baseAdIdentifier")
        this.baseViewModelIdentifier = baseAdIdentifier
        // Evaluates a bind script that carries the placement name, the new identifier and the
        // current bind result.
        jsEngine.evaluate(
            ViewModelScripts.bindWebViewScript(
                placementName,
                baseAdIdentifier,
                this.getBindResult()
            )
        )
    }

    override fun cleanup() {
        // Listeners are cleared first, so no further commands are delivered to onEvent.
        clearListeners()
        launch {
            destroy()
        }

        // Dropping the view turns later view?. calls in commands or callbacks into no-ops.
        view = null
    }

    override fun onEvent(event: WebEvent) {
        when (event) {
            is WebViewCommand.ScriptBatchEvent -> {
                // Scripts are handed to the view one at a time, in list order.
                for (script in event.scripts) {
                    view?.executeScript(script)
                }
            }
            is WebViewCommand.LoadDataEvent -> {
                view?.loadData(event.data, event.mimeType, event.encoding, event.baseUrl)
                // onLoadData is reported once the data has been passed to the view, not when the
                // page finishes loading; onPageFinished reports that separately.
                launch {
                    publishEventSuspend("onLoadData")
                }
            }
            is WebViewCommand.LoadUrlEvent -> {
                view?.loadUrl(event.url, event.userAgent)
            }
            is WebViewCommand.NavigateForwardEvent -> {
                view?.navigateForward()
            }
            is WebViewCommand.NavigateBackEvent -> {
                view?.navigateBack()
            }
            is WebViewCommand.PermissionResponseEvent -> {
                // Removing the entry means each id is answered once; an unknown or repeated id
                // yields null, and the safe calls then do nothing.
                val permissionRequest = pendingPermissions.remove(event.permissionId)
                try {
                    if (event.granted) {
                        // A grant passes on every resource the page asked for, never just a
                        // subset.
                        permissionRequest?.grant(permissionRequest.resources)
                    } else {
                        permissionRequest?.deny()
                    }
                } catch (e: Exception) {
                    DraraTixLog.e("Exception while adjusting permissions: ${e.localizedMessage}")
                } catch (e: Error) {
                    DraraTixLog.e("Error while adjusting permissions: ${e.localizedMessage}")
                }
            }
            is WebViewCommand.AddJsInterfaceEvent -> {
                view?.addJsInterface()
            }
            is WebViewCommand.RemoveJsInterfaceEvent -> {
                view?.removeJsInterface()
            }
            is WebViewCommand.PauseJsExecutionEvent -> {
                view?.pauseJsExecution()
            }
            is WebViewCommand.ResumeJsExecutionEvent -> {
                view?.resumeJsExecution()
            }
            is WebViewCommand.ImageCapturedEvent -> {
                // A blank path is delivered as null, which the WebView treats as a cancelled pick.
                if (event.path.isBlank()) {
                    DraraTixLog.d("Image capture returned with empty path.")
                    fileChooserCallback?.onReceiveValue(null)
                } else {
                    fileChooserCallback?.onReceiveValue(arrayOf(event.path.toUri()))
                }
                // Cleared after either outcome, so a second ImageCapturedEvent does not answer the
                // same callback twice.
                fileChooserCallback = null
            }
            is WebViewCommand.UpdateWebViewConfigEvent -> {
                view?.updateWebViewConfig(
                    event.javaScriptEnabled,
                    event.domStorageEnabled,
                    event.allowFileAccess,
                    event.allowContentAccess,
                    event.loadWithOverviewMode,
                    event.useWideViewPort,
                    event.supportZoom,
                    event.userAgent,
                    event.builtInZoomControls,
                    event.displayZoomControls,
                    event.mediaPlaybackRequiresUserGesture,
                    event.textZoom,
                    event.initialScale,
                    event.overScrollMode
                )
            }
        }
    }

    override fun onPageFinished(url: String) {
        launch {
            publishEventSuspend("onPageFinished", mapOf("url" to url))
        }
    }

    override fun onPageStarted(url: String) {
        launch {
            publishEventSuspend("onPageStarted", mapOf("url" to url))
        }
    }

    override fun onHistoryChanged(
        canNavigateBack: Boolean,
        canNavigateForward: Boolean,
        currentIndex: Int,
        currentUrl: String?,
        currentHost: String?,
        currentTitle: String?,
        history: List<String>
    ) {
        // The history list is converted to an array before it is published.
        launch {
            publishEventSuspend(
                "onHistoryChanged",
                mapOf(
                    "canNavigateBack" to canNavigateBack,
                    "canNavigateForward" to canNavigateForward,
                    "currentIndex" to currentIndex,
                    "currentUrl" to currentUrl,
                    "currentHost" to currentHost,
                    "currentTitle" to currentTitle,
                    "history" to history.toTypedArray()
                )
            )
        }
    }

    override fun onReceivedError(description: String, errorCode: String, url: String) {
        launch {
            publishEventSuspend(
                "onReceivedError",
                mapOf(
                    "errorMessage" to description,
                    "errorCode" to errorCode,
                    "url" to url
                )
            )
        }
    }

    override fun onRenderProcessGone() {
        DraraTixLog.e("onRenderProcessGone - The webview has reported a crash")
        // The crash event is published asynchronously, while the crash screen is shown right away
        // on the calling thread.
        launch {
            publishEventSuspend("onWebViewCrash")
        }
        view?.showCrashScreen()
    }

    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        DraraTixLog.d("onDownloadStart $url with type $mimetype")
        var urlString = url
        // Only a redirect acts here: the redirected URL is loaded in the view with a null user
        // agent. The allowed, blocked and open-outside results leave the download untouched.
        when (val result = shouldRedirect(urlString, mimetype)) {
            // Download Url is allowed or blocked
            is NavigationResult.NavigationAllowed,
            is NavigationResult.NavigationBlocked,
            is NavigationResult.OpenOutsideApplication -> {
            }
            is NavigationResult.NavigationRedirected -> {
                urlString = result.url
                view?.loadUrl(urlString, null)
            }
        }
    }

    override fun shouldOverrideUrlLoading(url: String, isUserGesture: Boolean): Boolean {
        // Returning true stops the WebView from loading the URL and false lets it proceed. For
        // example, a redirect to another URL loads that URL itself and returns true, so the
        // original URL is never loaded.
        val result = onUrlNavigation(url, isUserGesture)
        return when (result) {
            is NavigationResult.NavigationAllowed -> false
            // OpenOutsideApplication is treated like a blocked navigation
            is NavigationResult.NavigationBlocked,
            is NavigationResult.OpenOutsideApplication -> true
            is NavigationResult.NavigationRedirected -> {
                view?.loadUrl(result.url, null)
                true
            }
            // NavigationResult has no other kinds
            else -> true
        }
    }

    override fun shouldInterceptRequest(
        url: String,
        scheme: String?,
        isMainFrame: Boolean
    ): WebResourceResponse? {
        // The request is only reported, in a launched coroutine, and any reply is ignored;
        // returning null lets the WebView fetch the resource normally.
        launch {
            publishEvent(
                "shouldInterceptRequest",
                mapOf(
                    "url" to url,
                    "isMainFrame" to isMainFrame,
                    "scheme" to scheme
                )
            )
        }
        return null
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onPermissionRequest(
        request: PermissionRequest
    ) {
        // Each request takes its own id before anything is launched, so the id in the event
        // matches the map key used later.
        val permissionId = permissionIdCounter++
        launch {
            // The request is stored before it is published, so the map already holds it when a
            // PermissionResponseEvent with this id arrives.
            pendingPermissions[permissionId] = request
            publishEventSuspend(
                "permissionRequest",
                mapOf(
                    "permissions" to request.resources,
                    "permissionId" to permissionId
                )
            )
        }
    }

    override fun onCreateWindow(url: String) {
        DraraTixLog.d("onCreateWindow $url")
        // The URL goes straight to the delegated onWindowOpenAttempt; no window is created here.
        onWindowOpenAttempt(url)
    }

    override fun onSizeChanged(width: Float, height: Float) {
        launch {
            publishEventSuspend(
                "webViewSizeChange",
                mapOf(
                    "height" to height,
                    "width" to width
                )
            )
        }
    }

    override fun onJavaScriptAlert(
        showCancel: Boolean,
        url: String,
        message: String,
        jsResult: JsResult
    ): Boolean {
        // This is called directly rather than launched, because its Boolean reply decides how the
        // dialog is resolved before the method returns; a non-Boolean reply throws.
        val allow = publishEvent(
            "javaScriptAlertAttempt",
            mapOf(
                "url" to url,
                "message" to message,
                "showCancel" to showCancel
            )
        ) as Boolean

        if (allow) {
            view?.showJavaScriptAlert(showCancel, message, jsResult)
        } else {
            // A suppressed dialog is still resolved: dialogs with a cancel option are cancelled
            // and plain alerts are confirmed.
            if (showCancel) {
                jsResult.cancel()
            } else {
                jsResult.confirm()
            }
        }

        // Returning true tells the WebView the dialog has been handled, so it does not show its
        // own.
        return true
    }

    @SuppressLint("NewApi")
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        DraraTixLog.d("onShowFileChooser")
        // Any earlier callback that is still waiting receives null first, so it is never left
        // unanswered when it is replaced.
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = filePathCallback
        val handled = publishEvent(
            "openFileChooser",
            mapOf(
                "acceptTypes" to fileChooserParams.acceptTypes
            )
        ) as Boolean
        // When the view model does not take the request, the callback is dropped and false is
        // returned, so this presenter will not answer it later.
        if (!handled) {
            fileChooserCallback = null
        }
        return handled
    }

    override fun onJSMessage(methodName: String, body: String?) {
        DraraTixLog.d("onJSMessage($methodName, $body")
        launch {
            publishEventSuspend(
                "onJSMessage",
                mapOf("name" to methodName, "body" to body)
            )
        }
        // After the message is queued for publishing, pageReady also notifies the view directly;
        // other method names are only published.
        when (methodName) {
            "pageReady" -> view?.onPageReady()
        }
    }

    /**
     * Every launch in this class runs on the supplied scope's context, so cancelling that scope
     * cancels all pending publishes.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
