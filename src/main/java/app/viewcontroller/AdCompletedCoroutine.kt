/*
 * Marks the ad completed and finished, closes any open alert dialog, then reports the offer as
 * completed.
 */
package app.viewcontroller

import app.errors.OfferStatus
import com.draratix.android.sdk.activity.DraraTixBaseViewController
import com.draratix.android.sdk.utility.DraraTixLog

class AdCompletedCoroutine(private val controller: DraraTixBaseViewController) {

    suspend fun start() {
        DraraTixLog.d("adCompleted")
        controller.updateCompletionState(true)
        controller.adCompleted = true
        controller.adFinished = true

        // Does nothing when no dialog is open; the reference is then cleared, so the controller no
        // longer holds a dismissed dialog.
        controller.alertDialog?.dismiss()
        controller.alertDialog = null

        controller.eventReporter.reportOfferStatus(OfferStatus.COMPLETED)
    }
}
