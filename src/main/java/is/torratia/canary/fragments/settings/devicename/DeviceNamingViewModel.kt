/*
 * Holds the device UUID for the naming screen and turns it into LiveData for the device details
 * and for saving a new name through AlertRepository.
 */
package `is`.torratia.canary.fragments.settings.devicename

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api.models.Device
import app.repository.AlertRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DeviceNamingViewModel @Inject constructor(
    private val repository: AlertRepository
) : ViewModel() {

    val devicesUUID = MutableLiveData<String>()

    /**
     * switchMap queries getAlertDetail again each time a new UUID is set, and emits nothing until
     * one is.
     */
    val device: LiveData<Device> = Transformations.switchMap(devicesUUID) {
        repository.getAlertDetail(it)
    }

    /**
     * Without a UUID it returns LiveData that already holds a failure, so the caller's onFailure
     * path runs and no repository call is made.
     */
    fun saveName(name: String): LiveData<Result<Device>> =
        devicesUUID.value?.let { repository.getAlertSetting(it, name) }
            ?: MutableLiveData(Result.failure(NullPointerException()))
}
