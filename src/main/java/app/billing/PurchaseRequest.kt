package app.billing

import com.google.gson.annotations.SerializedName

/**
 * Represents a Purchase with additional data.
 */
class PurchaseRequest {
    /**
     * Number of devices.
     */
    @SerializedName("numDevices")
    var numDevices: Int = 0

    /**
     * Payment recurrence.
     */
    @SerializedName("recurrence")
    var recurrence: String? = null

    /**
     * The type of subscription.
     */
    @SerializedName("type")
    var type: String? = null

    /**
     * If the subscription should be a trial.
     */
    @SerializedName("trial")
    var trial: Boolean = false

    /**
     * Optional coupon code.
     */
    @SerializedName("couponCode")
    var couponCode: String? = null
}
