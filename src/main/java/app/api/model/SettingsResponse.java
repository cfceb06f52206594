package app.api.model;

import app.model.device.MetaInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Retrieve all locations response
 */
public class SettingsResponse {

    /**
     * API response metadata
     */
    @SerializedName("meta")
    public MetaInfo meta;

    /**
     * List of locations
     */
    @SerializedName("objects")
    public List<LocationModel> objects;
}
