/*
 * Request body that carries one notification sound value under notification_sound, set by the
 * constructor.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class NotificationSoundRequest {

    @SerializedName("notification_sound")
    public String notificationSound;

    public NotificationSoundRequest(String notificationSound) {
        this.notificationSound = notificationSound;
    }
}
