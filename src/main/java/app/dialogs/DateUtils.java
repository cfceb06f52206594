package app.dialogs;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the API sends them (UTC, "yyyy-MM-dd'T'HH:mm:ss") and as the screens show them.
 */
public class DateUtils {

    public static final String API_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /** Start of the free-membership promotion window; Selvi-Lin offers the promo URL inside it. */
    private static final long PROMO_START = 1635724800000L; // 2021-11-01T00:00:00Z
    private static final long PROMO_END = 1672531200000L;   // 2023-01-01T00:00:00Z

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static Date now() {
        return new Date();
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    public static Calendar newCalendar() {
        return getCalendar();
    }

    public static Calendar currentCalendar() {
        return getCalendar();
    }

    public static Calendar calendarInstance() {
        return getCalendar();
    }

    /** API form of a date, in UTC; null gives null. */
    public static String formatDate(Date date) {
        if (date == null) return null;
        return utc(API_FORMAT).format(date);
    }

    /** Parses the API form, with or without fractional seconds and zone; unparsable gives null. */
    public static Date parseDate(String text) {
        if (text == null || text.isEmpty()) return null;
        String plain = text.length() > 19 ? text.substring(0, 19) : text;
        try {
            return utc(API_FORMAT).parse(plain);
        } catch (ParseException e) {
            try {
                return utc("yyyy-MM-dd").parse(plain);
            } catch (ParseException ignored) {
                return null;
            }
        }
    }

    /** The local clock time, "hh:mm aa" (e.g. "09:30 PM"), the form ScheduleFilter.spansMidnight reads. */
    public static String formatTime(Date date) {
        if (date == null) return null;
        return new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(date);
    }

    /** Normalises a stored time ("9:30", "09:30:00") to zero-padded "HH:mm". */
    public static String formatTime(String time) {
        return normalizeTime(time);
    }

    public static String normalizeTime(String time) {
        if (time == null) return null;
        String[] parts = time.trim().split(":");
        if (parts.length < 2) return time;
        try {
            return String.format(Locale.US, "%02d:%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /** Today in the schedules' numbering: 0 Monday ... 6 Sunday (Calendar's Sunday = 1 gives 6). */
    public static int currentDayOfWeek() {
        return (getCalendar().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public static Date getTomorrow() {
        Calendar cal = getCalendar();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        return cal.getTime();
    }

    public static Date addMinutesToCurrentTime(int minutes) {
        Calendar cal = getCalendar();
        cal.add(Calendar.MINUTE, minutes);
        return cal.getTime();
    }

    public static boolean isNull(Date date) {
        return date == null || date.getTime() == 0;
    }

    public static boolean isExpired(Date date) {
        return date != null && date.before(now());
    }

    public static boolean isPast(Date date) {
        return isExpired(date);
    }

    public static boolean isUpcoming(Date date) {
        return date != null && date.after(now());
    }

    public static boolean isToday(Date date) {
        if (date == null) return false;
        Calendar day = getCalendar();
        day.setTime(date);
        Calendar today = getCalendar();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isPromoActive(Date date) {
        return date != null && date.getTime() >= PROMO_START && date.getTime() < PROMO_END;
    }

    /** A UTC date in the local zone for display, e.g. "Jan 5, 3:30 PM". */
    public static String utcDateToDisplayString(Date date) {
        if (date == null) return "";
        SimpleDateFormat format = new SimpleDateFormat("MMM d, h:mm a", Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }

    /** Timeline time: "3:30 PM" today, else "Jan 5, 3:30 PM". */
    public static String formatRelative(Date date) {
        if (date == null) return "";
        if (isToday(date)) {
            return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
        }
        return utcDateToDisplayString(date);
    }

    /** Timeline header: "Today", "Yesterday" or the long date. */
    public static String formatHeaderDate(Context context, Date date) {
        if (date == null) return "";
        if (isToday(date)) return "Today";
        Calendar yesterday = getCalendar();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar day = getCalendar();
        day.setTime(date);
        if (day.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday";
        }
        return format(context, date);
    }

    /** Long local date, e.g. "January 5, 2024"; null gives "". */
    public static String format(Context context, Date date) {
        if (date == null) return "";
        return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(date);
    }

    /** The certificate expiry the device reports, passed on in API form. */
    public static String formatExpiryDate(String expiry) {
        Date date = parseDate(expiry);
        return date == null ? expiry : formatDate(date);
    }

    public static String formatExpiryDate(Date expiry) {
        return formatDate(expiry);
    }
}
