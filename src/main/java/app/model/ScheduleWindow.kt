/*
 * Gson-mapped schedule window holding a device id, a duration and start/end dates. Each alternate
 * name is accepted as an input key. deviceId is private, so every read goes through the
 * hyphen-stripping getter.
 */
package app.model

import com.google.gson.annotations.SerializedName
import `is`.torratia.canary.util.AppUtils
import java.util.Date

class ScheduleWindow {

    @SerializedName(value = "device_id", alternate = ["device"])
    private var deviceId: String? = null

    @SerializedName("duration")
    var duration: Int = 0

    @SerializedName(value = "start", alternate = ["start_time"])
    var start: Date? = null

    @SerializedName("end")
    var end: Date? = null

    /**
     * The copy stores the getter's processed id, not the raw field. It shares the same mutable
     * Date objects as the original.
     */
    fun copy() : ScheduleWindow {
        var copyWindow = ScheduleWindow()
        copyWindow.deviceId = getDeviceId()
        copyWindow.duration = duration
        copyWindow.start = start
        copyWindow.end = end

        return copyWindow
    }

    fun getDeviceId(): String {
         // Removes every "-" from the resolved string (ignoreCase is false).
         return AppUtils.getStringFromResourceUri(deviceId).replace("-", "", false)
    }

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

}
