package data.location;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PATCH /v1/safetrekalarm/{id}/: the alarm's new status (e.g. the PIN that cancels it).
 */
public class AlarmUpdate {
    @SerializedName("status")
    public String status;

    public AlarmUpdate(String status) {
        this.status = status;
    }
}
