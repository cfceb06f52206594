/*
 * Gson model with two flags from the keys user_enabled and active, both false by default.
 */
package models

import com.google.gson.annotations.SerializedName

class ActivationState {
    @SerializedName("user_enabled")
    var enabled: Boolean = false

    @SerializedName("active")
    var active: Boolean = false
}
