// Stand-in for the DraraTix ad SDK's app.update.UpdateSource (SDK not served by any registry); UpdateController
// (app/update) implements it.
package app.update

import app.core.DraraTixController
import com.draratix.android.sdk.consent.ConsentStatus

/** Where updated core scripts come from: an update to a downloaded core script, or a rollback. */
internal interface UpdateSource {
    suspend fun sharedJSRollback(controller: DraraTixController, consentStatus: ConsentStatus): UpdateResult

    suspend fun updateJavascript(url: String, controller: DraraTixController, consentStatus: ConsentStatus, timeout: Long): UpdateResult
}
