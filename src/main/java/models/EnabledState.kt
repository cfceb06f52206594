/*
 * Gson model holding one user_enabled flag, false unless set.
 */
package models

import com.google.gson.annotations.SerializedName

class EnabledState {
    @SerializedName("user_enabled")
    var enabled: Boolean = false
}
