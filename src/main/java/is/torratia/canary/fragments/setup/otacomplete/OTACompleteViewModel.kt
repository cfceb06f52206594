/*
 * Holds the UUID of the device being updated and derives three loads from it through chained
 * switchMap: the device, then its location, then its subscription. Each new value of devicesUUID
 * reloads all three in order. fetchDevice is a separate fetch by resource URI, and the fragment
 * calls it to poll.
 */
package `is`.torratia.canary.fragments.setup.otacomplete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api.model.LocationModel
import app.api.models.Device
import app.billing.Subscription2
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.PlaceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import `is`.torratia.canary.util.AppUtils
import javax.inject.Inject

@HiltViewModel
class OTACompleteViewModel @Inject constructor(
    private val repository: AlertRepository,
    private val locationRepository: PlaceRepository,
    private val subscriptionRepository: DeviceRepository,
) : ViewModel() {

    val devicesUUID = MutableLiveData<String>()

    /**
     * switchMap stops observing the old source when the UUID changes, so only the detail for the
     * latest UUID is delivered.
     */
    val device: LiveData<Device> = Transformations.switchMap(devicesUUID) {
        repository.getAlertDetail(it)
    }

    val location: LiveData<LocationModel> = Transformations.switchMap(device) {
        locationRepository.getPlace(it.locationCode)
    }

    val subscription: LiveData<Subscription2> = Transformations.switchMap(location) {
        subscriptionRepository.getDevice(it.id)
    }

    /**
     * Reads devicesUUID at call time, so the URI uses the UUID that was last written, possibly by
     * the previous poll.
     */
    fun fetchDevice(): LiveData<Result<Device>> {
        val resourceUri = AppUtils.buildResourceUri("/v1/devices/", devicesUUID.value)
        return repository.getAlertSettings(resourceUri)
    }
}
