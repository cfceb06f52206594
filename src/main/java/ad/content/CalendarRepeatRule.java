package ad.content;

import app.ads.utility.JsonUtilsKt;
import app.ads.utility.Result;

import com.draratix.android.sdk.utility.DraraTixLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rule describing how a calendar event is to be repeated.
 *
 * @property frequency The frequency of the calendar event.
 * @property interval The interval between each repeat of the calendar event.
 * @property expires The date the calendar event expires.
 * @property daysInWeek The days in the week the calendar event is to be repeated.
 * @property daysInMonth The days in the month the calendar event is to be repeated.
 * @property daysInYear The days in the year the calendar event is to be repeated.
 * @property monthsInYear The months in the year the calendar event is to be repeated.
 */
public final class CalendarRepeatRule {

    public final String frequency;

    public final short interval;

    public final String expires;

    public final short[] daysInWeek;

    public final short[] daysInMonth;

    public final short[] daysInYear;

    public final short[] monthsInYear;

    /**
     * The arrays are stored as given, without copying. The parser passes empty arrays, never null,
     * for absent fields.
     */
    public CalendarRepeatRule(String frequency,
                              short interval,
                              String expires,
                              String exceptionDates,
                              short[] daysInWeek,
                              short[] daysInMonth,
                              short[] daysInYear,
                              short[] weeksInMonth,
                              short[] monthsInYear) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(daysInWeek, "daysInWeek");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(daysInMonth, "daysInMonth");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(daysInYear, "daysInYear");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weeksInMonth, "weeksInMonth");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(monthsInYear, "monthsInYear");

        this.frequency = frequency;
        this.interval = interval;
        this.expires = expires;
        this.daysInWeek = daysInWeek;
        this.daysInMonth = daysInMonth;
        this.daysInYear = daysInYear;
        this.monthsInYear = monthsInYear;
    }

    public static final CalendarRepeatRuleParser PARSER = new CalendarRepeatRuleParser();

//region Parsers

    /**
     * Parser helper for parsing a [CalendarRepeatRule] JSON object to [CalendarRepeatRule].
     */
    public static final class CalendarRepeatRuleParser {

        /**
         * Parse the calendar repeat rule from the JSON string provided.
         *
         * @param jsonString The JSON string representation of the calendar repeat rule object.
         * @return a result object representing the parse result.
         */
        public final Result<CalendarRepeatRule> parse(String jsonString) {
            Result<CalendarRepeatRule> result;

            // Only a null string fails here. Malformed JSON fails in the catch below, but missing
            // fields still succeed with nulls and empty arrays.
            if (jsonString == null) {
                result = new Result.Failure("Calendar repeat rule JSON is null", 0, null);
            } else {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    final String frequency = JsonUtilsKt.getStringOrNull(json, "frequency");
                    // A missing or non-numeric interval gives NaN, which casts to 0. Fractions are
                    // truncated, for example 2.9 becomes 2. Out-of-range values wrap through int,
                    // for example 70000 becomes 4464.
                    final short interval = (short) json.optDouble("interval");
                    final String expires = JsonUtilsKt.getStringOrNull(json, "expires");
                    final String exceptionDates = JsonUtilsKt.getStringOrNull(json, "exceptionDates");
                    final short[] daysInWeek = parseShortArray(json.optJSONArray("daysInWeek"));
                    final short[] daysInMonth = parseShortArray(json.optJSONArray("daysInMonth"));
                    final short[] daysInYear = parseShortArray(json.optJSONArray("daysInYear"));
                    final short[] weeksInMonth = parseShortArray(json.optJSONArray("weeksInMonth"));
                    final short[] monthsInYear = parseShortArray(json.optJSONArray("monthsInYear"));

                    final CalendarRepeatRule calendarRepeatRule = new CalendarRepeatRule(
                            frequency,
                            interval,
                            expires,
                            exceptionDates,
                            daysInWeek,
                            daysInMonth,
                            daysInYear,
                            weeksInMonth,
                            monthsInYear);

                    result = new Result.Success<>(calendarRepeatRule);
                } catch (JSONException e) {
                    result = new Result.Failure("Exception parsing calendar repeat rule.", 0, e);
                }
            }

            return result;
        }

        /**
         * A null array gives an empty result. If any element cannot be read as a number, the whole
         * array becomes empty rather than partly filled.
         */
        public final short[] parseShortArray(JSONArray jsonArray) {
            if (jsonArray == null) {
                return new short[0];
            }

            short[] result = new short[0];

            try {
                int items = jsonArray.length();
                result = new short[items];

                for (int i = 0; i < items; i++) {
                    // Each value is narrowed to short with the same truncation and wrapping as
                    // interval.
                    result[i] = (short) jsonArray.getDouble(i);
                }
            } catch (JSONException e) {
                DraraTixLog.e("Exception parsing JSON array");
                result = new short[0];
            }

            return result;
        }
    }

//endregion
}
