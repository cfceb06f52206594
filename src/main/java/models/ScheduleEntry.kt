/*
 * Gson model for one schedule entry; when the JSON omits them, day stays -1, locationId 0, and
 * both flags false.
 */
package models

import com.google.gson.annotations.SerializedName

class ScheduleEntry {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("start")
    var startTime: String? = null

    @SerializedName("end")
    var endTime: String? = null

    @SerializedName("repeats")
    var repeats: Boolean = false

    @SerializedName("disabled")
    var disabled: Boolean = false

    @SerializedName("location")
    var locationId: Int = 0

    @SerializedName("day")
    var day: Int = -1
}
