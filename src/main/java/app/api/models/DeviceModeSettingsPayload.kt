/*
 * Builds the request body for a device mode update by copying the six boolean flags from a
 * DeviceModeSettings at construction. Id, mode, names, dates and device are left out, and later
 * changes to the source are not reflected.
 */
package app.api.models

import com.google.gson.annotations.SerializedName

/**
 * not a room entity class
 */
class DeviceModeSettingsPayload(deviceModeSettings: DeviceModeSettings) {

    @SerializedName("watch_live")
    var watchLive: Boolean
    @SerializedName("video_recording")
    var videoRecording: Boolean
    @SerializedName("record_people")
    var recordPeople: Boolean
    @SerializedName("record_unclassified")
    var recordUnclassified: Boolean
    @SerializedName("send_person_notifications")
    var sendPersonNotifications: Boolean
    @SerializedName("send_unclassified_notifications")
    var sendUnclassifiedNotifications: Boolean

    /**
     * Each field takes its value once from the source and keeps the same JSON name used by
     * DeviceModeSettings.
     */
    init {
        this.watchLive = deviceModeSettings.watchLive
        this.videoRecording = deviceModeSettings.videoRecording
        this.recordPeople = deviceModeSettings.recordPeople
        this.recordUnclassified = deviceModeSettings.recordUnclassified
        this.sendPersonNotifications = deviceModeSettings.sendPersonNotifications
        this.sendUnclassifiedNotifications = deviceModeSettings.sendUnclassifiedNotifications
    }
}
