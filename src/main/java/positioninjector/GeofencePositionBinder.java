package positioninjector;

import is.torratia.canary.fragments.settings.geofenceposition.GeofencePositionFragment;

/**
 * Injects GeofencePositionFragment (the fragment component implements it; Hilt_GeofencePositionFragment calls it on attach).
 */
public interface GeofencePositionBinder {
    void bind(GeofencePositionFragment geofencePositionFragment);
}
