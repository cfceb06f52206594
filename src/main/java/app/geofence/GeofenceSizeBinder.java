/*
 * Single-method contract that receives a GeofenceSizeFragment through bind.
 */
package app.geofence;

import is.torratia.canary.fragments.settings.geofencesize.GeofenceSizeFragment;

public interface GeofenceSizeBinder {
	void bind(GeofenceSizeFragment geofenceSizeFragment);
}
