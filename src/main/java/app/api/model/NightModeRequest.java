package app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /v1/nightmodeconfigurations/: a location's quiet hours, as "HH:mm" UTC strings.
 */
public class NightModeRequest {
    @SerializedName("location")
    public String location;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;

    public NightModeRequest(String location, String startTime, String endTime) {
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
