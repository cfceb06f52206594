/*
 * Holds customer settings that Gson fills from the @SerializedName keys; the three flags start
 * false, so a key missing from the JSON leaves its flag false.
 */
package api.model

import com.google.gson.annotations.SerializedName
import `is`.torratia.canary.util.AppUtils

class CustomerSettings {
    @SerializedName("customer")
    var customer: String? = null

    @SerializedName("safetrek_connected")
    var safetrekConnected: Boolean = false

    @SerializedName("display_safetrek_experience")
    var displaySafetrekExperience: Boolean = false

    @SerializedName("use_new_timeline_service")
    var useNewTimelineService: Boolean = false

    fun getCustomerId(): Int {
        // Passes the raw, possibly null customer string straight to AppUtils.parseId.
        return AppUtils.parseId(customer)
    }
}
