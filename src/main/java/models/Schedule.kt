/*
 * Schedule grouping ids and weekday numbers with start and end clock strings held in UTC.
 * toLocalTime shifts those strings by the device's current zone offset for display, isActiveNow
 * checks today's weekday and compares the current UTC HH:mm against normalized bounds, and
 * fromScheduleFilter builds a one-day Schedule from a ScheduleFilter.
 */
package models

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import app.dialogs.DateUtils

class Schedule {
    var ids: List<Int> = ArrayList()
    var days: List<Int> = ArrayList()
    var locationId: Int? = null
    var dayNames: String? = null
    var name: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var expires: String? = null
    var unrestricted: Boolean? = false
    var disabled: Boolean? = false

    /**
     * Converts a UTC time string to a local time string
     */
    private fun toLocalTime(time: String?): String? {
        // time must be non-null because of !!; a string without a colon returns null, and only the
        // first two parts are read, so "08:30:00" keeps hour and minute.
        val parts = time!!.split(":".toRegex()).toTypedArray()
        if (parts.size < 2) return null
        val (hour, minute) = parts

        // The offset is taken for the current instant, so daylight saving applies as of now rather
        // than as of any schedule date.
        val offset = TimeZone.getDefault().getOffset(Date().time).toLong()
        val diff = TimeUnit.MILLISECONDS.toMinutes(offset).toInt()
        // Integer division truncates toward zero, so +330 minutes gives extra 5 and 30 leftover
        // minutes, while -330 gives -5 and -30.
        val extra = diff / 60

        var hourVal = hour.toInt() + extra
        var minVal = minute.toInt() + (diff - extra * 60)
        // Carry between minutes and hours; e.g. UTC 23:45 at +5:30 gives 28:75, then 29:15, then
        // wraps to 05:15.
        if (minVal < 0) {
            minVal += 60
            hourVal -= 1
        }
        if (minVal >= 60) {
            minVal -= 60
            hourVal += 1
        }
        if (hourVal < 0) hourVal += 24
        if (hourVal >= 24) hourVal -= 24

        // Only hour and minute are set on today's calendar, and DateUtils.formatTime decides the
        // output pattern.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourVal)
        calendar.set(Calendar.MINUTE, minVal)
        return DateUtils.formatTime(calendar.time)
    }

    fun getLocalEndTime(): String? = toLocalTime(endTime)

    fun getLocalStartTime(): String? = toLocalTime(startTime)

    fun isActiveNow(): Boolean {
        val today = DateUtils.currentDayOfWeek()
        if (!days.contains(today)) {
            return false
        }

        val normalizedStart = DateUtils.normalizeTime(startTime)
        val normalizedEnd = DateUtils.normalizeTime(endTime)
        // The when branches compare strings, which order as clock times only if
        // DateUtils.normalizeTime yields this same zero-padded HH:mm form.
        val currentTime = SimpleDateFormat("HH:mm", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date())

        // Both ends match exactly; the last two branches treat an end before the start as crossing
        // midnight and match times after the start or before the end.
        return when {
            normalizedStart == currentTime -> true
            normalizedEnd == currentTime -> true
            // With start equal to end, only that exact minute matches; e.g. 09:00 to 09:00 is
            // active at 09:00 alone.
            currentTime > normalizedStart && currentTime < normalizedEnd -> true
            normalizedEnd < normalizedStart && currentTime > normalizedStart -> true
            normalizedEnd < normalizedStart && currentTime < normalizedEnd -> true
            else -> false
        }
    }

    companion object {
        /**
         * Builds a Schedule with exactly one id and one day; a null expires marks it unrestricted,
         * otherwise unrestricted keeps its false default.
         */
        fun fromScheduleFilter(base: ScheduleFilter): Schedule {
            val schedule = Schedule()
            schedule.disabled = base.disabled
            schedule.locationId = base.locationId
            schedule.startTime = base.startTime
            schedule.endTime = base.endTime
            schedule.expires = base.expires
            schedule.name = base.name
            if (base.expires == null) {
                schedule.unrestricted = true
            }
            val ids = ArrayList<Int>()
            ids.add(base.scheduleId)
            ids.sort()

            val days = ArrayList<Int>()
            days.add(base.day)
            days.sort()
            schedule.ids = ids
            schedule.days = days
            schedule.dayNames = joinDayNames(days)
            return schedule
        }

        fun joinDayNames(days: List<Int>): String =
            days.map(::dayNameOf).joinToString()

        /**
         * Sets DAY_OF_WEEK to day + 2 under Calendar's Sunday-is-1 numbering, so day 0 gives
         * Monday's short localized name; joinDayNames joins these with ", ".
         */
        fun dayNameOf(day: Int): String = DateUtils.newCalendar().apply {
            set(Calendar.DAY_OF_WEEK, day + 2)
        }.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
    }
}
