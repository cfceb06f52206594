package app.model

import app.model.device.WrappedInt
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One sensor reading of a device (/v1/readings/): when, which device and sensor, the value and its
 * status. Sensor types 7 and 8 are battery and Wi-Fi.
 */
class Reading {
    @SerializedName("created")
    var created: Date = Date()

    @SerializedName("device")
    var deviceUri: String = ""

    @SerializedName("sensor_type")
    var sensorType: WrappedInt = WrappedInt(0)

    @SerializedName("status")
    var status: String? = null

    @SerializedName("value")
    var value: Float = 0F

    /** Whether the reading was taken more than millis ago. */
    fun isOlderThan(millis: Long): Boolean = System.currentTimeMillis() - created.time > millis

    /** The time of the reading (created). */
    val date: Date
        get() = created
}
