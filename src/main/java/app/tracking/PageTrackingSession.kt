/*
 * Times a tracked page's load phase and on-page phase, each split into foreground and background
 * time by a pair of stopwatches. startLoading and finish bracket loading, and startOnPage and
 * endOnPage bracket the on-page phase. onForegroundChanged moves time within the pair of each
 * active phase. A shared map gathers the finish reason and the timings, which sendTrackingEvent
 * sends through the bridge on the given scope.
 */
package app.tracking

import app.errors.BridgeApi
import app.timing.Stopwatch
import com.draratix.android.sdk.utility.DraraTixLog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class PageTrackingSession(
    val urlToTrack: String,
    private val loadingRecorder: Stopwatch,
    private val loadingInBackgroundRecorder: Stopwatch,
    private val onPageRecorder: Stopwatch,
    private val onPageBackgroundRecorder: Stopwatch,
    private val eventController: BridgeApi,
    private val scope: CoroutineScope
) : PageTimeRecorder, CoroutineScope {

    /**
     * Phase flags that onForegroundChanged checks, so a phase that has ended or not yet begun is
     * never restarted.
     */
    private var loading = false
    private var onPage = false
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Starts with reason "loaded". finish overwrites it, and every later send carries the last
     * reason set.
     */
    private var eventData = mutableMapOf<String, Any>("reason" to "loaded")

    /**
     * Acts only while loading, so a repeat call, or one before startLoading, leaves the reason and
     * the recorders unchanged.
     */
    override fun finish(reason: PageTimeRecorder.Reason) {
        if (loading) {
            loading = false
            // updateTimings returns the shared field, so the reason written here persists into
            // later tracking events.
            val eventData = updateTimings()
            eventData["reason"] = reason.value
            loadingInBackgroundRecorder.stop()
            loadingRecorder.stop()
        }
    }

    override fun sendTrackingEvent() {
        val eventData = JSONObject(updateTimings())
        DraraTixLog.d(eventData.toString())
        // The send runs asynchronously on the session's scope with a new JSON snapshot of the
        // timings.
        launch {
            eventController.sendTrackingEvent(urlToTrack, JSONObject(updateTimings()))
        }
    }

    override fun startLoading(inForeground: Boolean) {
        loading = true
        switchRecorders(inForeground, loadingRecorder, loadingInBackgroundRecorder)
    }

    override fun endOnPage() {
        onPage = false
        onPageRecorder.stop()
        onPageBackgroundRecorder.stop()
    }

    override fun startOnPage(inForeground: Boolean) {
        onPage = true
        switchRecorders(inForeground, onPageRecorder, onPageBackgroundRecorder)
    }

    /**
     * Leaves exactly one stopwatch of the pair running, chosen by inForeground.
     */
    private fun switchRecorders(
        inForeground: Boolean,
        foregroundRecorder: Stopwatch,
        backgroundRecorder: Stopwatch
    ) {
        // In the foreground the foreground recorder runs (the two branches were swapped, which
        // counted foreground time as background time).
        if (inForeground) {
            foregroundRecorder.start()
            backgroundRecorder.stop()
        } else {
            foregroundRecorder.stop()
            backgroundRecorder.start()
        }
    }

    private fun updateTimings(): MutableMap<String, Any> {
        // Elapsed values are divided by 1000.0, so 2500 becomes 2.5. Each key holds a foreground
        // entry and a background entry.
        eventData["page_load_time"] = mapOf<String, Any>(
            "foreground" to (loadingRecorder.getElapsedTime() / 1000.0),
            "background" to (loadingInBackgroundRecorder.getElapsedTime() / 1000.0),
        )
        eventData["time_on_page"] = mapOf<String, Any>(
            "foreground" to (onPageRecorder.getElapsedTime() / 1000.0),
            "background" to (onPageBackgroundRecorder.getElapsedTime() / 1000.0),
        )
        return eventData
    }

    /**
     * Both phases can be active at once, and each running phase switches its own pair.
     */
    override fun onForegroundChanged(inForeground: Boolean) {
        if (loading) {
            switchRecorders(inForeground, loadingRecorder, loadingInBackgroundRecorder)
        }
        if (onPage) {
            switchRecorders(inForeground, onPageRecorder, onPageBackgroundRecorder)
        }
    }
}
