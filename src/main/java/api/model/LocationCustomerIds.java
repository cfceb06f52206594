/*
 * Gson pair of integer ids; a key missing from the JSON leaves its field at 0.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class LocationCustomerIds {

    @SerializedName("location_id")
    public int locationId;

    @SerializedName("customer_id")
    public int customerId;
}
