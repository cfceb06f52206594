/*
 * Every 500 ms, passes the video's duration and current position, as Long values, to the progress
 * tracker until the coroutine is cancelled.
 */
package app.viewcontroller

import com.draratix.android.sdk.activity.DraraTixVastViewController
import kotlinx.coroutines.delay

class VideoProgressCoroutine(private val controller: DraraTixVastViewController) {
    suspend fun start() {
        while (true) {
            controller.progressTracker.updateProgress(controller.videoView().duration.toLong(), controller.videoView().currentPosition.toLong())
            delay(500)
        }
    }
}
