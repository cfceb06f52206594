// Stand-in for the DraraTix ad SDK's handler of custom banner events (banner.presenter.handleEvent; SDK not served by
// any registry). The stand-in only logs them.
package banner.presenter

import com.draratix.android.sdk.utility.DraraTixLog

internal fun handleEvent(event: BannerEvent.Custom) {
    DraraTixLog.d("Unhandled custom banner event ${event.name}: ${event.data}")
}
