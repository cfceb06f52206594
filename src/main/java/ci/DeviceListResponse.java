/*
 * Gson reads the response's "objects" array into devices.
 */
package ci;

import app.api.models.Device;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** GET /v1/devices/?location=: a location's devices. */
public class DeviceListResponse {
    /**
     * Starts empty, so the list is non-null when the key is absent.
     */
    @SerializedName("objects")
    public List<Device> devices = new ArrayList<>();
}
