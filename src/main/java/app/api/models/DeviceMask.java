package app.api.models;

import app.model.NestedDataItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A privacy mask of a device's picture (/v1/masks/): a named polygon whose area is masked in or
 * out. Its vertices are read under three names (items, vertices, subscriptions).
 */
public class DeviceMask {
    @SerializedName("name")
    public String name;

    @SerializedName("mask_in")
    public boolean maskIn;

    @SerializedName("items")
    public List<NestedDataItem> items = new ArrayList<>();

    /** The device's resource URI. */
    @SerializedName("device")
    public String device;

    @SerializedName("resource_uri")
    public String resourceUri;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getMaskIn() {
        return maskIn;
    }

    public void setMaskIn(boolean maskIn) {
        this.maskIn = maskIn;
    }

    public List<NestedDataItem> getVertices() {
        return items;
    }

    public void setVertices(List<NestedDataItem> vertices) {
        this.items = vertices;
    }

    public List<NestedDataItem> getSubscriptions() {
        return items;
    }

    public void setSubscriptions(List<NestedDataItem> subscriptions) {
        this.items = subscriptions;
    }

    public String getDeviceURL() {
        return device;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }
}
