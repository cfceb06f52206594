/*
 * Gson-mapped holder for a subscription type, recurrence, device UUID and serial number, each null
 * until assigned.
 */
package app.billing

import com.google.gson.annotations.SerializedName

class SubscriptionRequest {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("recurrence")
    var recurrence: String? = null

    @SerializedName("deviceUUID")
    var deviceUuid: String? = null

    @SerializedName("serialNumber")
    var serialNumber: String? = null

}
