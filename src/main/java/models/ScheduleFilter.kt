/*
 * Gson model of one schedule rule for a single day, with start and end stored as UTC HH:mm
 * strings. getLocalStartTime and getLocalEndTime shift them into the device zone through
 * toLocalTime, and spansMidnight parses those local results to see whether the end falls at or
 * before the start. createDefault sets both ends to 09:00 local expressed in UTC.
 */
package models

import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import app.dialogs.DateUtils

class ScheduleFilter {
    @SerializedName("id")
    var scheduleId: Int = 0

    @SerializedName("location")
    var locationId: Int? = null

    @SerializedName("day")
    var day: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("start")
    var startTime: String? = null

    @SerializedName("end")
    var endTime: String? = null

    @SerializedName("expires")
    var expires: String? = null

    @SerializedName("repeats")
    var repeats: Boolean? = false

    @SerializedName("disabled")
    var disabled: Boolean? = false
    /**
     * Converts a UTC time string to a local time string
     */
    private fun toLocalTime(time: String): String? {
        val parts = time.split(":".toRegex()).toTypedArray()
        if (parts.size < 2) return null
        val (hour, minute) = parts

        val offset = TimeZone.getDefault().getOffset(Date().time).toLong()
        val diff = TimeUnit.MILLISECONDS.toMinutes(offset).toInt()
        val extra = diff / 60

        var hourVal = hour.toInt() + extra
        var minVal = minute.toInt() + (diff - extra * 60)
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

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourVal)
        calendar.set(Calendar.MINUTE, minVal)
        return DateUtils.formatTime(calendar.time)
    }

    /**
     * Parsing expects DateUtils.formatTime output in "hh:mm aa" for the default locale; a null
     * local time or a ParseException gives false. Equal ends count as spanning, as in
     * createDefault's identical times.
     */
    fun spansMidnight(): Boolean {
        try {
            val format = SimpleDateFormat("hh:mm aa", Locale.getDefault())
            val localStart = format.parse(getLocalStartTime() ?: return false)
            val localEnd = format.parse(getLocalEndTime() ?: return false)
            return localEnd.before(localStart) || localEnd == localStart
        } catch (ignored: ParseException) { }

        return false
    }

    fun getLocalEndTime(): String? {
        // toString turns a null endTime into the text "null", which has no colon, so toLocalTime
        // returns null instead of throwing.
        return toLocalTime(endTime.toString())
    }

    fun getLocalStartTime(): String? {
        return toLocalTime(startTime.toString())
    }

    companion object {
        fun createDefault(): ScheduleFilter {
            val filter = ScheduleFilter()
            val offset = TimeZone.getDefault().getOffset(Date().time).toLong()

            // Both ends are 09:00 local, written as UTC clock times; for example, an offset of +2h gives
            // "07:00" and -5h gives "14:00".
            val utcMinutes = Math.floorMod(9 * 60 - TimeUnit.MILLISECONDS.toMinutes(offset).toInt(), 24 * 60)
            // Locale.ENGLISH fixes Western digits whatever the device locale; other fields keep
            // their defaults.
            filter.startTime = String.format(
                Locale.ENGLISH, "%02d:%02d", utcMinutes / 60, utcMinutes % 60)
            filter.endTime = String.format(
                Locale.ENGLISH, "%02d:%02d", utcMinutes / 60, utcMinutes % 60)

            return filter
        }
    }
}
