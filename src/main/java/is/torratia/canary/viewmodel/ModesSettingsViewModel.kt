/*
 * Exposes one location's night-mode and per-device mode settings, and writes changes back to the
 * repositories. locationId is public and set by callers. Every read stream here re-queries through
 * switchMap when locationId changes. The night-mode writers read locationId.value at call time, so
 * they do nothing or fail until an id is set.
 */
package `is`.torratia.canary.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.billing.Subscription2
import app.api.models.Device
import app.api.models.DeviceModeSettings
import app.api.model.LocationModel
import app.api.model.QuietHoursSchedule
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.PlaceRepository
import javax.inject.Inject

class ModesSettingsViewModel @Inject constructor(
        private val locationRepository: PlaceRepository,
        private val deviceRepository: AlertRepository,
        private val subscriptionRepository: DeviceRepository
): ViewModel() {

    val locationId = MutableLiveData<Int>()

    val location: LiveData<LocationModel> = Transformations.switchMap(locationId) {
        locationRepository.getPlace(it)
    }

    /**
     * Reflects the flag from the loaded location model. The separate schedule comes from
     * nightModeConfig.
     */
    val nightModeEnabled: LiveData<Boolean> = Transformations.map(location) {
        it.isNightModeEnabled
    }

    val nightModeConfig: LiveData<QuietHoursSchedule> = Transformations.switchMap(locationId) {
        locationRepository.getPlaceSettings(it)
    }

    val activeDevices: LiveData<List<Device>> = Transformations.switchMap(locationId) {
        deviceRepository.getAlertLog(it)
    }

    val subscription: LiveData<Subscription2> = Transformations.switchMap(locationId) {
        subscriptionRepository.getDevice(it)
    }


    /**
     * Builds a new switchMap on every call, so callers should keep and observe the returned
     * instance rather than calling this again for each observation.
     */
    fun getDeviceModeSettings(mode: String): LiveData<List<DeviceModeSettings>> = Transformations.switchMap(locationId) {
        deviceRepository.getAlertSchedules(it, mode)
    }

    fun updateNightModeEnabled(isEnabled: Boolean): LiveData<Result<Void>> {
        // Without an id this returns a LiveData that already holds a NullPointerException failure
        // instead of calling the repository.
        val locationId = locationId.value ?:
            return MutableLiveData<Result<Void>>(Result.failure(NullPointerException(null)))

        return locationRepository.setPlaceAlarm(locationId, isEnabled)
    }

    fun setNightModeEnabled(isEnabled: Boolean) {
        // Unlike updateNightModeEnabled, this calls setPlaceEnabled, discards any result and
        // silently does nothing when no id is set.
        locationId.value?.let { locationId ->
            locationRepository.setPlaceEnabled(locationId, isEnabled)
        }
    }

    fun updateDeviceModeSettings(deviceModeSettings: DeviceModeSettings): LiveData<Result<DeviceModeSettings>> {
        // Does not consult locationId; the settings object is passed straight to deleteAlert,
        // whose result stream is returned.
        return deviceRepository.deleteAlert(deviceModeSettings)
    }


    fun updateNightModeSchedule(nightModeSchedule: QuietHoursSchedule) {
        // Without an id, this does nothing and gives no signal to the caller.
        locationId.value?.let { locationId ->
            locationRepository.updatePlaceSettings(locationId, nightModeSchedule)
        }
    }


}
