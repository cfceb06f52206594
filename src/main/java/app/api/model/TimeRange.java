/*
 * Gson request body pairing start_time and end_time strings. The constructor stores them as given,
 * with no check of format or order.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class TimeRange {
    @SerializedName("start_time")
    public String startTime;

    @SerializedName("end_time")
    public String endTime;

    public TimeRange(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
