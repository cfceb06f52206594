package viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
}
