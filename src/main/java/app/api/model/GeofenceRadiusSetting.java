/*
 * Gson request body holding one integer under the JSON key geofence_radius. The constructor stores
 * the value as given.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class GeofenceRadiusSetting {
    @SerializedName("geofence_radius")
    public int geofenceRadius;

    public GeofenceRadiusSetting(int geofenceRadius) {
        this.geofenceRadius = geofenceRadius;
    }
}
