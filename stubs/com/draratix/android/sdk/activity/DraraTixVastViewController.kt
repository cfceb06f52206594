// Stand-in for the DraraTix ad SDK's com.draratix.android.sdk.activity.DraraTixVastViewController, the controller of a
// VAST video offer (SDK not served by any registry; its player UI is not in the tree). It holds the views and trackers
// that the video's coroutines in app/viewcontroller read, and runs them while the video plays.
package com.draratix.android.sdk.activity

import ad.content.Ad
import android.app.Activity
import android.os.Bundle
import app.ads.utility.FullscreenAd
import app.errors.BridgeApi
import app.network2.JsLibraryClient
import app.network2.NetworkConnectionMonitor
import app.script.ScriptEngine
import app.viewcontroller.ViewControllerEvent
import com.draratix.android.sdk.assert_.ThreadAssert
import com.draratix.android.sdk.webview.DraraTixWebView
import kotlinx.coroutines.flow.SharedFlow
import om.AssetLoader
import playback.AdPlaybackController
import preload.OfflineAdStore
import presentation.AdLifecycleListener
import presentation.PresentationStatusHolder
import viewing.timer.ViewResult
import android.view.ViewGroup
import android.widget.VideoView
import app.errors.ErrorReporter
import app.errors.PresentationEvents
import app.tracking.VideoTrackingDelegate
import app.viewcontroller.DurationUpdateCoroutine
import app.viewcontroller.ThankYouCoroutine
import app.viewcontroller.VastErrorCoroutine
import app.viewcontroller.VideoProgressCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DraraTixVastViewController(
    activity: Activity,
    eventReporter: PresentationEvents,
    activityResultHandler: ActivityResultHandler,
    dialogPresenter: DialogPresenter,
    scope: CoroutineScope,
    private val video: VideoView,
    private val countdown: Countdown,
    val skipView: SkipView?,
    val layout: ViewGroup?,
    val loader: Loader,
    val errorLogger: ErrorReporter,
    val progressTracker: VideoTrackingDelegate
) : DraraTixBaseViewController(activity, eventReporter, activityResultHandler, dialogPresenter, scope) {

    /**
     * As the view-controller module (app.viewcontroller.ViewControllerModuleWrapper) makes it for a "vast_video"
     * offer: the video plays in a plain VideoView, with no countdown, skip button or thank-you page.
     */
    internal constructor(
        activity: Activity, savedInstanceState: Bundle?, ad: Ad, adSessionConfig: BridgeApi, offlineAdStore: OfflineAdStore,
        listener: b_2, errorReporter: ErrorReporter, activityResultListener: AdLifecycleListener, placementName: String,
        videoTrackingDelegate: VideoTrackingDelegate, assetLoader: AssetLoader?, sessionId: String?,
        trampolineFlow: SharedFlow<ViewResult>, adProgressTracking: PresentationEvents, networkClient: JsLibraryClient,
        adPlaybackController: AdPlaybackController, scope: CoroutineScope, threadAssert: ThreadAssert,
        internetConnectionDialog: FullscreenAd, networkConnectionMonitor: NetworkConnectionMonitor, webView: DraraTixWebView,
        adStateTracker: PresentationStatusHolder, scriptEngine: ScriptEngine, jsEvents: SharedFlow<ViewControllerEvent>,
        catalogFrameParams: String
    ) : this(activity, adProgressTracking, NO_ACTIVITY_RESULT, PLAIN_DIALOGS, scope, VideoView(activity), Countdown {}, null, null,
        Loader { 100 }, errorReporter, videoTrackingDelegate)

    fun interface Countdown {
        fun updateTimeRemaining(remainingMs: Int)
    }

    fun interface SkipView {
        fun updatePlayerState(positionMs: Int, remainingMs: Int)
    }

    /** The thank-you page's load progress, 0 to 100. */
    fun interface Loader {
        fun loadingProgress(): Int
    }

    private var playbackJobs: List<Job> = emptyList()

    fun videoView(): VideoView = video

    fun countdownView(): Countdown = countdown

    /** Leaves the offer early. */
    fun exitAd() = finishAd()

    /** While the video plays, the countdown, skip button and progress tracker follow it. */
    fun onVideoStarted() {
        playbackJobs = listOf(
            launch { DurationUpdateCoroutine(this@DraraTixVastViewController).start() },
            launch { VideoProgressCoroutine(this@DraraTixVastViewController).start() }
        )
    }

    fun onVideoStopped() {
        playbackJobs.forEach { it.cancel() }
    }

    fun onThankYouPageShown() = launch { ThankYouCoroutine(this@DraraTixVastViewController).start(this) }

    fun onVastError() = launch { VastErrorCoroutine(this@DraraTixVastViewController).start() }
}
