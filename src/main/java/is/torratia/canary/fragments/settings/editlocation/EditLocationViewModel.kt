/*
 * Derives the screen's state from locationId: each repository-backed LiveData is switchMapped on
 * it, so setting a new id swaps every source to that location. The owner source feeds
 * ownerIsCurrentCustomer by comparing user ids with the signed-in session. The device list and the
 * Subscription2 source pass through DeviceFilters.filterDevices to decide hasProDevices, and
 * canSubmit joins that flag with proMonitoringSetup.
 */
package `is`.torratia.canary.fragments.settings.editlocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import api.model.UserProfile
import api.model.UserSession
import app.api.models.Device
import app.billing.Subscription2
import app.devices.DeviceFilters
import app.devices.combineLatest
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.SiteRepository
import javax.inject.Inject

/**
 * Exposes a location's owner and pro-monitoring state for the location settings screen.
 */
class EditLocationViewModel @Inject constructor(
    private val locationRepository: PlaceRepository,
    private val deviceRepository: AlertRepository,
    private val subscriptionRepository: DeviceRepository,
    private val proMonSetupRepository: MediaRepository,
    private val customerRepository: SiteRepository
) : ViewModel() {

    /**
     * Set this first: switchMap runs its lambda only for emitted ids, so no source below gets a
     * value until an id arrives.
     */
    val locationId = MutableLiveData<Int>()

    private val locationFromDb = Transformations.switchMap(locationId) { locationRepository.getPlace(it) }
    private val locationOwner: LiveData<UserProfile> = Transformations.switchMap(locationId) { customerRepository.getSite(it) }
    private val activatedDevices: LiveData<List<Device>> = Transformations.switchMap(locationId) { deviceRepository.getAlertLog(it) }
    private val subscriptionFromDb: LiveData<Subscription2> = Transformations.switchMap(locationId) { subscriptionRepository.getDevice(it) }
    private val proDevices = DeviceFilters.filterDevices(activatedDevices, subscriptionFromDb)
    private val proMonitoringSetup = Transformations.switchMap(locationId) { proMonSetupRepository.isMediaAvailable(it) }

    /**
     * The session user is read each time an owner arrives, so a later change in session alone does
     * not re-run this.
     */
    val ownerIsCurrentCustomer: LiveData<Boolean> = Transformations.map(locationOwner) { it.userId == UserSession.getUser().userId }
    private val hasProDevices = Transformations.map(proDevices) { it.isNotEmpty() }

    /**
     * BothTrueCombiner turns a null from either side into false.
     */
    val canSubmit = proMonitoringSetup.combineLatest(hasProDevices, BothTrueCombiner)

    fun getOwnerFirstName(): String {
        // Returns "" until an owner has loaded, which needs a set locationId and an active
        // observer somewhere on ownerIsCurrentCustomer to keep locationOwner subscribed.
        val locationOwner = locationOwner.value ?: return ""
        return locationOwner.firstName
    }
}
