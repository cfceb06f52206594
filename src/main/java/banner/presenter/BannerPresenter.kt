/*
 * Connects a banner view to an event-driven presentation layer. Incoming BannerEvents are routed
 * to the attached BannerView, and view-side changes (size, visibility, parent, load requests) are
 * published back as named events with map payloads. Coroutine launching, publishing, lifecycle
 * handling and listener collection are delegated to constructor arguments, so calls such as launch
 * and publishEventSuspend run on those objects. Once detachView or cleanup nulls the view
 * reference, all view calls become no-ops.
 */
package banner.presenter

import android.view.View
import com.draratix.android.sdk.banner.DraraTixBannerSize
import com.draratix.android.sdk.core.DraraTixErrors
import com.draratix.android.sdk.utility.DraraTixLog
import app.script.ScriptEngine
import app.lifecycle.LifecycleEventListener
import banner.BannerPresenterApi
import banner.BannerView
import presentation.PresentationViewModel
import app.events.EventCollector
import app.events.EventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow

class BannerPresenter(
    private var adView: BannerView?,
    private val placementName: String,
    bannerFlow: SharedFlow<BannerEvent>,
    jsEngine: ScriptEngine,
    private val coroutineScope: CoroutineScope,
    private val eventPublisher: PresentationViewModel,
    private val lifecycleEventAdapter: LifecycleEventListener,
    private val filteredCollector: EventCollector<BannerEvent>
) : BannerPresenterApi,
    CoroutineScope by coroutineScope,
    PresentationViewModel by eventPublisher,
    LifecycleEventListener by lifecycleEventAdapter,
    EventCollector<BannerEvent> by filteredCollector,
    EventListener<BannerEvent> {

    init {
        // Registration happens during construction and passes the publisher's bind result, so
        // events can reach onEvent as soon as the presenter exists.
        filteredCollector.registerListener(this, eventPublisher.getBindResult())
    }

    override fun onEvent(event: BannerEvent) {

        // Each branch uses safe calls on adView, so events arriving after detach are dropped
        // silently. Click-type actions report onAdClicked before acting.
        when (event) {
                is BannerEvent.OpenDraraTixBrowser -> {
                    adView?.onAdClicked()
                    adView?.showDraraTixBrowser(placementName, event.url)
                }
                is BannerEvent.OpenPlatformBrowser -> {
                    adView?.onAdClicked()
                    adView?.showPlatformBrowser(event.url)
                    // The browser request is cleared only for the platform browser; the DraraTix
                    // browser path reports back through BrowserClosed instead.
                    clearBrowserRequest()
                }
                is BannerEvent.CreateCalendarEvent -> {
                    adView?.onAdClicked()
                    adView?.createCalendarEvent(event.data)
                }
                is BannerEvent.SavePhoto -> {
                    adView?.onAdClicked()
                    // The save runs in a launched coroutine, so onEvent returns at once. adView is
                    // read only when the coroutine runs, so a detach before then skips the save.
                    launch {
                        adView?.savePhoto(event.url)
                    }
                }
                is BannerEvent.BrowserClosed -> {
                    adView?.draraTixBrowserClosed()
                }
                is BannerEvent.RenderError -> {
                    DraraTixLog.e("There was an error displaying the ad: ${event.message}")
                    // Unlike LoadFailed, which reports NO_FILL and stops, a render error reports
                    // AD_FAILED_TO_RENDER and also reloads the web view.
                    adView?.loadAdFailure(DraraTixErrors.AD_FAILED_TO_RENDER)
                    adView?.reloadWebView()
                }
                is BannerEvent.LoadFailed -> {
                    adView?.loadAdFailure(DraraTixErrors.NO_FILL)
                }
                BannerEvent.Reload -> {
                    // The view is reloaded before cleanup, because cleanup nulls adView and later
                    // calls through it would do nothing.
                    adView?.removePresenter()
                    adView?.reloadWebView()
                    cleanup()
                }
            is BannerEvent.LoadSuccess -> {
                adView?.loadAdSuccess()
            }
            is BannerEvent.OpenOutsideApplication -> {
                adView?.onAdClicked()
                adView?.openOutsideApplication(event.url)
            }
            is BannerEvent.Custom -> launch { handleEvent(event) }
            is BannerEvent.AdClicked -> adView?.onAdClicked()
        }
    }

    override fun detachView(view: BannerView) {
        // The argument is not compared with the current view, so any detach clears the reference.
        adView = null
    }

    override fun cleanup() {
        // Clearing listeners first stops further onEvent delivery. destroy then runs
        // asynchronously, while adView is nulled immediately without waiting for it.
        filteredCollector.clearListeners()
        launch {
            destroy()
        }
        adView = null
    }

    override fun onContainerSizeChanged(width: Float, height: Float) {
        launch {
            eventPublisher.publishEventSuspend(
                "containerSizeChange",
                mapOf("width" to width, "height" to height)
            )
        }
    }

    override fun visibilityChanged(visibility: Int) {
        launch {
            eventPublisher.publishEventSuspend(
                "containerVisibleChange",
                mapOf("visible" to (visibility == View.VISIBLE))
            )
        }
    }

    override fun onParentViewChanged(hasParent: Boolean) {
        launch {
            eventPublisher.publishEventSuspend(
                "onParentViewChangeEvent",
                mapOf("parentView" to hasParent)
            )
        }
    }

    override fun loadAd(definedSize: DraraTixBannerSize, actualWidth: Float, actualHeight: Float) {
        launch {
            // For example, a request at 320x50 publishes definedSize as the size's own map and
            // actualSize as {width=320.0, height=50.0}.
            eventPublisher.publishEventSuspend(
                "loadAd",
                mapOf(
                    "definedSize" to definedSize.toMap(),
                    "actualSize" to mapOf("width" to actualWidth, "height" to actualHeight)
                )
            )
        }
    }

    private fun clearBrowserRequest() {
        launch {
            publishEventSuspend("clearBrowserRequest")
        }
    }
}
