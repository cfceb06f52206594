package presentation

import com.draratix.android.sdk.annotation.RetainMethodSignature
import com.draratix.android.sdk.placement.Placement

// To present the ad for specific use cases
interface AdPresenter : PresentationStatusHolder {
    // Function to present the ad in the screen
    suspend fun presentAd(placement: Placement)

    // The presentation status of the ad
    @RetainMethodSignature
    override fun getPresentationStatus(): String
}
