/*
 * Gson-serialized request body with one flag; the constructor copies its argument into
 * send_presence_notifications.
 */
package api.model2;

import com.google.gson.annotations.SerializedName;

public class PresenceNotificationBody {
    @SerializedName("send_presence_notifications")
    public boolean sendPresenceNotifications;

    public PresenceNotificationBody(boolean isPresent) {
        sendPresenceNotifications = isPresent;
    }
}
