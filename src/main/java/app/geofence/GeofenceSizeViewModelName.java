/*
 * Non-instantiable holder that returns the fully qualified class name of the geofence-size view
 * model as a constant string.
 */
package app.geofence;

public final class GeofenceSizeViewModelName {
	private GeofenceSizeViewModelName() {
	}

	public static String getViewModelName() {
		return "is.torratia.canary.fragments.settings.geofencesize.GeofenceSizeViewModel";
	}
}
