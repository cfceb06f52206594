/*
 * Gson-mapped wrapper holding the customer-location presence entries found under "objects".
 */
package api.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PresenceListResponse {
    @SerializedName("objects")
    public List<CustomerLocationPresence> objects;
}
