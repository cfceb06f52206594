package app.api.model;

import app.model.device.MetaInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Container for the response from the APIs relating to quiet hours schedule
 */
public class ScheduleResponse {

    /**
     * API response metadata
     */
    @SerializedName("meta")
    public MetaInfo meta;

    /**
     * List of schedules
     */
    @SerializedName("objects")
    public List<QuietHoursSchedule> objects;
}
