/*
 * Gson-mapped page of DeviceModeSettings objects together with its meta block.
 */
package app.api.models;

import com.google.gson.annotations.SerializedName;

import app.model.device.MetaInfo;

import java.util.List;

public class PagedResponse {

    @SerializedName("meta")
    public MetaInfo meta;

    @SerializedName("objects")
    public List<DeviceModeSettings> objects;

}
