/*
 * Drives the dashboard from one input, locationId: setting it makes each switchMap reload the
 * location, devices, member list, subscription, customers and MFA plans for that id. Derived flags
 * such as ownership, device issues, ads and banners are computed from those sources with map and
 * combineLatest, so they update whenever an input emits. Until locationId has a value, the
 * switchMap-based streams emit nothing. sortDashboardItems reads location.value directly, so its
 * ordering depends on the location having loaded. customer is captured once at construction and
 * reused for ownership checks and retryLoad.
 */
package `is`.torratia.canary.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.repository2.PageRepository
import ads.model.AdContent
import api.model.UserProfile
import api.model.UserSession
import app.api.models.Device
import `is`.torratia.canary.ui.views.LinkProfileData
import `is`.torratia.canary.ui.views.LinkProfileLayout
import app.devices.combineLatest
import app.api.model.LocationModel
import mfa.ApiResult
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.PlaceRepository
import app.repository.PlanRepository
import app.repository.SiteRepository
import app.repository.StorageInfo
import app.billing.Subscription2
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DashboardViewModel @Inject constructor(
        private val locationRepository: PlaceRepository,
        private val deviceRepository: AlertRepository,
        private val subscriptionRepository: DeviceRepository,
        private val customerRepository: SiteRepository,
        mfaRepository: PlanRepository,
        private val preferenceRepository: StorageInfo,
        private val cmsRepository: PageRepository
) : ViewModel() {

    /**
     * Single input to the view model; posting a new id cancels the previous id's sources and
     * starts fresh loads.
     */
    val locationId = MutableLiveData<Int>()

    val location = Transformations.switchMap(locationId) { id ->
        loadLocation(id)
    }

    val locationList = locationRepository.getPlaces()

    val customer = UserSession.getUser()

    val activeDevices = Transformations.switchMap(locationId) { id ->
        loadActivatedDevices(id)
    }

    val dashboardList = Transformations.switchMap(locationId) { id ->
        loadDashboardList(id)
    }

    val subscription = Transformations.switchMap(locationId) { id ->
        loadSubscription(id)
    }

    val customers = Transformations.switchMap(locationId) { id ->
        loadCustomers(id)
    }

    /**
     * Ownership is judged against the customer captured at construction, not a freshly read user.
     */
    val isOwner = Transformations.map(location) { cloc ->
        isOwnerOf(cloc)
    }

    /**
     * A missing ownership value counts as false, and a missing subscription yields a null profile;
     * the link type is fixed to NONE.
     */
    val primaryLink = combineLatest(subscription, isOwner) { sub, owner ->
            LinkProfileData(sub?.premiumServiceProfile, owner ?: false, LinkProfileLayout.LinkType.NONE)
    }

    val secondaryLink = combineLatest(subscription, isOwner) { sub, owner ->
        LinkProfileData(sub?.proMonitoringProfile, owner ?: false, LinkProfileLayout.LinkType.NONE)
    }

    val hasSubscription = subscriptionRepository.isDeviceOnline

    val hasDeviceIssue = combineLatest(subscription, activeDevices) { sub, devices ->
        // true as soon as one device lacks a membership, a premium service or an active profile
        val hasAnyMissingPlan = devices?.any { device ->
            (sub?.let { !it.hasMembership() } ?: false) || (sub?.let { !it.hasPremiumServiceForDevice(device.uuid) } ?: false) || (sub?.let { !it.hasActiveProfileForDevice(device.uuid) } ?: false)
        } ?: false
        hasAnyMissingPlan
    }

    val adsDisabled = Transformations.map(subscription) {
        isAdsDisabled(it)
    }

    val mfaSetupNeeded = Transformations.switchMap(locationId) { id ->
        loadMfaSetupNeeded(mfaRepository, id)
    }

    /**
     * Recomputed whenever the device list emits, producing a new LiveData each time.
     */
    val selectedDevice = Transformations.switchMap(activeDevices) { list ->
        findSelectedDevice(list)
    }

    /**
     * True only when a device is selected, storage is low and alerts are explicitly enabled; a
     * null alerts value counts as off.
     */
    val hasSelectedDevice = combineLatest(selectedDevice, deviceRepository.isAlertsEnabled) { device, isAlertEnabled ->
        (device != null) && preferenceRepository.isLowStorage() && (isAlertEnabled == true)
    }

    val showUpgradeBanner = combineLatest(location, subscription) { loc, sub ->
        val cust = UserSession.getUser()

        val refreshDue = isRefreshDue()

        (sub?.hasNoServiceProfiles() ?: false) && (loc?.matchesCustomer(cust) ?: false) && refreshDue
    }

    val refreshIntervalDays = 3

    val sortedDashboardItems = Transformations.map(customers) { list ->
        sortDashboardItems(list)
    }

    val interstitialAd = Transformations.switchMap(location) { loc ->
        loadInterstitialAd(loc)
    }

    private fun loadInterstitialAd(location: LocationModel): LiveData<AdContent> {
        return cmsRepository.getInterstitialAdFreePage()
    }

    private fun isOwnerOf(location: LocationModel): Boolean = location.matchesCustomer(customer)


    private fun loadLocation(id: Int): LiveData<LocationModel> {
        return locationRepository.getPlace(id)
    }


    private fun findSelectedDevice(list: List<Device>?): LiveData<Device> {
        val selectedDevice = MediatorLiveData<Device>()

        // Holds the first device that is not online, or null when all are online or the list is
        // null.
        selectedDevice.value = list?.let {
            // first device that is not online
            list.find { !it.online }
        }

        return selectedDevice
    }

    private fun loadMfaSetupNeeded(mfaRepository: PlanRepository, id: Int): LiveData<Boolean> {
        return Transformations.map(mfaRepository.getPlans()) { list ->
            isMfaSetupNeeded(list)
        }
    }

    /**
     * An empty plan list also counts as needing setup, since none of its entries is enabled and
     * verified.
     */
    private fun isMfaSetupNeeded(list: List<ApiResult>): Boolean = list.none { it.isEnabled() && it.isVerified() }

    /**
     * Ads are treated as disabled whenever the subscription lacks a two-way talk profile.
     */
    private fun isAdsDisabled(subscription: Subscription2) = !subscription.hasTwoWayTalkProfile()

    /**
     * Splits customers into owners, location members and others, then concatenates them in that
     * order. For example, Ann (other), Zed (member) and Bob (owner) become Bob, Zed, Ann, because
     * members precede others regardless of name. With no loaded location, everyone lands in the
     * other group.
     */
    private fun sortDashboardItems(list: List<UserProfile>): ArrayList<UserProfile> {
        val location = this.location.value
        val memberList = ArrayList<UserProfile>()
        val otherList = ArrayList<UserProfile>()
        val sortedMainList = ArrayList<UserProfile>()

        for (customer in list) {
            // owners go first, members before everyone else
            if (location?.matchesCustomer(customer) == true) {
                if (!sortedMainList.contains(customer)) {
                    // Inserting at index 0 means a later owner ends up before an earlier one; the
                    // contains check drops duplicates by equality.
                    sortedMainList.add(0, customer)
                }
                continue
            }
            if (location?.customers?.any { it.userId == customer.userId } == true) {
                if (!memberList.contains(customer)) {
                    memberList.add(customer)
                }
                continue
            }
            otherList.add(customer)
        }

        // Each group is sorted by first name, with a null name placed first by compareValues; the
        // owner rows stay at the front.
        sortedMainList.addAll(memberList.sortedWith(LocationNameComparator()) + otherList.sortedWith(LocationNameOrderComparator()))

        return sortedMainList
    }


    private fun loadDashboardList(id: Int) = locationRepository.getPlaceMembers(id)

    private fun loadActivatedDevices(id: Int) = deviceRepository.getAlertLog(id)

    private fun loadSubscription(id: Int) = subscriptionRepository.getDevice(id)

    private fun loadCustomers(id: Int) = customerRepository.getSites(id)

    /**
     * With no location loaded, this returns LiveData that already holds a failure with
     * NullPointerException instead of calling the repository.
     */
    fun applyTemplate(templateId: String): LiveData<Result<Void>> = location.value?.let {
        subscriptionRepository.removeDevice(it.id, templateId)
    } ?: MutableLiveData(Result.failure<Void>(NullPointerException()))

    /**
     * Uses the userId of the customer captured at construction.
     */
    fun retryLoad() = customerRepository.deleteSite(customer.userId)



    private fun isRefreshDue(): Boolean {
        // This value is treated as a millisecond timestamp of the last refresh.
        val lastRefresh = preferenceRepository.availableSpace

        val now = Date().time

        // toDays truncates, so 3 days and 23 hours counts as 3, while a gap of 4 whole days gives
        // 4.
        val diffInDays = TimeUnit.MILLISECONDS.toDays(now - lastRefresh).toInt()

        // The comparison is strict: with an interval of 3, a gap of 3 days is not due and 4 days
        // is due.
        return diffInDays > refreshIntervalDays
    }

     private class LocationNameComparator : Comparator<UserProfile> {
        override fun compare(a: UserProfile, b: UserProfile): Int {
            return compareValues(a.firstName, b.firstName)
        }
    }

    private class LocationNameOrderComparator : Comparator<UserProfile> {
        override fun compare(a: UserProfile, b: UserProfile): Int {
            return compareValues(a.firstName, b.firstName)
        }
    }
}
