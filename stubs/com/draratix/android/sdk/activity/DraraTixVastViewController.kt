// Stand-in for the DraraTix ad SDK's com.draratix.android.sdk.activity.DraraTixVastViewController, the controller of a
// VAST video offer (SDK not served by any registry; its player UI is not in the tree). It holds the views and trackers
// that the video's coroutines in app/viewcontroller read, and runs them while the video plays.
package com.draratix.android.sdk.activity

import android.app.Activity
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
