/*
 * Handles a VAST error by marking the ad finished and then closing it with UNKNOWN as the reason.
 */
package app.viewcontroller

import app.errors.CloseReason
import com.draratix.android.sdk.activity.DraraTixVastViewController

class VastErrorCoroutine(private val controller: DraraTixVastViewController) {

    suspend fun start() {
        // Set before closing, so the flag is already true when closeWithReason runs.
        controller.adFinished = true
        controller.closeWithReason(CloseReason.UNKNOWN)
    }
}
