package app.billing

import com.google.gson.annotations.SerializedName

/**
 * When the response omits them, numDevices defaults to 1 and trial to false; an explicit null
 * still sets trial to null.
 */
class PlanDetails {
    /**
     * The number of devices included.
     */
    @SerializedName("numDevices")
    var numDevices: Int = 1

    /**
     * The recurrence pattern of the plan.
     */
    @SerializedName("recurrence")
    var recurrence: String? = null

    /**
     * The type of plan.
     */
    @SerializedName("type")
    var type: String? = null

    /**
     * Is the plan a trial plan?
     */
    @SerializedName("trial")
    var trial: Boolean? = false
}
