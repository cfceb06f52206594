/*
 * Gson model holding only an optional snoozed_until date.
 */
package models

import com.google.gson.annotations.SerializedName

import java.util.Date

class SnoozeState {
    @SerializedName("snoozed_until")
    var snoozedUntil: Date? = null
}
