/*
 * Gson-mapped response holding a list of CustomerLocation objects plus the meta block sent with
 * it.
 */
package api.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model.device.MetaInfo;

public class CustomerLocationResponse {
    @SerializedName("meta")
    public MetaInfo meta;
    @SerializedName("objects")
    public List<CustomerLocation> objects;
}
