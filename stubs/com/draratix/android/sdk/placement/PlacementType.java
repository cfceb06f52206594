// Stand-in for the DraraTix ad SDK's public com.draratix.android.sdk.placement.PlacementType (SDK not served by any registry).
package com.draratix.android.sdk.placement;

public enum PlacementType {
    INTERSTITIAL,
    REWARDED,
    BANNER,
    INVALID
}
