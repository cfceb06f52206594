// Stand-in for the DraraTix ad SDK's app.ads.utility.FailureToastHandler interface (SDK not served by any registry).
package app.ads.utility

import android.content.Context

/** Tells the user that saving an ad's image failed. */
interface FailureToastHandler {
    suspend fun showFailureToast(context: Context)
}
