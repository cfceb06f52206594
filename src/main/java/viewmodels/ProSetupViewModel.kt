package viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository2.ProSetupRepositoryImpl
import `is`.torratia.canary.fragments.promonitoring.MuteDuration
import models.AlarmEvent
import services.database.ProMonitoringDatabaseService

/**
 * The location's pro-monitoring alarm session, as AlarmSyncTask last stored it: BaseActivity's
 * emergency banner asks whether the alarm needs escalation.
 */
class ProSetupViewModel(private val context: Context) : ViewModel() {

    /** The location's current alarm, or null without one. */
    fun fetchDeviceInfo(locationId: Int): LiveData<AlarmEvent> {
        val session = MutableLiveData<AlarmEvent>()
        ProMonitoringDatabaseService.getProMonitoringStatus(context, locationId, session)
        return session
    }

    private val repository by lazy { ProSetupRepositoryImpl.getInstance(context) }

    /** Dismisses the alarm (no emergency); the alarm as the server then holds it. */
    fun fetchStatus(locationId: Int, alarmId: Int) = repository.getMediaSummary(locationId, alarmId)

    /** Escalates the alarm to the monitoring centre; the alarm as the server then holds it. */
    fun fetchSchedule(locationId: Int, alarmId: Int) = repository.getMediaThumbnails(locationId, alarmId)

    /** Snoozes monitoring of the location for the chosen time; the new settings. */
    fun loadUserSelection(selection: MuteDuration, locationId: Int) = repository.getMediaFeed(selection, locationId)
}
