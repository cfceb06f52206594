/*
 * Extends the monitoring setup view model with pause state and per-day pause schedule editing for
 * one location. The inherited schedule list (displayList) is mapped to a paused flag, which
 * pausedStatus republishes. The inherited snoozed-until date is turned into text for the user.
 * Each pause, resume or load call passes its arguments to the sensor repository and returns that
 * repository's LiveData. pauseSelectedDays merges several per-day saves into one result.
 */
package app.cards

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import app.dialogs.DateUtils
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.SensorRepository
import `is`.torratia.canary.R
import java.util.ArrayList
import java.util.Date
import models.Schedule
import models.ScheduleFilter

class PausedMonitoringViewModel(private val context: Context,
                                locationId: Int,
                                private val locationRepository: PlaceRepository,
                                private val proMonSetupRepository: MediaRepository,
                                private val proSchedulePauseRepository: SensorRepository) :
    ProMonitoringSetupViewModel(locationId, locationRepository, proMonSetupRepository,
            proSchedulePauseRepository) {

    // True when there are schedules and none of them is enabled
    private val isTemporarilyPaused: LiveData<Boolean>  = Transformations.map(displayList) { list ->
        val allDisplayed = displayList.value ?: ArrayList()
        // An empty or not yet loaded list counts as not paused, so a location with no schedules is
        // never reported as paused.
        if (allDisplayed.isEmpty()) {
            false
        } else {
            // Yields true only when no schedule is enabled; a null disabled value on any schedule
            // checked before the first enabled one throws.
            allDisplayed.firstOrNull { !it.disabled!! }?.disabled != false
        }
    }

    val pausedStatus: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(isTemporarilyPaused) {
                // A null from the mapped source is published as false, so observers always get a
                // non-null flag; the mediator is only built on first access.
                value = isTemporarilyPaused.value ?: false
            }
        }
    }

    private val pausedUntilText: LiveData<String> by lazy {
        Transformations.map(getSnoozedUntilLiveData()) { pausedUntil ->
            if (pausedUntil == null || !pausedUntil.after(Date())) {
                return@map ""
            }

            val text = context.getString(R.string.monitoring_paused_until)
            // The display date is lowercased and inserted into the resource template with
            // String.format.
            return@map text.format(DateUtils.utcDateToDisplayString(pausedUntil).toLowerCase())
        }
    }

    val temporarilyPausedUntilText: LiveData<String> = pausedUntilText

    fun loadPauseSchedules(locationId: Int): LiveData<Result<List<ScheduleFilter>>> {
        return proSchedulePauseRepository.getSensors(locationId!!)
    }

    // Emits once every day has been saved, or as soon as one of the saves fails
    fun pauseSelectedDays(selectedDays: List<Int>, filterName: String, start: String, end: String,
                          enabled: Boolean, hasNotifications: Boolean): LiveData<Result<Void?>> {
        val pauseSaveResponseResult = MediatorLiveData<Result<Void?>>()
        // Counts down once per response. With an empty selectedDays no source is added, so the
        // returned LiveData never emits. Each save uses this view model's locationId, not a
        // parameter.
        var saveCount = selectedDays.size
        var failed = false
        for (day in selectedDays)
            pauseSaveResponseResult.addSource(pauseDay(locationId, day, filterName, start, end, enabled, hasNotifications)) { response ->
                saveCount--
                if (!failed && (saveCount == 0 || response.isFailure)) {
                    failed = response.isFailure
                    pauseSaveResponseResult.value = if (response.isSuccess) Result.success(null)
                    else Result.failure(response.exceptionOrNull() ?: Throwable())
                }
            }
        return pauseSaveResponseResult
    }

    fun pauseDay(locationId: Int, dayOfWeek: Int, name: String, start: String,
                 end: String, enabled: Boolean, hasNotifications: Boolean): LiveData<Result<ScheduleFilter>> {
        return proSchedulePauseRepository.updateSensor(locationId, dayOfWeek, name, start, end, enabled, hasNotifications)
    }

    fun pauseNamedRange(locationId: Int, filterId: Int, radius: Int?, name: String?, start: String?, end: String?,
                        enabled: Boolean, notifications: Boolean): LiveData<Result<ScheduleFilter>> {
        // A null name, start or end is sent as an empty string.
        return proSchedulePauseRepository.createSensor(locationId, filterId, radius, name.orEmpty(), start.orEmpty(), end.orEmpty(), enabled, notifications)
    }

    fun resumeDay(locationId: Int, dayOfWeek: Int): LiveData<Result<Void>> {
        return proSchedulePauseRepository.deleteSensor(locationId!!, dayOfWeek!!)
    }

    fun loadDisplayList(): MediatorLiveData<List<Schedule>> {
        return MediatorLiveData<List<Schedule>>().apply {
            value = ArrayList()
            addSource(loadPauseSchedules(locationId)) { response ->
                value = response.getOrNull()?.let {
                    proSchedulePauseRepository.toSensorReadings(it)
                }
            }
        }
    }
}
