/*
 * Keeps a preloaded MRAID web view for one placement and runs a hold timer that tells a listener
 * when the preload has expired. The class implements CoroutineScope by reusing the injected
 * scope's context, so the timer coroutine belongs to that scope and stops if the scope is
 * cancelled.
 */
package preload

import ad.content.PreloadedAd
import android.content.Context
import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.webview.DraraTixWebView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class MraidPreloadedWebView(
    applicationContext: Context,
    @JvmField val placementName: String,
    private val holdTime: Long,
    private val preloadedWebViewListener: PreloadedWebViewListener,
    @JvmField val draraTixWebView: DraraTixWebView,
    private val scope: CoroutineScope
) : CoroutineScope {
    @JvmField var isReady = false
    var placementState: PreloadedAd? = null
    @JvmField var pageHoldJob: Job? = null
    private var holdEndTime: Long = -1

    /**
     * Cancelling the earlier job first means a restart replaces any pending timer, so at most one
     * expiry callback is outstanding; for example, holdDuration 5000 sets holdEndTime to now plus
     * 5000 ms and reports expiry after that delay.
     */
    fun startPageHoldTimer(holdDuration: Long) {
        pageHoldJob?.cancel()
        holdEndTime = System.currentTimeMillis() + holdDuration
        pageHoldJob = launch {
            DraraTixLog.d("Starting Mraid Page Hold Timer for $holdDuration")
            delay(holdDuration)
            DraraTixLog.d("Mraid Page Hold Timer timeout.")
            preloadedWebViewListener.onPreloadExpired(placementName, isExpired = true)
        }
    }

    interface PreloadedWebViewListener {
        fun onPreloadExpired(placementName: String, isExpired: Boolean)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
