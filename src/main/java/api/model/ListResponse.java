/*
 * Gson response shape for a list call: paging metadata under meta and CustomerSettings entries
 * under objects.
 */
package api.model;

import app.model.device.MetaInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse {

    @SerializedName("meta")
    public MetaInfo meta;

    @SerializedName("objects")
    public List<CustomerSettings> objects;
}
