package app.billing

import com.google.gson.annotations.SerializedName

/**
 * Both fields stay null until set, and Gson leaves null fields out of the JSON by default.
 */
class CouponRequest {
    /**
     * The coupon code.
     */
    @SerializedName("couponCode")
    var couponCode: String? = null

    /**
     * The subscription to apply the coupon code to.
     */
    @SerializedName("subscriptionId")
    var subscriptionId: String? = null
}
