/*
 * Provides LiveData for a membership upsell screen, driven by two inputs the caller sets:
 * deviceUuid and locationId. Each new locationId swaps, through switchMap, the sources for the
 * location, its subscription, its owner and its activated devices, while deviceUuid swaps the
 * single device source. combineLatest pairs the device list with the subscription to find
 * uncovered devices, and pairs the owner with the current customer to get ownerMatches.
 * getSubscriptionResult reads locationId at call time, so it needs locationId set first.
 */
package `is`.torratia.canary.fragments.upsell

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.billing.Subscription2
import api.model.UserProfile
import app.api.models.Device
import `is`.torratia.canary.R
import app.devices.combineLatest
import app.api.model.LocationModel
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.PlaceRepository
import app.repository.SiteRepository
import javax.inject.Inject

class MembershipUpsellViewModel @Inject constructor(
    deviceRepository: AlertRepository,
    locationRepository: PlaceRepository,
    private val subscriptionRepository: DeviceRepository,
    customerRepository: SiteRepository
) : ViewModel() {
    /**
     * Each new value replaces the device source, and the previous source stops feeding device.
     */
    val deviceUuid = MutableLiveData<String>()
    /**
     * Feeds four switchMaps, so none of location, subscription, locationOwner or activatedDevices
     * emits until this holds a value.
     */
    val locationId = MutableLiveData<Int>()

    val location = locationId.switchMap { loadLocation(locationRepository, it) }
    /**
     * Not keyed by any input, so it is requested once when the view model is built.
     */
    val customer = customerRepository.getCurrentSite()
    val device = deviceUuid.switchMap { loadDevicesByUuid(deviceRepository, it) }
    /**
     * Goes through an instance method because only subscriptionRepository is kept as a property;
     * the other repositories reach the companion helpers as arguments.
     */
    val subscription = locationId.switchMap { loadSubscription(it) }
    val locationOwner = locationId.switchMap { loadLocationOwner(customerRepository, it) }
    val activatedDevices = locationId.switchMap { loadActivatedDevices(deviceRepository, it) }

    // Keeps only the devices the subscription has no active profile for; empty while either side is missing
    val devicesNeedingUpsell = activatedDevices.combineLatest(subscription) { devices, plan ->
        devices?.filter { plan != null && !plan.hasActiveProfileForDevice(it.uuid) } ?: emptyList()
    }

    // Keeps only the devices the subscription has no membership for; empty while either side is missing
    val devicesWithoutProduct = activatedDevices.combineLatest(subscription) { devices, plan ->
        devices?.filter { plan != null && !plan.hasMembershipForDevice(it.serialNumber) } ?: emptyList()
    }

    /**
     * Kotlin's == on nullable values makes this true when both userIds are null, for example when
     * neither owner nor customer has a value.
     */
    val ownerMatches = locationOwner.combineLatest(customer) { owner, customer ->
        owner?.userId == customer?.userId
    }

    /**
     * Returns a new mapped LiveData on each call, formatted with the given context's resources, so
     * callers should keep and reuse the result.
     */
    fun ownerName(context: Context) = locationOwner.map { formatOwnerName(context, it) }

    // Emits a failure when no location has been selected yet
    fun getSubscriptionResult(): LiveData<Result<Subscription2>> {
        // Takes a snapshot, so later changes to locationId do not affect the returned LiveData.
        val locationId = locationId.value
        // Wraps the failure in an already-set LiveData, so observers get it at once without a
        // repository call.
        return if (locationId == null) MutableLiveData(Result.failure(NullPointerException()))
        else subscriptionRepository.getDeviceState(locationId)
    }

    /**
     * Helpers take the repository as a parameter because the constructor parameters other than
     * subscriptionRepository are not stored as properties.
     */
    companion object {
        private fun loadLocationOwner(
            customerRepository: SiteRepository,
            locationId: Int
        ): LiveData<UserProfile> = customerRepository.getSite(locationId)

        private fun loadLocation(
            locationRepository: PlaceRepository,
            locationId: Int
        ): LiveData<LocationModel> = locationRepository.getPlace(locationId)

        private fun loadDevicesByUuid(
            deviceRepository: AlertRepository,
            uuid: String
        ): LiveData<Device> = deviceRepository.getAlertDetail(uuid)

        private fun loadActivatedDevices(
            deviceRepository: AlertRepository,
            locationId: Int
        ): LiveData<List<Device>> = deviceRepository.getAlertLog(locationId)

        private fun formatOwnerName(context: Context, userProfile: UserProfile): String {
            // Inserts the profile's fullName into the owner-name string resource.
            return context.resources.getString(R.string.membership_upsell_owner_name, userProfile.fullName)
        }
    }

    private fun loadSubscription(locationId: Int): LiveData<Subscription2> =
        subscriptionRepository.getDevice(locationId)
}
