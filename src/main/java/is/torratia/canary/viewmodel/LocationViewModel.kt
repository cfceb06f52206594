/*
 * Exposes LiveData for one place, driven by the id posted to locationId. Each switchMap moves to a
 * new repository source whenever the id changes. location feeds locationOwner, and isOwner
 * compares that owner with the session user read at construction. The subscription and alert-log
 * streams are merged with combineLatest into flags, so nothing appears until locationId is set and
 * the results are observed.
 */
package `is`.torratia.canary.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import api.model.UserSession
import app.billing.Subscription2
import app.devices.combineLatest
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.PlaceRepository
import app.repository.SiteRepository
import app.repository2.CustomerRepositoryImpl
import app.repository2.DeviceRepositoryImpl
import app.repository2.LocationRepositoryImpl
import app.repository2.SubscriptionRepositoryImpl
import javax.inject.Inject

class LocationViewModel @Inject constructor(
        private val locationRepository: PlaceRepository,
        private val deviceRepository: AlertRepository,
        private val subscriptionRepository: DeviceRepository,
        private val customerRepository: SiteRepository
) : ViewModel() {

    /**
     * This is the only input: each new value restarts every id-based switchMap chain below.
     */
    val locationId = MutableLiveData<Int>()

    val location = Transformations.switchMap(locationId) {
        locationRepository.getPlace(it)
    }

    val locations = locationRepository.getPlaces()

    val customer = UserSession.getUser()

    val activatedDevices = Transformations.switchMap(locationId) {
        deviceRepository.getAlertLog(it)
    }

    val subscription = Transformations.switchMap(locationId) {
        subscriptionRepository.getDevice(it)
    }

    val customers = Transformations.switchMap(locationId) {
        customerRepository.getSites(it)
    }

    /**
     * This is keyed on the loaded place's own id, so it waits for location to emit rather than
     * following locationId directly.
     */
    val locationOwner = Transformations.switchMap(location) {
        customerRepository.getSite(it.id)
    }

    val isOwner = Transformations.map(locationOwner) { it != null && it.userId == customer.userId }

    /**
     * A null device list gives false. For example, with two devices of which the subscription
     * enables one, the result is true.
     */
    val awayWithoutDevices = combineLatest(subscription, activatedDevices) { sub, devices ->
        devices?.any { device -> sub?.isAppEmergencyCallsEnabled(device.uuid) == true } ?: false
    }

    /**
     * This is true only for a non-null, empty device list together with a subscription reporting
     * no service profiles; missing data on either side yields false.
     */
    private val awayFlag = combineLatest(subscription, activatedDevices) { sub, devices ->
        devices?.isEmpty() == true && sub?.hasNoServiceProfiles() == true
    }

    /**
     * A null from either side counts as false.
     */
    val awayAndOwner = combineLatest(awayFlag, isOwner) { a, b -> a == true && b == true }

    fun locationCustomer(id: Int) = customerRepository.getSiteStatus(id)

    // Uses the last service profile whose type is one of the base subscription types
    fun getPromoSubscription(promoCode: String) =
            Transformations.switchMap(subscription) { sub ->
                sub.currentServiceProfiles
                        ?.filter {
                            Subscription2.membershipTypes.contains(it.type)
                        }
                        ?.lastOrNull()
                        ?.subscriptionId
                        ?.let {
                            // When no profile matches, the chain yields null, so the result is
                            // backed by no source and emits nothing.
                            subscriptionRepository.pairDevice(sub.locationId, promoCode, it)
                        }
            }

    constructor(context: Context) : this(
            LocationRepositoryImpl.getInstance(context),
            DeviceRepositoryImpl(context),
            SubscriptionRepositoryImpl(context),
            CustomerRepositoryImpl.getInstance(context)
    )
}
