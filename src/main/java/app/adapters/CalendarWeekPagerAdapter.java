/*
 * Pages through calendar weeks, one fragment per week, reaching back as far as the subscription's
 * timeline length allows. setTimeframe stores the subscription, and the page count is then
 * recomputed in notifyDataSetChanged. getItem numbers pages backwards, so the first page gets the
 * largest week offset and the last page gets offset 0.
 */
package app.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.billing.Subscription2;
import app.dialogs.DateUtils;

import is.torratia.canary.fragments.CalenderWeekFragment;

import java.util.Calendar;
import java.util.Date;

public class CalendarWeekPagerAdapter extends FragmentStatePagerAdapter {

    public Subscription2 timeframe;
    public int weekCount;

    public CalendarWeekPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CalenderWeekFragment getItem(int position) {
        // Offsets run backwards: with 3 weeks, positions 0, 1 and 2 get 2, 1 and 0, and only
        // position 0 gets a true flag.
        return CalenderWeekFragment.newInstance(getCount() - 1 - position, timeframe.getMaxTimelineLength(), position == 0);
    }

    @Override
    public int getCount() {
        return weekCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager recreate every page after a change, since the
        // count and the offsets shift together.
        return POSITION_NONE;
    }

    /**
     * Returns true when no timeframe was set before or the timeline length changed. The finally
     * block stores the new value and recounts even if the comparison throws.
     */
    public boolean setTimeframe(Subscription2 timeframe) {
        boolean differs;
        try{
            differs = (this.timeframe == null) || (this.timeframe.getMaxTimelineLength() != timeframe.getMaxTimelineLength());
        }finally {
            this.timeframe = timeframe;
            notifyDataSetChanged();
        }
        return differs;
    }

    @Override
    public void notifyDataSetChanged() {
        if (timeframe == null) {
            weekCount = 0;
            super.notifyDataSetChanged();
            return;
        }

        // Moves the calendar to the start of the current week: Sunday, with hour, minute and
        // second set to zero.
        Calendar cal = DateUtils.getCalendar();
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());

        Date firstDow = cal.getTime();
        // Example: with the week starting on Sunday and tomorrow four days later, excess is three
        // days.
        Date tomorrow = DateUtils.getTomorrow();

        // 86400000 ms is one day
        long excess = ((tomorrow.getTime() - firstDow.getTime()) - 86400000L);
        // timeline length is in hours
        double timeframeLength = (timeframe.getMaxTimelineLength() * 60.0 * 60.0 * 1000.0);

        // A timeline shorter than the part of this week already past fits in a single page.
        if (timeframeLength < excess) {
            weekCount = 1;
            super.notifyDataSetChanged();
            return;
        }

        // One page for the current week plus one per started week of timeline. For 200 hours
        // (720,000,000 ms), one subtraction leaves 115,200,000 and a second goes negative, so
        // weekCount is 3.
        weekCount = 1;
        while (timeframeLength > 0) {
            // one week in milliseconds
            timeframeLength -= 6.048E08;
            weekCount++;
        }

        // Days past this week plus the leftover overshoot in days: 3 days of excess and a leftover
        // of minus 4 days give 3 + 4 = 7, so one page is dropped.
        if (Math.abs(excess / 86400000L) + Math.abs(timeframeLength / 8.64E07) == 7) {
            weekCount--;
        }

        super.notifyDataSetChanged();
    }
}
