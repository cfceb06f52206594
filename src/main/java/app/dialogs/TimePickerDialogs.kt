package app.dialogs

import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The pause scheduler's time picker. Schedule times travel as UTC "HH:mm" (ScheduleFilter's start
 * and end); the picker shows them in local time and hands back the picked time as UTC "HH:mm".
 */
object TimePickerDialogs {

    interface TimeSelectionCallback {
        fun onTimeSelected(time: String)
    }

    @JvmStatic
    fun showTimePicker(utcTime: String, context: Context, callback: TimeSelectionCallback): TimePickerDialog {
        val offset = TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()).toInt()
        val parts = utcTime.split(":")
        // An unset time ("null") opens at 09:00 local.
        val utcMinutes = if (parts.size >= 2 && parts[0].toIntOrNull() != null) parts[0].toInt() * 60 + (parts[1].take(2).toIntOrNull() ?: 0) else 9 * 60 - offset
        val local = Math.floorMod(utcMinutes + offset, 24 * 60)
        val dialog = TimePickerDialog(context, { _, hour, minute ->
            val utc = Math.floorMod(hour * 60 + minute - offset, 24 * 60)
            callback.onTimeSelected(String.format(Locale.ENGLISH, "%02d:%02d", utc / 60, utc % 60))
        }, local / 60, local % 60, DateFormat.is24HourFormat(context))
        dialog.show()
        return dialog
    }
}
