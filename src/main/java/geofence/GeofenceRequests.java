package geofence;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

/**
 * Geofence.Builder and GeofencingRequest.Builder for GeofenceManager: kotlinc in this build cannot
 * read those nested Builder classes ("Cannot access class ...Builder"), so the chains are in Java.
 */
public final class GeofenceRequests {
    private GeofenceRequests() {
    }

    public static Geofence circle(String requestId, double lat, double lng, float radiusMeters) {
        return new Geofence.Builder()
                .setRequestId(requestId)
                .setCircularRegion(lat, lng, radiusMeters)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
    }

    public static GeofencingRequest request(int initialTrigger, List<Geofence> geofences) {
        return new GeofencingRequest.Builder().setInitialTrigger(initialTrigger).addGeofences(geofences).build();
    }
}
