package location;

import java.util.List;

import geofence.GeofenceEvent;

/**
 * Body of the bulk PATCH /v1/clientlocation/: the queued fixes under "objects".
 */
public class ClientLocationBatch {
    public final List<GeofenceEvent> objects;

    public ClientLocationBatch(List<GeofenceEvent> objects) {
        this.objects = objects;
    }
}
