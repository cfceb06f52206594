// Stand-in for the DraraTix ad SDK's reward.RewardManager (SDK not served by any registry): the placements the core
// script lists, held in memory. Loading an ad is the core script's work; no script runs here, so no ad becomes available.
package reward

import app.placement.PlacementImpl
import app.placement.PlacementState
import com.draratix.android.sdk.placement.Placement
import com.draratix.android.sdk.placement.PlacementType
import org.json.JSONArray
import org.json.JSONException

/** Holds the placements and loads their ads. */
interface RewardManager {
    val placements: MutableSet<PlacementImpl>

    /** [placementsJson]: [{"id": 1, "name": "...", "type": "rewarded"}, ...]; each placement answers to [delegate]. */
    @Throws(JSONException::class)
    fun parsePlacements(placementsJson: String, delegate: PlacementImpl.PlacementDelegate)

    fun loadPlacement(placementName: String)

    fun isPlacementAvailable(placementName: String): Boolean

    /** An unknown name gives an INVALID placement. */
    fun getPlacement(placementName: String): Placement
}

class InMemoryRewardManager : RewardManager {
    override val placements: MutableSet<PlacementImpl> = mutableSetOf()

    override fun parsePlacements(placementsJson: String, delegate: PlacementImpl.PlacementDelegate) {
        val list = JSONArray(placementsJson)
        for (i in 0 until list.length()) {
            val json = list.getJSONObject(i)
            val type = runCatching { PlacementType.valueOf(json.getString("type").uppercase()) }.getOrDefault(PlacementType.INVALID)
            placements.add(PlacementImpl(PlacementState(), json.optLong("id"), type, json.getString("name")).also { it.controller = delegate })
        }
    }

    override fun loadPlacement(placementName: String) {}

    override fun isPlacementAvailable(placementName: String): Boolean =
        placements.firstOrNull { it.name == placementName }?.state?.adAvailable ?: false

    override fun getPlacement(placementName: String): Placement =
        placements.firstOrNull { it.name == placementName } ?: PlacementImpl(PlacementState(), 0L, PlacementType.INVALID, placementName)
}
