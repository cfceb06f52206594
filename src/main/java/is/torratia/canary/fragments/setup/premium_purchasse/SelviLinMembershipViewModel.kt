/*
 * Looks up a device and its place from a UUID through chained switchMaps. Each new devicesUUID
 * value asks AlertRepository for the device, and each new device asks PlaceRepository for the
 * place matching its locationCode. subscriptionState is built on each read from the current
 * location's id, so it depends on the location already being loaded.
 */
package `is`.torratia.canary.fragments.setup.premium_purchasse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.billing.Subscription2
import dagger.hilt.android.lifecycle.HiltViewModel
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.PlaceRepository
import api.model.UserSession
import javax.inject.Inject

@HiltViewModel
class SelviLinMembershipViewModel @Inject constructor(
    val repository: AlertRepository,
    private val locationRepository: PlaceRepository,
    private val subscriptionRepository: DeviceRepository,
) : ViewModel() {

    val devicesUUID = MutableLiveData<String>()

    val helper = UserSession.getUser()

    val device = Transformations.switchMap(devicesUUID) {
        repository.getAlertDetail(it)
    }

    val location = Transformations.switchMap(device) {
        locationRepository.getPlace(it.locationCode)
    }

    val subscriptionState: LiveData<Result<Subscription2>>
        get() {
            // When no location is loaded yet, this returns a LiveData already holding a failure
            // that wraps NullPointerException, and the repository is not queried.
            val location = location.value ?: return MutableLiveData<Result<Subscription2>>(Result.failure(NullPointerException()))
            return subscriptionRepository.getDeviceState(location.id)
        }
}
