package app.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * GET /v1/watchlivesession/?device_uuid=: where and with which token to open a device's live
 * stream.
 */
public class WatchLiveSession {
    @SerializedName("id")
    public int id;
    @SerializedName("device_uuid")
    public String deviceUuid;
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("token")
    public String token;
    @SerializedName("url")
    public String url;
}
