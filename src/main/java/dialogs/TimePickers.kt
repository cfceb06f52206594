package dialogs

import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Time pickers for server times: the time is given and returned as UTC "HH:mm" (as
 * QuietHoursSchedule stores it), and shown in the picker as local time (the current offset, as
 * QuietHoursSchedule shows it).
 */
object TimePickers {

    fun pickTime(utcTime: String, context: Context, onPicked: (String) -> Unit) {
        pickTimeWithTitle(utcTime, context, null, onPicked)
    }

    fun pickTimeWithTitle(utcTime: String, context: Context, title: String?, onPicked: (String) -> Unit) {
        val offset = TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()).toInt()
        val split = utcTime.split(":")
        // An empty or malformed time starts the picker at local midnight.
        val utcMinutes = if (split.size >= 2) split[0].toIntOrNull()?.times(60)?.plus(split[1].toIntOrNull() ?: 0) else null
        val local = Math.floorMod((utcMinutes ?: -offset) + offset, 24 * 60)
        val dialog = TimePickerDialog(context, { _, hour, minute ->
            val utc = Math.floorMod(hour * 60 + minute - offset, 24 * 60)
            onPicked(String.format(Locale.ENGLISH, "%02d:%02d", utc / 60, utc % 60))
        }, local / 60, local % 60, DateFormat.is24HourFormat(context))
        if (title != null) dialog.setTitle(title)
        dialog.show()
    }
}
