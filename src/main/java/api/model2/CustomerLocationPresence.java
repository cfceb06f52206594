/*
 * Gson-mapped pairing of customer and location ids with a flag saying whether presence
 * notifications are sent.
 */
package api.model2;

import com.google.gson.annotations.SerializedName;

public class CustomerLocationPresence {
    @SerializedName("customer")
    public String customerId;
    @SerializedName("location")
    public String locationId;
    @SerializedName("send_presence_notifications")
    public boolean sendPresenceNotifications;
}
