// Stand-in for the DraraTix ad SDK's public com.draratix.android.sdk.placement.PlacementListener (SDK not served by any registry).
package com.draratix.android.sdk.placement

import com.draratix.android.sdk.core.DraraTixErrors

/** What the host hears about a fullscreen ad it showed. */
interface PlacementListener {
    fun onAdStarted(placement: Placement)

    fun onAdClosed(placement: Placement, finished: Boolean)

    fun onAdDisplayError(placement: Placement, error: DraraTixErrors)
}
