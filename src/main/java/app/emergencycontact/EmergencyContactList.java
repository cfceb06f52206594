/*
 * Gson wrapper for a list response, with the contacts under "objects" and paging data under
 * "meta".
 */
package app.emergencycontact;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model.device.MetaInfo;

public class EmergencyContactList {
    @SerializedName("objects")
    public List<EmergencyContact> objects;

    @SerializedName("meta")
    public MetaInfo meta;
}
