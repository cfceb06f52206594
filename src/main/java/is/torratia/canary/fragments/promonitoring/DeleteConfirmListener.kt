/*
 * Runs once the user confirms a delete. It records an analytics event and passes every id of the
 * schedule at the captured position to the fragment's removeSchedule. It then removes that row
 * from the fragment's internal schedules list and redraws the adapter.
 */
package `is`.torratia.canary.fragments.promonitoring

import adapters.ScheduleAdapter
import app.analytics.SnowplowTracker
import callbacks.ActionCallback

/**
 * Deletes the schedule at [position] once the user has confirmed.
 */
class DeleteConfirmListener(private val fragment: PauseProMonitoringFragment,
                            private val position: Int,
                            private val adapter: ScheduleAdapter) : ActionCallback {
    override fun onAction() {
        SnowplowTracker.trackCategoryEvent(
            "service_scheduler",
            "pm_schedule_delete_confirm",
            value = fragment.locationId
        )

        val schedule = fragment.schedules[position]
        val scheduleIds = schedule.ids
        if (!scheduleIds.isNullOrEmpty()) {
            scheduleIds.forEach {
                PauseProMonitoringFragment.removeSchedule(
                    fragment,
                    fragment.locationId,
                    it
                )
            }
        }

        // The row is removed at once, without waiting for the removal responses.
        fragment.schedules.removeAt(position)
        adapter.notifyDataSetChanged()
    }
}
