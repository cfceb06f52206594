// Stand-in for the DraraTix ad SDK's public placement interface com.draratix.android.sdk.placement.Placement
// (also imported as placement.Placement and request.AdRequest; SDK not served by any registry).
package com.draratix.android.sdk.placement

/** One ad spot of the host app, named in the SDK's dashboard. */
interface Placement {
    val name: String
    val type: PlacementType
    var listener: PlacementListener?
}
