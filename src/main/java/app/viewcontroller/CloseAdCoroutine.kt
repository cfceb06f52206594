/*
 * Closes the ad through the controller, with CLOSE_AD as the reason.
 */
package app.viewcontroller

import app.errors.CloseReason
import com.draratix.android.sdk.activity.DraraTixBaseViewController

class CloseAdCoroutine(private val controller: DraraTixBaseViewController) {
    suspend fun start() {
        controller.closeWithReason(CloseReason.CLOSE_AD)
    }
}
