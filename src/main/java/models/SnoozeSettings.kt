/*
 * Gson model pairing the user_enabled flag with an optional snoozed_until date.
 */
package models

import com.google.gson.annotations.SerializedName

import java.util.Date

class SnoozeSettings {
    @SerializedName("user_enabled")
    var enabled: Boolean = false

    @SerializedName("snoozed_until")
    var snoozedUntil: Date? = null
}
