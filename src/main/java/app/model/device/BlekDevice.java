package app.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * GET /v1/blek/?device_serial=: the Bluetooth set-up record of a device by serial number.
 */
public class BlekDevice {
    @SerializedName("device_serial")
    public String deviceSerial;
    @SerializedName("key")
    public String key;
    @SerializedName("resource_uri")
    public String resourceUri;
}
