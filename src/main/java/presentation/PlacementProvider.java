package presentation;

import com.draratix.android.sdk.placement.Placement;

/**
 * Placement of the ad.
 */
public interface PlacementProvider {
    // Returns placement in the ad.
    Placement getPlacement(String placementId);
}
