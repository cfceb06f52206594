/*
 * Holds one device's mode settings as read through Gson: six boolean recording and notification
 * flags, plus identifying fields and a local sync time. The six flags are the editable part.
 * copyFrom copies exactly them, isSameAs compares exactly them, and DeviceModeSettingsPayload
 * serializes exactly them. clone makes a shallow copy, so the Date fields stay shared with the
 * source.
 */
package app.api.models

import com.google.gson.annotations.SerializedName
import `is`.torratia.canary.util.AppUtils
import java.util.Date
import java.util.concurrent.TimeUnit

class DeviceModeSettings : Cloneable {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("watch_live")
    var watchLive: Boolean = false

    @SerializedName("record_people")
    var recordPeople: Boolean = false

    @SerializedName("record_unclassified")
    var recordUnclassified: Boolean = false

    @SerializedName("video_recording")
    var videoRecording: Boolean = false

    @SerializedName("send_person_notifications")
    var sendPersonNotifications: Boolean = false

    @SerializedName("send_unclassified_notifications")
    var sendUnclassifiedNotifications: Boolean = false

    @SerializedName("mode")
    var mode: String? = null

    @SerializedName("mode_name")
    var modeName: String? = null

    @SerializedName("last_modified")
    var lastModified: Date? = null

    @SerializedName("device")
    var deviceUri: String? = null

    /**
     * Derived from deviceUri through AppUtils on every read. deviceUri must be set first, because
     * a null makes the !! throw.
     */
    val deviceId: String
        get() = AppUtils.getStringFromResourceUri(deviceUri!!)

    /**
     * Has no SerializedName annotation. isSyncStale reads it and throws if it is still null.
     */
    var syncTime: Date? = null

    public override fun clone(): DeviceModeSettings {
        try {
            return super.clone() as DeviceModeSettings
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            throw RuntimeException()
        }
    }

    /**
     * Leaves id, mode, modeName, lastModified, deviceUri and syncTime untouched, so the target
     * keeps its own identity and timestamps.
     */
    fun copyFrom(deviceModeSettings: DeviceModeSettings) {
        watchLive = deviceModeSettings.watchLive
        sendPersonNotifications = deviceModeSettings.sendPersonNotifications
        sendUnclassifiedNotifications = deviceModeSettings.sendUnclassifiedNotifications
        recordUnclassified = deviceModeSettings.recordUnclassified
        recordPeople = deviceModeSettings.recordPeople
        videoRecording = deviceModeSettings.videoRecording
    }

    fun isSameAs(originalDeviceSettings: DeviceModeSettings): Boolean {
        if (this.watchLive != originalDeviceSettings.watchLive) {
            return false
        }
        if (this.videoRecording != originalDeviceSettings.videoRecording) {
            return false
        }
        if (this.sendPersonNotifications != originalDeviceSettings.sendPersonNotifications) {
            return false
        }
        if (this.sendUnclassifiedNotifications != originalDeviceSettings.sendUnclassifiedNotifications) {
            return false
        }

        if (this.recordUnclassified != originalDeviceSettings.recordUnclassified) {
            return false
        }

        return this.recordPeople == originalDeviceSettings.recordPeople
    }

    /**
     * True when more than five minutes have passed since syncTime. A sync 6 minutes ago gives
     * 360000 ms, which is over the 300000 ms limit, so the result is true. Exactly 5 minutes gives
     * false.
     */
    fun isSyncStale(): Boolean {
        val timeNow = Date().time
        val difference = timeNow - syncTime!!.time

        return difference > TimeUnit.MINUTES.toMillis(5)
    }
}
