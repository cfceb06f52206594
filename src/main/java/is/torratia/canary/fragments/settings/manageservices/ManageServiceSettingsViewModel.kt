/*
 * Exposes LiveData for a manage-services settings screen, covering one location chosen by writing
 * locationID: linking eligibility, pro monitoring enabled and paused state, schedule pauses, the
 * location owner and status text. Most streams are switchMaps on locationID, so a new ID swaps in
 * that location's repository sources. Derived flags are built with MediatorLiveData or
 * combineLatest over those streams, and several of them are lazy. toggleProMonPause writes the new
 * state to the repository and also edits and reposts the cached config, so dependent streams
 * refresh without a reload. Getters that take a Context build a fresh LiveData on each call.
 */
package `is`.torratia.canary.fragments.settings.manageservices

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import `is`.torratia.canary.R
import app.api.model.LocationModel
import app.api.models.Device
import app.billing.Subscription2
import app.devices.DeviceFilters
import app.devices.combineLatest
import app.dialogs.DateUtils
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.SensorRepository
import app.repository.SiteRepository
import models.EscalationSettings
import models.Schedule
import models.ScheduleFilter
import api.model.CustomerSettings
import api.model.UserProfile
import java.util.Date
import javax.inject.Inject

class ManageServiceSettingsViewModel @Inject
constructor(private val locationRepository: PlaceRepository, private val deviceRepository: AlertRepository, private val subscriptionRepository: DeviceRepository, private val proMonSetupRepository: MediaRepository, private val proSchedulePauseRepository: SensorRepository, private val customerRepository: SiteRepository) : ViewModel() {
    // Nothing location-specific emits until this is set, and posting a new ID makes every
    // switchMap below reload from the repositories for that location.
    val locationID = MutableLiveData<Int>()
    private val location = Transformations.switchMap(locationID, this::getLocationFor)
    private val subscriptionEnabled: LiveData<Boolean> = Transformations.switchMap(locationID, this::getSubscriptionEnabledFor)
    val subscription: LiveData<Subscription2> = Transformations.switchMap(locationID, this::getPausableSourceFor)
    val currentCustomer: LiveData<UserProfile> = customerRepository.getCurrentSite()
    private val availableForLinking: LiveData<Boolean> = Transformations.map(subscription) { obj: Subscription2 -> obj.hasPremiumServiceProfile() }
    // Blocked only when the membership flag and the premium-profile flag are both false; a null
    // passed to the combiner keeps this false, so blocked and allowed can both be false at once.
    val linkingBlocked: LiveData<Boolean?> = combineLatest(subscriptionEnabled, availableForLinking, BothFalseCombiner)
    // Allowed when either flag is true; for example, membership false and premium true gives
    // allowed true and blocked false.
    val linkingAllowed: LiveData<Boolean?> = combineLatest(subscriptionEnabled, availableForLinking, AnyTrueCombiner)
    val isUnitedStates: LiveData<Boolean> = Transformations.map(location) { currentLocation: LocationModel -> currentLocation.isUnitedStates }
    val isUnitedStatesLocation: LiveData<Boolean> = Transformations.map(location) { currentLocation: LocationModel -> currentLocation.isUnitedStates }
    val safeTrekConnected: LiveData<Boolean?> = Transformations.map(customerRepository.getSettings()) { settings: CustomerSettings -> settings.safetrekConnected }
    val locationOwner = Transformations.switchMap(locationID, this::getLocationOwnerFor)
    private val activatedDevices = Transformations.switchMap(locationID, this::getActivatedDevices)
    // The empty-or-not state of this filtered list drives linkableState, pausableState and
    // canToggleProMon.
    private val devicesWithSubscription: LiveData<List<Device>> = DeviceFilters.filterDevices(activatedDevices, subscription)
    // Recomputed from the current values of both sources whenever either one emits, and stays
    // false until both have a value; it is true for a US location with an empty filtered device
    // list.
    val linkableState: MediatorLiveData<Boolean> by lazy {
        val state = MediatorLiveData<Boolean>()
        state.addSource(location) { _ ->
            state.value = isSubscribedWithoutLocations(location, devicesWithSubscription)
        }
        state.addSource(devicesWithSubscription) { deviceList ->
            state.value = isSubscribedWithoutLocations(location, devicesWithSubscription)
        }
        state
    }
    val hasProMonDevice: LiveData<Boolean> = Transformations.map(subscription) { h -> h.proMonitoringProfile != null }
    // Same pattern as linkableState with the device test inverted: it is true for a US location
    // with at least one filtered device.
    val pausableState: MediatorLiveData<Boolean> by lazy {
        val state = MediatorLiveData<Boolean>()
        state.addSource(location) { _ ->
            state.value = isProMonPending(location, devicesWithSubscription)
        }
        state.addSource(devicesWithSubscription) { _ ->
            state.value = isProMonPending(location, devicesWithSubscription)
        }
        state
    }
    // Holds the last successful media-history result; failed results are dropped, so the previous
    // config stays in place, and toggleProMonPause also edits and reposts this value.
    private val proMonConfig: MediatorLiveData<EscalationSettings> by lazy {
        val state = MediatorLiveData<EscalationSettings>()
        val mediaHistory = Transformations.switchMap(locationID) { proMonSetupRepository.getMediaHistory(it) }
        state.addSource(mediaHistory) { result ->
            if (result.isSuccess) {
                state.value = result.getOrThrow()
            }
        }
        state
    }
    // Enabled and not snoozed until a time in the future.
    private val proMonEnabled: LiveData<Boolean> = Transformations.map(proMonConfig) { object_ ->
        if (object_ == null) {
            false
        } else if (object_.enabled) {
            // No snooze, or one that has already passed, counts as enabled; a snoozedUntil one
            // hour ahead gives false, and this is only recomputed when proMonConfig emits, not as
            // time passes.
            object_.snoozedUntil?.before(Date()) ?: true
        } else {
            false
        }
    }
    private val displayList = Transformations.switchMap(locationID, this::getDisplayListForLocation)
    // The first schedule that is active at the moment displayList emits, or null; it is not
    // re-evaluated as the clock moves.
    private val schedulePauseActive = Transformations.map(displayList) { this.findActiveEvent(it) }
    private val hasSchedulePause: LiveData<Boolean> = Transformations.map(schedulePauseActive) { this.hasSchedulePauseEvent(it) }
    // True while monitoring is enabled, set up and no schedule pause is active.
    val pausedState: MediatorLiveData<Boolean> by lazy {
        // The lazy initialiser is needed because proMonSetupIncomplete is declared further down.
        // Built eagerly, it would be read before assignment.
        val state = MediatorLiveData<Boolean>()
        // A missing proMonSetupIncomplete value is read as true, so the result stays false until
        // that source emits.
        state.addSource(proMonEnabled) { _ -> state.value = proMonEnabled.value == true && !(proMonSetupIncomplete.value ?: true) && !(hasSchedulePause.value ?: false) }
        state.addSource(proMonSetupIncomplete) { _ -> state.value = proMonEnabled.value == true && !(proMonSetupIncomplete.value ?: true) && !(hasSchedulePause.value ?: false) }
        state.addSource(hasSchedulePause) { _ -> state.value = proMonEnabled.value == true && !(proMonSetupIncomplete.value ?: true) && !(hasSchedulePause.value ?: false) }
        state
    }
    val proMonSetupIncomplete: LiveData<Boolean> = Transformations.switchMap(locationID, this::getSetupIncompleteFor)
    private val snoozedUntil: LiveData<Date?> = Transformations.map(proMonConfig) { config: EscalationSettings -> this.getSnoozedUntilDate(config) }
    // Compares the location owner's userId with the current customer's; see
    // SameLocationIdComparator for how nulls are handled.
    val sameLocationOwner: LiveData<Boolean> = combineLatest(locationOwner, currentCustomer, SameLocationIdComparator)
    // The inner combine requires a pro monitoring profile and an empty filtered device list, and
    // the outer one also requires a matching owner.
    val canToggleProMon: LiveData<Boolean?> = combineLatest(combineLatest(subscription, devicesWithSubscription, SubscriptionNoDevicesCombiner), sameLocationOwner, BothTrueCombiner)

    private fun getLocationFor(integer: Int): LiveData<LocationModel> {
        return locationRepository.getPlace(integer)
    }

    // A failed device-state load maps to false through isSubscriptionActive.
    private fun getSubscriptionEnabledFor(integer: Int): LiveData<Boolean> {
        return Transformations.map(subscriptionRepository.getDeviceState(integer)) { result -> isSubscriptionActive(result) }
    }

    private fun getPausableSourceFor(integer: Int?): LiveData<Subscription2> {
        return subscriptionRepository.getDevice(integer!!)
    }

    private fun getActivatedDevices(integer: Int?): LiveData<List<Device>> {
        return deviceRepository.getAlertLog(integer!!)
    }

    private fun getLocationOwnerFor(integer: Int?): LiveData<UserProfile> {
        return customerRepository.getSite(integer!!)
    }

    private fun getDisplayListForLocation(integer: Int): LiveData<List<Schedule>> {
        return Transformations.map(proSchedulePauseRepository.getSensors(integer)) { scheduleList -> mapDisplayList(scheduleList) }
    }

    // A failure becomes an empty list before conversion, so a load error looks the same as having
    // no schedules and no active pause.
    private fun mapDisplayList(result: Result<List<ScheduleFilter>>): List<Schedule> {
        val scheduleList = if (result.isFailure) ArrayList<ScheduleFilter>() else result.getOrThrow()
        return proSchedulePauseRepository.toSensorReadings(scheduleList)
    }

    // Reads the current value of both sources rather than the emitted one, and returns false while
    // either source is still missing a value.
    private fun isProMonPending(data1: LiveData<LocationModel>, data2: LiveData<List<Device>>): Boolean {
        val locationModel = data1.value ?: return false
        val deviceList = data2.value ?: return false
        return locationModel.isUnitedStates && !deviceList.isEmpty()
    }

    // The inverse device test of isProMonPending: a US location with zero devices gives true, and
    // one with two devices gives false.
    private fun isSubscribedWithoutLocations(data1: LiveData<LocationModel>, data2: LiveData<List<Device>>): Boolean {
        val locationModel = data1.value ?: return false
        val deviceList = data2.value ?: return false
        return locationModel.isUnitedStates && deviceList.isEmpty()
    }

    private fun isSubscriptionActive(result: Result<Subscription2>): Boolean {
        return if (result.isSuccess) result.getOrThrow().hasMembership() else false
    }

    // Does nothing without a location ID, and a missing enabled value is read as false, so the
    // first toggle enables monitoring.
    fun toggleProMonPause() {
        val locationId = this.locationID.value ?: return
        val enabled = proMonEnabled.value ?: false
        proMonSetupRepository.setMediaEnabled(locationId, !enabled)
        val config = proMonConfig.value
        if (config != null) {
            // Edits the cached object itself; clearing snoozedUntil matters because a future
            // snooze would otherwise keep proMonEnabled false after enabling.
            config.enabled = !enabled
            config.snoozedUntil = null
            // Observers run later on the main thread, but proMonConfig.value already shows the
            // edits because the object was changed in place.
            proMonConfig.postValue(config)
        }
    }

    // Each call maps displayList again with this Context, and the text is empty when there are no
    // schedules.
    fun getDisplayListText(context: Context): LiveData<String> {
        return Transformations.map(displayList) { devices -> formatDeviceCount(context, devices) }
    }

    private fun formatDeviceCount(context: Context, devices: List<Schedule>): String {
        val count = devices.size
        return if (count > 0) {
            // With three schedules, this picks the plural form for 3 and formats 3 into it.
            context.resources.getQuantityString(R.plurals.pro_mon_location_settings_list_detail, count, count)
        } else {
            ""
        }
    }

    fun getLocationOwnerName(context: Context): LiveData<String> {
        return Transformations.map(locationOwner) { result -> getLocationOwnerLabel(context, result) }
    }

    private fun getLocationOwnerLabel(context: Context, c: UserProfile?): String {
        return context.resources.getString(R.string.manage_services_owner_contact, c!!.fullName)
    }

    private fun getSnoozedUntilDate(e: EscalationSettings): Date? {
        return e.snoozedUntil
    }

    private fun getSetupIncompleteFor(integer: Int): LiveData<Boolean> {
        // The repository's set-up flag is inverted to produce "set-up incomplete".
        return Transformations.map(proMonSetupRepository.isMediaAvailable(integer)) { media -> !media }
    }

    // Returns the first schedule in list order that reports itself active now, or null for an
    // empty list or when none is active.
    private fun findActiveEvent(list: List<Schedule>): Schedule? {
        for (a in list) {
            if (a.isActiveNow()) {
                return a
            }
        }
        return null
    }

    private fun hasSchedulePauseEvent(a: Schedule?): Boolean {
        return a != null
    }

    // Each call creates a new mediator; observing it forces pausedState's lazy setup and rebuilds
    // the text whenever the paused state or the snooze date emits.
    fun getProMonStatusText(context: Context): LiveData<String> {
        val data = MediatorLiveData<String>()
        data.addSource(pausedState) { aBoolean -> data.value = buildProMonStatusText(context, pausedState, snoozedUntil) }
        data.addSource(snoozedUntil) { date -> data.value = buildProMonStatusText(context, pausedState, snoozedUntil) }
        return data
    }

    // Precedence runs from a future snooze, to a currently active schedule, to the enabled flag,
    // and otherwise to paused; here enabled comes from pausedState, which is already false during
    // a schedule pause.
    private fun buildProMonStatusText(context: Context, data1: LiveData<Boolean>, data2: LiveData<Date?>): String {
        val enabled = data1.value ?: false
        // Read directly rather than observed; its changes arrive here because they also change
        // hasSchedulePause, which is a source of pausedState.
        val activeEvent = schedulePauseActive.value
        val snoozed = data2.value

        if (snoozed != null && snoozed.after(Date())) {
            return String.format(context.getString(R.string.manage_services_pro_mon_status_until_format), DateUtils.utcDateToDisplayString(snoozed).lowercase())
        } else if (activeEvent != null && activeEvent.isActiveNow()) {
            // The schedule is checked again against the current time, because schedulePauseActive
            // was only computed when the list last emitted.
            return String.format(context.getString(R.string.manage_services_pro_mon_status_until_format), activeEvent.getLocalEndTime()).lowercase()
        } else if (enabled) {
            return context.getString(R.string.manage_services_pro_mon_status_enabled)
        } else {
            return context.getString(R.string.manage_services_pro_mon_status_paused)
        }
    }
}
