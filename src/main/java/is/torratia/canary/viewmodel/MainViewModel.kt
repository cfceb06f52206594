/*
 * Derives a place's lists and a set of status flags from one id posted to locationId. Most streams
 * switch to a new repository source for each id, while location keys the schedule and media-detail
 * lookups. The private flags are folded through nested combineLatest calls into anyActiveFlag. The
 * lazy properties build their chains only on first access.
 */
package `is`.torratia.canary.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.devices.combineLatest
import app.repository.AlertRepository
import app.repository.HistoryRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.SensorRepository
import app.repository.SiteRepository
import app.repository.SyncRepository
import javax.inject.Inject
import java.util.Date

class MainViewModel @Inject constructor(
        private val locationRepository: PlaceRepository,
        private val deviceRepository: AlertRepository,
        private val customerRepository: SiteRepository,
        private val proSettingsRepository: MediaRepository,
        private val proSchedulePauseRepository: SensorRepository,
        private val entryRepository: HistoryRepository,
        private val deviceTokenRepository: SyncRepository
) : ViewModel() {

    val locationId = MutableLiveData<Int>()

    val location = Transformations.switchMap(locationId) {
        locationRepository.getPlace(it)
    }

    val filterList = Transformations.switchMap(locationId) {
        // The id is ignored; each new id only re-subscribes to the same activeAlerts source.
        deviceRepository.activeAlerts
    }

    val refreshResults = Transformations.switchMap(locationId) {
        entryRepository.getHistoryDetails(it)
    }

    val customers = Transformations.switchMap(locationId) {
        customerRepository.getSites(it)
    }

    /**
     * This is a custom getter, so each read calls refresh() again instead of keeping one result.
     */
    val locationRefresh get() = deviceTokenRepository.refresh()

    private val proMonConfig = Transformations.switchMap(locationId) {
        proSettingsRepository.getMediaCount(it)
    }

    // Enabled and either not snoozed or the snooze has already ended
    private val monitoringEnabled = Transformations.map(proMonConfig) {
        // The current time is read only when the config emits, so an expired snooze does not flip
        // this flag until new data arrives.
        it?.enabled == true && (it?.snoozedUntil?.before(Date()) ?: true)
    }

    private val displayList = Transformations.switchMap(locationId) {
        proSchedulePauseRepository.getSensorReadings(it)
    }

    private val displayedActive = Transformations.map(displayList) { it.any { it.isActiveNow() } }

    private val monitoringSetup = Transformations.switchMap(locationId) {
        proSettingsRepository.isMediaAvailable(it)
    }

    /**
     * This is null when customersPresent is null, and the final combination treats that as false.
     */
    private val hasNoDevices = Transformations.map(location) { it.customersPresent?.isEmpty() }

    private val awayNotifyFlag: LiveData<Boolean> by lazy {
        val deviceSettings = Transformations.switchMap(location) {
            deviceRepository.getAlertSchedules(it.id, "away")
        }
        Transformations.map(deviceSettings) {
            it.any { it.sendPersonNotifications }
        }
    }

    val locationStatus = Transformations.switchMap(location) {
        proSettingsRepository.getMediaDetails(it.id)
    }

    private val pausedOrAwayFlag: LiveData<Boolean> by lazy {
        // Setup counts as true when unknown, but activity must be explicitly false. For example,
        // enabled=true, setup=null and active=false give true, while active=null gives false.
        combineLatest(combineLatest(monitoringEnabled, monitoringSetup) { enabled, setup -> enabled == true && (setup ?: true) }, displayedActive) { enabled, active -> enabled == true && (active?.not() ?: false) }
    }

    val anyActiveFlag: LiveData<Boolean> by lazy {
        // This is true only when all three flags are true; a null anywhere gives false.
        combineLatest(combineLatest(pausedOrAwayFlag, awayNotifyFlag) { a, b -> a == true && b == true }, hasNoDevices) { a, b -> a == true && b == true }
    }
}
