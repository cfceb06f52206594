/*
 * Gson writes these four fields as the JSON body, with the coordinates under the short keys "lat"
 * and "lng".
 */
package locationchange;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /v1/locationchanges/: the phone entered or left a location's geofence.
 */
public class LocationChangeRequest {
    @SerializedName("location")
    public String location;
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;
    /**
     * True when the phone entered the geofence, false when it left.
     */
    @SerializedName("arrival")
    public boolean arrival;

    public LocationChangeRequest(String location, double latitude, double longitude, boolean arrival) {
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.arrival = arrival;
    }
}
