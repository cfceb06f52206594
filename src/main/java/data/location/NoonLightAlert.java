package data.location;

import com.google.gson.annotations.SerializedName;

/**
 * A Safetrek (Noonlight) alarm of the customer (/v1/customers/{id}/safetrekalarm/).
 */
public class NoonLightAlert {
    @SerializedName("id")
    public int id;
    @SerializedName("status")
    public String status;
    @SerializedName("active")
    public boolean active;
    @SerializedName("created")
    public String created;
}
