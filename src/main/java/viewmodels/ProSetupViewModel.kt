package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.repository.MediaRepository
import `is`.torratia.canary.fragments.promonitoring.MuteDuration
import models.AlarmEvent

/**
 * The location's pro-monitoring alarm session: the current alarm (BaseActivity's emergency
 * banner, watch live), and the user's answers to it: dismiss, escalate ("send help") and snooze.
 */
class ProSetupViewModel(private val repository: MediaRepository) : ViewModel() {

    /** The location's current alarm, or null without one. */
    fun fetchDeviceInfo(locationId: Int): LiveData<AlarmEvent> = repository.getMediaDetails(locationId)

    /** Dismisses the alarm, then reloads it. */
    fun fetchStatus(locationId: Int, alarmId: Int) = repository.getMediaSummary(locationId, alarmId)

    /** Escalates the alarm (help is sent), then reloads it. */
    fun fetchSchedule(locationId: Int, alarmId: Int) = repository.getMediaThumbnails(locationId, alarmId)

    /** Snoozes monitoring for the chosen duration; the result holds snoozedUntil. */
    fun loadUserSelection(selection: MuteDuration, locationId: Int) = repository.getMediaFeed(selection, locationId)
}
