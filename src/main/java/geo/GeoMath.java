package geo;

import android.location.Location;

/**
 * Distances on the WGS84 ellipsoid.
 */
public class GeoMath {
    /**
     * Metres between two points. Note the argument order: both latitudes, then both longitudes.
     */
    public static double distance(double lat1, double lat2, double lng1, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
