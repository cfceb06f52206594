// Stand-in for the DraraTix ad SDK's public com.draratix.android.sdk.placement.RewardedPlacementListener (SDK not served by any registry).
package com.draratix.android.sdk.placement

interface RewardedPlacementListener : PlacementListener {
    fun onAdRewarded(placement: Placement, rewardName: String, rewardValue: Int)
}
