package geofenceinjector;

import is.torratia.canary.fragments.settings.geofence.GeofenceFragment;

/**
 * Injects GeofenceFragment (the fragment component implements it; Hilt_GeofenceFragment calls it on attach).
 */
public interface GeofenceBinder {
    void bind(GeofenceFragment geofenceFragment);
}
