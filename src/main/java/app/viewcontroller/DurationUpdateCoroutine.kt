/*
 * Every 200 ms, shows the video's remaining time in the countdown and, while the layout is
 * attached, updates the skip button's player state.
 */
package app.viewcontroller

import com.draratix.android.sdk.activity.DraraTixVastViewController
import kotlinx.coroutines.delay

class DurationUpdateCoroutine(private val controller: DraraTixVastViewController) {
    suspend fun start() {
        // Loops until the calling coroutine is cancelled at the delay.
        while (true) {
            // Remaining time is duration minus current position, for example 30000 - 12000 =
            // 18000.
            controller.countdownView().updateTimeRemaining(controller.videoView().duration - controller.videoView().currentPosition)
            // The skip button is only updated while its layout is attached
            controller.layout?.let { if (it.parent != null) controller.skipView?.updatePlayerState(controller.videoView().currentPosition, controller.videoView().duration - controller.videoView().currentPosition) }
            delay(200)
        }
    }
}
