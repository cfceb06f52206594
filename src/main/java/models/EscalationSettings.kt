/*
 * Gson model for escalation: the user_enabled flag, an optional snoozed_until date, and an Int
 * escalation_delay defaulting to 0.
 */
package models

import com.google.gson.annotations.SerializedName

import java.util.Date

class EscalationSettings {
    @SerializedName("user_enabled")
    var enabled: Boolean = false

    @SerializedName("snoozed_until")
    var snoozedUntil: Date? = null

    @SerializedName("escalation_delay")
    var escalationDelay: Int = 0
}
