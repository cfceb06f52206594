package app.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's privacy masks (GET and PATCH /v1/masks/); the list is read as objects, masks or
 * deviceMasks.
 */
public class DeviceMasksResponse {
    @SerializedName("objects")
    public List<DeviceMask> objects = new ArrayList<>();

    public List<DeviceMask> getMasks() {
        return objects;
    }

    public void setMasks(List<DeviceMask> masks) {
        this.objects = masks;
    }

    public List<DeviceMask> getDeviceMasks() {
        return objects;
    }

    public void setDeviceMasks(List<DeviceMask> masks) {
        this.objects = masks;
    }
}
