/*
 * Logs the abort command and reports a close reason chosen from that command, then finishes the
 * ad.
 */
package app.viewcontroller

import app.errors.CloseReason
import com.draratix.android.sdk.activity.DraraTixBaseViewController
import com.draratix.android.sdk.utility.DraraTixLog

class AbortCoroutine(
    private val command: String,
    private val controller: DraraTixBaseViewController,
) {

    suspend fun start() {
        DraraTixLog.d("abort($command)")
        // Only the exact command "presentDialog" reports PRESENT_DIALOG_OK; every other command
        // reports ABORT.
        if (command == "presentDialog") {
            controller.eventReporter.reportCloseReason(CloseReason.PRESENT_DIALOG_OK)
        } else {
            controller.eventReporter.reportCloseReason(CloseReason.ABORT)
        }
        // Runs after the report in both branches.
        controller.finishAd()
    }
}
