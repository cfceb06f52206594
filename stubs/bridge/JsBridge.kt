// Stand-in for the DraraTix ad SDK's bridge.JsBridge (also imported as events.EventBus by presentation.AdViewFactory;
// SDK not served by any registry): one event flow per placement and kind, made on first use.
package bridge

import app.imagecapture.ImageCaptureEvent
import app.viewcontroller.ViewControllerEvent
import app.web.WebEvent
import banner.presenter.BannerEvent
import browser.BrowserEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow

/** The per-placement event flows between the SDK's JavaScript and its views. */
interface JsBridge {
    fun bannerEvents(placementName: String): MutableSharedFlow<BannerEvent>

    fun imageCaptureEvents(placementName: String): MutableSharedFlow<ImageCaptureEvent>

    fun webEvents(placementName: String): MutableSharedFlow<WebEvent>

    fun viewControllerEvents(placementName: String): MutableSharedFlow<ViewControllerEvent>

    fun browserEvents(placementName: String): MutableSharedFlow<BrowserEvent>
}

class FlowJsBridge : JsBridge {
    private val flows = ConcurrentHashMap<String, MutableSharedFlow<*>>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> flow(key: String) = flows.getOrPut(key) { MutableSharedFlow<T>() } as MutableSharedFlow<T>

    override fun bannerEvents(placementName: String) = flow<BannerEvent>("banner/$placementName")

    override fun imageCaptureEvents(placementName: String) = flow<ImageCaptureEvent>("capture/$placementName")

    override fun webEvents(placementName: String) = flow<WebEvent>("web/$placementName")

    override fun viewControllerEvents(placementName: String) = flow<ViewControllerEvent>("viewcontroller/$placementName")

    override fun browserEvents(placementName: String) = flow<BrowserEvent>("browser/$placementName")
}
