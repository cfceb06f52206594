package app.api.model;

import app.dialogs.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Represents quiet hour schedules
 */
public class QuietHoursSchedule {

    @SerializedName("create_at")
    public Date createdAt;

    @SerializedName("day_of_week")
    public int dayOfWeek;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("id")
    public int id;

    @SerializedName("location")
    public String location;

    @SerializedName("start_time")
    public String startTime;

    /**
     * Creates a default QuietHoursSchedule that starts at 22:00 and ends at 06:00 local time
     *
     * @return default quiet hours schedule
     */
    public static QuietHoursSchedule createDefault() {
        QuietHoursSchedule result = new QuietHoursSchedule();
        // This offset includes daylight saving time at the current moment.
        long offset = TimeZone.getDefault().getOffset(new Date().getTime());
        // Subtracting the offset turns local 22:00 and 06:00 into UTC; at UTC+2 they become 20:00
        // and 04:00.
        int start = Math.floorMod(22 * 60 - (int) TimeUnit.MILLISECONDS.toMinutes(offset), 24 * 60);
        int end = Math.floorMod(6 * 60 - (int) TimeUnit.MILLISECONDS.toMinutes(offset), 24 * 60);
        result.startTime = String.format(Locale.ENGLISH, "%02d:%02d", start / 60, start % 60);
        result.endTime = String.format(Locale.ENGLISH, "%02d:%02d", end / 60, end % 60);
        return result;
    }

    /**
     * Converts a server time in UTC to local
     *
     * @param serverTime UTC time from server
     *
     * @return local time
     */
    private String toLocalTime(String serverTime) {

        // Expects HH:mm. Any parts after the minutes, such as seconds, are ignored.
        String[] split = serverTime.split(":");

        // Check for malformed server times
        if (split.length < 2) {
            // Fewer than two parts returns null; non-numeric parts still throw
            // NumberFormatException.
            return null;
        }

        TimeZone tz = TimeZone.getDefault();
        // This offset includes daylight saving time at the current moment.
        int dstOffset = (int) TimeUnit.MILLISECONDS.toMinutes((long) tz.getOffset(new Date().getTime()));
        // Integer division truncates toward zero, so a -330 minute offset gives -5 hours and -30
        // leftover minutes.
        int dstOffsetHours = dstOffset / 60;

        int hours = Integer.parseInt(split[0]);
        int minutes = Integer.parseInt(split[1]);

        hours += dstOffsetHours;
        // Leftover minutes keep the sign of the offset; e.g. 10:15 at UTC-5:30 gives hours 5 and
        // minutes -15, which become 04:45 below.
        minutes += dstOffset - (dstOffsetHours * 60);

        // Accommodate for offsets with minutes that change the hours value
        if (minutes < 0) {
            minutes += 60;
            hours -= 1;
        }
        if (minutes >= 60) {
            minutes -= 60;
            hours += 1;
        }
        // Wraps onto a 0-23 clock; no date is adjusted.
        if (hours < 0) {
            hours += 24;
        }
        if (hours >= 24) {
            hours -= 24;
        }

        // Only hour and minute are set, on the current date, before formatting.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hours);
        c.set(Calendar.MINUTE, minutes);

        return DateUtils.formatTime(c.getTime());
    }

    /**
     * Converts the server UTC end time to local
     *
     * @return local end time
     */
    public String getLocalEndTime() {
        return toLocalTime(endTime);
    }

    /**
     * Converts the server UTC start time to local
     *
     * @return local start time
     */
    public String getLocalStartTime() {
        return toLocalTime(startTime);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof QuietHoursSchedule)) {
            return false;
        }
        if (other == this) {
            return true;
        }

        QuietHoursSchedule c = (QuietHoursSchedule) other;

        // Only start and end times are compared, ignoring case. Id, day and location are not
        // compared, and a null time on the other object throws NullPointerException.
        if (!c.startTime.equalsIgnoreCase(this.startTime)) {
            return false;
        }

        return c.endTime.equalsIgnoreCase(this.endTime);
    }
}
