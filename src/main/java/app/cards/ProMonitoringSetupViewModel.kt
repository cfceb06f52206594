/*
 * Keeps the location id in a LiveData and derives the location's config, its escalation settings
 * and its schedule list from it through switchMap, so posting a new id reloads the config and the
 * settings. The snooze date is read from the settings. pauseUntil writes a new date into the
 * current settings object and reposts that object, so date observers see the change. isActive
 * compares the loaded location with the current user, using only the value already present.
 */
package app.cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import api.model.UserSession
import app.api.model.LocationModel
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.SensorRepository
import `is`.torratia.canary.fragments.promonitoring.MuteDuration
import java.util.ArrayList
import java.util.Date
import models.EscalationSettings
import models.Schedule

open class ProMonitoringSetupViewModel(val locationId: Int,
                                  private val locationRepository: PlaceRepository,
                                  private val proMonSetupRepository: MediaRepository,
                                  private val proSchedulePauseRepository: SensorRepository) : ViewModel() {

    private val locationLiveData = MutableLiveData<Int>(locationId)

    private val locationConfigLiveData = Transformations.switchMap(locationLiveData) { locationId ->
        locationRepository.getPlace(locationId!!)
    }

    private val proMonConfig: MediatorLiveData<EscalationSettings> by lazy {
        MediatorLiveData<EscalationSettings>().apply {
            addSource(Transformations.switchMap(locationLiveData) { locationId ->
                proMonSetupRepository.getMediaHistory(locationId!!)
            }) { result ->
                if (result.isSuccess) {
                    val config = result.getOrThrow()
                    value = config
                }
            }
        }
    }

    val displayList: MediatorLiveData<List<Schedule>> by lazy {
        MediatorLiveData<List<Schedule>>().apply {
            value = ArrayList()
            // Always loads the schedules of the location this view model was created for
            addSource(Transformations.switchMap(locationLiveData) {
                proSchedulePauseRepository.getSensors(locationId)
            }) { updatedListResult ->
                val updatedList = updatedListResult.getOrNull() ?: ArrayList()
                val sensorReadings = proSchedulePauseRepository.toSensorReadings(updatedList)
                value = sensorReadings
            }
        }
    }

    private val snoozedUntilLiveData: LiveData<Date?> = Transformations.map(proMonConfig) { e -> e.snoozedUntil }

    fun getLocationConfig(): LiveData<LocationModel> {
        return locationConfigLiveData
    }

    fun getLocationLiveData(): MutableLiveData<Int> {
        return locationLiveData
    }

    fun getSnoozedUntilLiveData(): LiveData<Date?> {
        return snoozedUntilLiveData
    }

    val isActive: Boolean
        get() = locationConfigLiveData.value?.matchesCustomer(UserSession.getUser()) ?: false

    fun setLocationId(locationId: Int) {
        // postValue delivers the new id later on the main thread, so the derived data does not
        // change during this call.
        locationLiveData.postValue(locationId)
    }

    fun pauseUntil(until: Date, selection: MuteDuration) {
        proMonSetupRepository.getMediaFeed(selection, locationId)
        // If no settings have loaded yet, only the repository call above runs and the snooze date
        // stays unchanged.
        proMonConfig.value?.apply {
            snoozedUntil = until
            proMonConfig.postValue(this)
        }
    }
}
