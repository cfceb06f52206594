// Stand-in for the DraraTix ad SDK's app.tracking.VideoTrackingDelegate (SDK not served by any registry).
package app.tracking

/** Reports the ad video's tracking events. */
interface VideoTrackingDelegate {
    /** Where the video is: its [duration] and [position], in milliseconds. */
    fun updateProgress(duration: Long, position: Long)
}
