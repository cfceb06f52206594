// Stand-in for the DraraTix ad SDK's consent.ConsentProvider interface (also named AdRequestFactory where the
// application component hands it out; SDK not served by any registry).
package consent

import com.draratix.android.sdk.consent.ConsentStatus

/** Holds the user's consent and tells the SDK's JavaScript when it changes. */
interface ConsentProvider {
    var consent: ConsentStatus

    /** Creates the JavaScript side (HYPRConsentController) once the core script is loaded. */
    suspend fun initializeJsController()
}
