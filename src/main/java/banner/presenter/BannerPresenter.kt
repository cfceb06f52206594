package banner.presenter

import com.draratix.android.sdk.banner.DraraTixBannerSize
import com.draratix.android.sdk.core.DraraTixErrors
import com.draratix.android.sdk.utility.DraraTixLog
import app.script.ScriptEngine
import app.lifecycle.LifecycleEventListener
import presentation.ViewModel2
import e8.EventCollector
import e8.EventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mh.r

class BannerPresenter(
    private var adView: AdView?,
    private val placementName: String,
    bannerFlow: r<BaseDatabaseService>,
    jsEngine: ScriptEngine,
    private val coroutineScope: CoroutineScope,
    private val eventPublisher: ViewModel2,
    private val lifecycleEventAdapter: LifecycleEventListener,
    private val filteredCollector: EventCollector<BaseDatabaseService>
) : Resource,
    CoroutineScope by coroutineScope,
    ViewModel2 by eventPublisher,
    LifecycleEventListener by lifecycleEventAdapter,
    EventCollector<BaseDatabaseService> by filteredCollector,
    EventListener<BaseDatabaseService> {

    init {
        filteredCollector.registerListener(this, eventPublisher.getBindResult())
    }

    override fun onEvent(event: BaseDatabaseService) {

        when (event) {
                is BaseDatabaseService.OpenDraraTixBrowser -> {
                    // Every user-triggered action reports the click to the view before acting on
                    // it.
                    adView?.onAdClicked()
                    adView?.showDraraTixBrowser(placementName, event.url)
                }
                is BaseDatabaseService.OpenPlatformBrowser -> {
                    adView?.onAdClicked()
                    adView?.showPlatformBrowser(event.url)
                    // The browser request is cleared only for the platform browser; the DraraTix
                    // browser path reports back through BrowserClosed instead.
                    clearBrowserRequest()
                }
                is BaseDatabaseService.CreateCalendarEvent -> {
                    adView?.onAdClicked()
                    adView?.createCalendarEvent(event.data)
                }
                is BaseDatabaseService.SavePhoto -> {
                    adView?.onAdClicked()
                    launch {
                        // adView is read when the coroutine runs, so a view detached in the
                        // meantime gets no save.
                        adView?.savePhoto(event.url)
                    }
                }
                is BaseDatabaseService.BrowserClosed -> {
                    adView?.draraTixBrowserClosed()
                }
                is BaseDatabaseService.RenderError -> {
                    DraraTixLog.e("There was an error displaying the ad: ${event.message}")
                    adView?.loadAdFailure(DraraTixErrors.AD_FAILED_TO_RENDER)
                    // The failure is reported before the web view reloads.
                    adView?.reloadWebView()
                }
                is BaseDatabaseService.LoadFailed -> {
                    adView?.loadAdFailure(DraraTixErrors.NO_FILL)
                }
                BaseDatabaseService.Reload -> {
                    adView?.removePresenter()
                    adView?.reloadWebView()
                    // This must stay after the adView calls above, because cleanup() sets adView
                    // to null and would turn them into no-ops.
                    cleanup()
                }
            is BaseDatabaseService.LoadSuccess -> {
                adView?.loadAdSuccess()
            }
            is BaseDatabaseService.OpenOutsideApplication -> {
                adView?.onAdClicked()
                adView?.openOutsideApplication(event.url)
            }
            is BaseDatabaseService.Custom -> launch { handleEvent(event) }
            is BaseDatabaseService.AdClicked -> adView?.onAdClicked()
        }
    }

    override fun detachView(view: PresenterView) {
        // The passed view is ignored; any view detaches this presenter, and later events then
        // reach no view.
        adView = null
    }

    /**
     * Listeners are cleared first so no further events reach onEvent, and adView is nulled right
     * away while destroy() runs later on the scope.
     */
    override fun cleanup() {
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
            // 0 is View.VISIBLE
            eventPublisher.publishEventSuspend(
                "containerVisibleChange",
                mapOf("visible" to (visibility == 0))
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
        // Publishing suspends, so each notification is sent from a coroutine on the delegated
        // scope rather than on the caller.
        launch {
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
