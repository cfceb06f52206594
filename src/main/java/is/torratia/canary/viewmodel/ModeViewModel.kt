/*
 * Builds the display flags for a location's modes screen from one location id. setLocationId
 * writes the id, and each repository-backed stream here re-queries through switchMap, either from
 * that id or from the loaded location model. Those streams are mapped to booleans and merged with
 * combineWith into canUseProModes, proUpsellVisible and proBannerVisible. The write methods read
 * the current id or location value, so they reach a repository only after a location is set or
 * loaded; otherwise they return an already-failed result.
 */
package `is`.torratia.canary.viewmodel

import api.model.UserProfile
import api.model.UserSession
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.billing.Subscription2
import app.api.models.Device
import app.devices.DeviceFilters
import app.devices.combineLatest as combineWith
import app.api.model.LocationModel
import models.EscalationSettings
import models.Schedule
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.SensorRepository
import app.repository.SiteRepository
import javax.inject.Inject
import java.util.Date

class ModeViewModel @Inject constructor(
        private val locationRepository: PlaceRepository,
        private val deviceRepository: AlertRepository,
        private val subscriptionRepository: DeviceRepository,
        private val proSettingsRepository: MediaRepository,
        private val customerRepository: SiteRepository,
        private val proSchedulePauseRepository: SensorRepository): ViewModel() {


    private val locationId = MutableLiveData<Int>()
    val monitoringSetup: LiveData<Boolean> = Transformations.switchMap(locationId) {
        proSettingsRepository.isMediaAvailable(it)
    }


    /**
     * Lazy because it reads location, which is declared further down; Kotlin initializes
     * properties in declaration order, so an eager switchMap here would receive a null source.
     */
    val awayNotifications: LiveData<Boolean> by lazy {
        Transformations.map(Transformations.switchMap(location) {
            deviceRepository.getAlertSchedules(it.id, "away")
        }) {
            // if all devices aren't notifying, return false
            it.any { mode -> mode.sendPersonNotifications == true }
        }
    }


    val location: LiveData<LocationModel> = Transformations.switchMap(locationId) {
        locationRepository.getPlace(it)
    }

    val locationOwner: LiveData<UserProfile> = Transformations.switchMap(locationId) {
        customerRepository.getSite(it)
    }

    private val proMonitoringConfig: LiveData<EscalationSettings> = Transformations.switchMap(locationId) {
        proSettingsRepository.getMediaCount(it)
    }

    private val displayList: LiveData<List<Schedule>> =
            Transformations.switchMap(locationId) { proSchedulePauseRepository.getSensorReadings(it) }

    private val currentlyActive: LiveData<Boolean> =
            Transformations.map(displayList) { scheduleList ->
                scheduleList.any { it.isActiveNow() }
            }


    // the Pro banner is only shown while the location has no modes
    private val locationModesEmpty: LiveData<Boolean?> = Transformations.map(location) {
        // A null customersPresent yields null here, and proBannerVisible treats that null as
        // false.
        it.customersPresent?.isEmpty()
    }

    private val proDevices: LiveData<List<Device>> = Transformations.switchMap(location) {
        deviceRepository.getAlertLog(it.id)
    }

    private val proSubscription: LiveData<Subscription2> = Transformations.switchMap(location) {
        subscriptionRepository.getDevice(it.id)
    }

    private val proDevicesAndSubscription: LiveData<List<Device>> =
            DeviceFilters.filterDevices(proDevices, proSubscription)

    private val hasProDevices: LiveData<Boolean> =
            Transformations.map(proDevicesAndSubscription) { it?.isNotEmpty() ?: false }


    /**
     * Elvis binds tighter than &&, so this is (enabled or false) && (snooze already past, or true
     * when there is no snooze). A snoozedUntil in the future gives false. Date() is read only when
     * a new config arrives, so passing the snooze time alone does not re-emit.
     */
    private val proMonitoringActive: LiveData<Boolean> = Transformations.map(proMonitoringConfig) {
        it?.enabled ?: false && it?.snoozedUntil?.before(Date()) ?: true
    }

    /**
     * Both inputs must be true; a missing value on either side counts as false.
     */
    val canUseProModes: LiveData<Boolean> = hasProDevices.combineWith(location) { hasDevices, locationModel ->
        hasDevices ?: false && locationModel?.isUnitedStates ?: false
    }

    val proUpsellVisible: LiveData<Boolean> by lazy {
        // A null setup counts as set up. The result is true only while monitoring is active and no
        // schedule from displayList is active now; a null currentlyActive gives false.
        proMonitoringActive
                .combineWith(monitoringSetup) { active, setup ->
                    active ?: false && setup ?: true
                }.combineWith(currentlyActive) { visible, active ->
                    visible ?: false && active == false
                }
    }

    val proBannerVisible: LiveData<Boolean> by lazy {
        // The banner needs all three inputs true: upsell visible, away notifications on and
        // locationModesEmpty true, with null treated as false throughout.
        proUpsellVisible.combineWith(awayNotifications) { upsell, away ->
                    upsell ?: false && away ?: false
                }.combineWith(locationModesEmpty) { visible, modesEmpty ->
                    visible ?: false && modesEmpty ?: false
                }
    }







    val ownerFirstName: String
        get() {
            // Reads the current value without observing it, so it returns the empty string until
            // locationOwner has an active observer and has loaded.
            val owner = locationOwner.value ?: return ""
            return owner.firstName
        }

    fun updateMonitoringConfig(isActive: Boolean): MutableLiveData<Result<EscalationSettings>> {
        return locationId.value?.let {
            // The flag is inverted before it is sent: isActive true passes false to
            // setMediaEnabled.
            proSettingsRepository.setMediaEnabled(it, !isActive)
        } ?: MutableLiveData<Result<EscalationSettings>>(Result.failure(Throwable("")))
    }

    fun setLocationId(locationId: Int) {
        // Each switchMap built on locationId re-runs its repository query for the new id, and the
        // streams built on location follow once that model loads.
        this.locationId.value = locationId
    }

    fun setMode(mode: String, enabled: Boolean): LiveData<Result<Void>> {
        // Keys off the loaded location model rather than locationId, so a call made before the
        // place has loaded fails even when an id is set.
        return location.value?.let {
            locationRepository.renamePlace(it.id, mode, enabled)
        } ?: MutableLiveData<Result<Void>>(Result.failure(Throwable("")))
    }

    val isLocationArmed: Boolean
        get() = location.value?.matchesCustomer(UserSession.getUser()) == true

}
