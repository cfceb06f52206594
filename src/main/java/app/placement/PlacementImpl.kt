package app.placement

import com.draratix.android.sdk.placement.Placement
import com.draratix.android.sdk.placement.PlacementListener
import com.draratix.android.sdk.placement.PlacementType

/**
 * A placement as the core script lists it. Loading, availability and showing go to [controller],
 * the SDK session that owns the placement (it changes when the core script is updated).
 */
class PlacementImpl(
    val state: PlacementState,
    val id: Long,
    override val type: PlacementType,
    override val name: String
) : Placement {

    /** The session's side of a placement. */
    interface PlacementDelegate {
        fun loadPlacement(placementName: String)

        fun isPlacementAvailable(placementName: String): Boolean

        fun showAd(placementName: String)
    }

    override var listener: PlacementListener? = null

    var controller: PlacementDelegate? = null

}
