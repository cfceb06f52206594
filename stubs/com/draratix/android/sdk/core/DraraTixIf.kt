// Stand-in for the DraraTix ad SDK's public interface com.draratix.android.sdk.core.DraraTixIf (SDK not served by any
// registry); app.core.DraraTixDelegate implements it.
package com.draratix.android.sdk.core

import android.content.Context
import com.draratix.android.sdk.consent.ConsentStatus
import com.draratix.android.sdk.placement.Placement

/** What a host app calls: initialize the SDK, then get its placements. */
interface DraraTixIf {
    interface DraraTixInitializationListener {
        fun initializationComplete()

        fun initializationFailed()
    }

    fun initialize(context: Context, distributorId: String?, userId: String?, listener: DraraTixInitializationListener?)

    fun initialize(context: Context, distributorId: String?, userId: String?, consentStatus: ConsentStatus, listener: DraraTixInitializationListener?)

    fun initialize(context: Context, distributorId: String?, userId: String?, consentStatus: ConsentStatus, isConsentDeferred: Boolean, listener: DraraTixInitializationListener?)

    fun setMediationProvider(mediationProvider: String?, mediationProviderVersion: String?, mediationSdkVersion: String?)

    fun getPlacement(placementName: String): Placement

    fun getPlacements(): Set<Placement>

    val initializationState: DraraTixState

    fun setUnityVersion(unityVersion: String?)

    fun setConsentStatus(consentStatus: ConsentStatus)

    fun sessionToken(): String?
}
