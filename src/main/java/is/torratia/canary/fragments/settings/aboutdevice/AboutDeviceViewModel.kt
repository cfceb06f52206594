/*
 * Turns a device uuid written by the screen into LiveData holding that device's details, loaded
 * from the alert repository.
 */
package `is`.torratia.canary.fragments.settings.aboutdevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api.models.Device
import javax.inject.Inject
import app.repository.AlertRepository

class AboutDeviceViewModel @Inject constructor(private val repository: AlertRepository) : ViewModel()  {

    val devicesUUID: MutableLiveData<String> = MutableLiveData()

    /**
     * Each new uuid switches the source to a fresh getAlertDetail query, and updates from the
     * previous query stop.
     */
    val device: LiveData<Device> = Transformations.switchMap(devicesUUID) { uuid ->
        repository.getAlertDetail(uuid)
    }
}
