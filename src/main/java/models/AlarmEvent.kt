/*
 * Gson-mapped alarm event with a nullable timestamp for each stage and logic built on them.
 * getEventTypes derives EscalationType labels from escalated, resolvedBy, dispatched, closed and
 * resolved; needsEscalation combines those labels with isAwaitingResponse and secondsSinceResolved
 * against the default Timeouts value.
 */
package models

import android.content.Context

import com.google.gson.annotations.SerializedName

import `is`.torratia.canary.util.Timeouts

import `is`.torratia.canary.viewmodel.EscalationType

import api.model.UserProfile

import app.dialogs.DateUtils

import services.database.CustomerDatabaseService

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class AlarmEvent {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("location_id")
    var locationId: Int = 0

    @SerializedName("device_id")
    var deviceId: String? = null

    @SerializedName("device_uuid")
    var deviceUuid: String? = null

    @SerializedName("created")
    var created: Date? = null

    @SerializedName("resolved")
    var resolved: Date? = null

    @SerializedName("escalated")
    var escalated: Boolean = false

    @SerializedName("verification_requested")
    var verificationRequested: Date? = null

    @SerializedName("dispatched")
    var dispatched: Date? = null

    @SerializedName("closed")
    var closed: Date? = null

    @SerializedName("entry_id")
    var entryId: String? = null

    @SerializedName("alarm_id")
    var alarmId: String? = null

    @SerializedName("resolved_by")
    var resolvedBy: Int = 0

    @SerializedName("user_received")
    var userReceived: Date? = null

    @SerializedName("user_reviewed")
    var userReviewed: Date? = null

    /**
     * True only when resolved is set, fewer seconds than the default timeout have passed since it,
     * and the event is EVENT_ESCALATED or is AUTO_ESCALATED and still awaiting response.
     */
    fun needsEscalation(): Boolean {
        val types = getEventTypes()
        val timeout = Timeouts.Timeout.DEFAULT.value()
        val pending = isAwaitingResponse() && types.contains(EscalationType.AUTO_ESCALATED)
        val confirmed = types.contains(EscalationType.EVENT_ESCALATED)
        // The resolved null test comes before secondsSinceResolved, so the && short-circuit keeps
        // that call from running on a null date.
        return (pending || confirmed) && resolved != null && secondsSinceResolved() < timeout
    }

    /**
     * A list can hold several types; e.g. escalated with resolvedBy 0, dispatched and closed
     * yields AUTO_ESCALATED, AUTHORITIES_NOTIFIED and EVENT_CLOSED.
     */
    fun getEventTypes(): List<EscalationType> {
        val types = ArrayList<EscalationType>()
        if (escalated && resolvedBy != 0) {
            types.add(EscalationType.EVENT_ESCALATED)
        }
        if (escalated && resolvedBy == 0) {
            types.add(EscalationType.AUTO_ESCALATED)
        }
        if (dispatched != null) {
            types.add(EscalationType.AUTHORITIES_NOTIFIED)
        }
        // EVENT_DISMISSED needs not escalated, closed, resolved and a nonzero resolvedBy; every
        // other closed event gets EVENT_CLOSED, so the two never appear together.
        if (!escalated && closed != null && resolved != null && resolvedBy != 0) {
            types.add(EscalationType.EVENT_DISMISSED)
        } else if (closed != null) {
            types.add(EscalationType.EVENT_CLOSED)
        }
        return types
    }

    /**
     * Milliseconds from resolved to DateUtils.now(), truncated to whole seconds; negative when
     * resolved is later than now.
     */
    fun secondsSinceResolved(): Int {
        val resolvedCal = DateUtils.newCalendar()
        resolvedCal.time = resolved

        val nowCal = Calendar.getInstance()
        nowCal.time = DateUtils.now()

        val delta = nowCal.time.time - resolvedCal.time.time
        return TimeUnit.MILLISECONDS.toSeconds(delta).toInt()
    }

    /**
     * True while closed is null and more than 10 seconds have passed since created; a null created
     * counts as epoch 0 and so passes the age test.
     */
    fun isAwaitingResponse(): Boolean {
        val now = Date()
        val createdTime = created?.time ?: 0L
        return now.time - createdTime > TimeUnit.SECONDS.toMillis(10) && closed == null
    }

    fun resolvedByCustomer(context: Context): UserProfile? =
        CustomerDatabaseService.loadCustomer(context, resolvedBy)
}
