package app.device;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /v1/devicetokens/: this phone's push token and its app installation id.
 */
public class DeviceInfo {
    @SerializedName("sns_token")
    public String snsToken;
    @SerializedName("device_token")
    public String deviceToken;
    @SerializedName("platform")
    public String platform = "android";

    public DeviceInfo(String snsToken, String deviceToken) {
        this.snsToken = snsToken;
        this.deviceToken = deviceToken;
    }
}
