package `is`.torratia.canary.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dialogs.DateUtils
import java.util.Calendar

/**
 * One page of the timeline's week calendar: the seven days (Sunday first) of the week that lies
 * weeksAgo weeks before this one. Days older than the plan's timeline length (in hours), and days
 * after today, are dimmed.
 */
class CalenderWeekFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val week = LinearLayout(requireContext()).apply { orientation = LinearLayout.HORIZONTAL }
        val day = DateUtils.getCalendar()
        day.firstDayOfWeek = Calendar.SUNDAY
        day[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        day.add(Calendar.WEEK_OF_YEAR, -args.getInt("weeksAgo"))
        val oldest = DateUtils.getCalendar().apply { add(Calendar.HOUR, -args.getInt("timelineHours")) }
        val now = DateUtils.getCalendar()
        for (i in 0 until 7) {
            val inTimeline = !day.before(oldest) || isSameDay(day, oldest)
            week.addView(TextView(requireContext()).apply {
                text = day[Calendar.DAY_OF_MONTH].toString()
                gravity = Gravity.CENTER
                isEnabled = inTimeline && !day.after(now)
                alpha = if (isEnabled) 1f else 0.4f
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return week
    }

    private fun isSameDay(a: Calendar, b: Calendar) =
        a[Calendar.YEAR] == b[Calendar.YEAR] && a[Calendar.DAY_OF_YEAR] == b[Calendar.DAY_OF_YEAR]

    companion object {
        /** [isFirst] marks the pager's first (oldest) page. */
        @JvmStatic
        fun newInstance(weeksAgo: Int, timelineHours: Int, isFirst: Boolean): CalenderWeekFragment {
            return CalenderWeekFragment().apply {
                arguments = Bundle().apply {
                    putInt("weeksAgo", weeksAgo)
                    putInt("timelineHours", timelineHours)
                    putBoolean("isFirst", isFirst)
                }
            }
        }
    }
}
