/*
 * Gson model holding one customer_id, 0 when the key is absent.
 */
package models

import com.google.gson.annotations.SerializedName

class CustomerRef {
    @SerializedName("customer_id")
    var customerId: Int = 0
}
