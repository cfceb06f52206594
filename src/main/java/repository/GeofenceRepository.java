/*
 * Turns the stored locations into geofences, keeping only those with a resource URI and
 * coordinates, so that locations never saved to the server or never placed on the map are left
 * out.
 */
package repository;

import java.util.ArrayList;
import java.util.List;

import app.api.model.LocationModel;
import geofences.GeofenceLocation;
import services.database.LocationDao;

/**
 * The stored locations that have coordinates, as geofences for ActiveMonitoringService.
 */
public class GeofenceRepository {
    public static List<GeofenceLocation> getLocations() {
        List<GeofenceLocation> geofences = new ArrayList<>();
        for (LocationModel location : LocationDao.findAll()) {
            // A point at exactly (0, 0) counts as no coordinates. For example, lat 0 with lng 12.5
            // is kept, and lat 0 with lng 0 is skipped.
            if (location.getResourceUri() != null && (location.getLat() != 0 || location.getLng() != 0))
                geofences.add(new GeofenceLocation(location));
        }
        return geofences;
    }
}
