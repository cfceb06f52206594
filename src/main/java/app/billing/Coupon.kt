/*
 * Gson-mapped coupon whose code and amount both arrive as plain strings.
 */
package app.billing

import com.google.gson.annotations.SerializedName

class Coupon {
    @SerializedName("code")
    var code: String = ""

    @SerializedName("amount")
    var amount: String = ""
}
