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

    /** The time of the reading (created), as the device cards read it. */
    val timestamp: Date
        get() = created

    /** The sensor type as the text the cards compare ("5" ...). */
    val type: String
        get() = sensorType.value.toString()

    /** The time of the reading (created). */
    val date: Date
        get() = created

    /** A battery reading's state, named by its status ("charging", "discharging", "issue" ...). */
    enum class BatteryState { HIGH, MED, LOW, FULL, CHARGING, DISCHARGING, ISSUE, OFFLINE }

    /** The bars a Wi-Fi reading shows. */
    enum class SignalLevel { MIN, ONE_BAR, TWO_BARS, FULL }

    /** The value as a whole percentage (battery charge, Wi-Fi quality). */
    val level: Int
        get() = value.toInt()

    /** The status as a battery state; a reading with no known status is discharging. */
    val batteryState: BatteryState
        get() = BatteryState.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
            ?: BatteryState.DISCHARGING

    /** Wi-Fi quality in quarters: under 25 the lowest level, 75 and over full. */
    val signalLevel: SignalLevel
        get() = when {
            level < 25 -> SignalLevel.MIN
            level < 50 -> SignalLevel.ONE_BAR
            level < 75 -> SignalLevel.TWO_BARS
            else -> SignalLevel.FULL
        }

    val wifiConnectionLevel: SignalLevel
        get() = signalLevel

    /** The sensor type as the Wi-Fi indicator reads it (9: no Wi-Fi connection). */
    val connection: WrappedInt?
        get() = sensorType

    companion object {
        /** An empty reading of one sensor type (7 battery, 8 Wi-Fi). */
        @JvmStatic
        fun create(sensorType: Int): Reading = Reading().apply { this.sensorType = WrappedInt(sensorType) }

        /** As create: the device cards render an offline device as withStatus(8). */
        @JvmStatic
        fun withStatus(sensorType: Int): Reading = create(sensorType)
    }
}
