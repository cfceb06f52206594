/*
 * Turns a device UUID into live device, location and subscription data for the free-trial screen.
 * Setting deviceUuid triggers getAlertDetail, and each emitted device triggers getPlace with its
 * locationCode. getSubscriptionResult reads the current device snapshot and queries getDeviceState
 * by that location code.
 */
package `is`.torratia.canary.fragments.setup.freetrial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.billing.Subscription2
import javax.inject.Inject
import app.api.model.LocationModel
import app.api.models.Device
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.PlaceRepository

class StartFreeMembershipViewModel
@Inject
constructor(
    private val deviceRepository: AlertRepository,
    private val locationRepository: PlaceRepository,
    private val subscriptionRepository: DeviceRepository,
) : ViewModel() {
  val deviceUuid = MutableLiveData<String>()

  val device: LiveData<Device> = Transformations.switchMap(deviceUuid, ::loadDevice)

  val location: LiveData<LocationModel> = Transformations.switchMap(device, ::loadLocation)

  private fun loadDevice(uuid: String): LiveData<Device> = deviceRepository.getAlertDetail(uuid)

  private fun loadLocation(device: Device): LiveData<LocationModel> =
      locationRepository.getPlace(device.locationCode)

  fun getSubscriptionResult(): LiveData<Result<Subscription2>> {
    // If no device has loaded yet, this returns an already-failed result instead of querying, so
    // the caller sees a null subscription.
    val deviceValue = device.value ?: return MutableLiveData(Result.failure(NullPointerException()))
    return subscriptionRepository.getDeviceState(deviceValue.locationCode)
  }
}
