/*
 * Passes one activity result, with the request code, result code and optional data, to the
 * controller's activity result handler.
 */
package app.viewcontroller

import android.content.Intent
import com.draratix.android.sdk.activity.DraraTixBaseViewController

class ActivityResultCoroutine(
    private val controller: DraraTixBaseViewController,
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?,
) {
    suspend fun start() {
        // The handler gets the application context rather than the activity, plus the controller
        // itself.
        controller.activityResultHandler.handleActivityResult(
            controller.activity.applicationContext,
            requestCode,
            resultCode,
            data,
            controller
        )
    }
}
