package data.location;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

/**
 * Body that raises a Safetrek alarm at the phone's position.
 */
public class AlarmRequest {
    @SerializedName("location")
    public LocationPoint location;

    public AlarmRequest(Location location) {
        this.location = new LocationPoint(location);
    }
}
