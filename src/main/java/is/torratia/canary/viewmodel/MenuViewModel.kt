/*
 * Exposes a menu screen's data as LiveData chains keyed by a location id. Posting an id to
 * locationId starts the location, device and subscription loads through switchMap, and each loaded
 * location then starts the page content loads. Two eligibility flags, built from location and
 * subscription, decide which page content settingsBanner holds, and settingsBannerValid turns that
 * into a visibility flag. Order of initialisation matters: settingsBanner is lazy because its
 * sources are declared after it.
 */
package `is`.torratia.canary.viewmodel

import ads.model.AdContent
import app.api.model.LocationModel
import app.api.models.Device
import app.billing.Subscription2
import app.devices.combineLatest
import app.model.device.DeviceWithExistingMasks
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.PlaceRepository
import app.repository2.PageRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import javax.inject.Inject
import app.api.models.DeviceMask
import services.database.CustomerDatabaseService

class MenuViewModel @Inject constructor(
        val deviceRepository: AlertRepository,
        val locationRepository: PlaceRepository,
        val subscriptionRepository: DeviceRepository,
        val cmsRepository: PageRepository
) : ViewModel() {

    val billingPeriod = "monthly"
    /**
     * Root input of most chains below; until a value is set, the switchMap results built from it
     * emit nothing.
     */
    val locationId = MutableLiveData<Int>()
    var ready = false
    /**
     * Read once, when the view model is constructed; both eligibility checks compare the location
     * against this same value.
     */
    val entitlements = CustomerDatabaseService.findCurrentCustomer()

    /**
     * Each new id swaps the source, so results from an earlier id stop reaching observers.
     */
    val location: LiveData<LocationModel> = locationId.switchMap {
        loadLocation(it)
    }
    val devices: LiveData<List<Device>?> = locationId.switchMap {
        loadActivatedDevices(it)
    }
    val subscription: LiveData<Subscription2?> = locationId.switchMap {
        loadSubscriptionFromDb(it)
    }
    val hasEncryptionCalls: LiveData<Boolean> = subscription.map {
        checkEncryptionCalls(it)
    }
    /**
     * The banner is only ever overwritten, never reset to null. Each source pair sets it when its
     * flag is true and its content is non-null, so the latest qualifying emission wins. For
     * example, if the free flag is true and the free page arrives, the banner is that page; if the
     * interstitial flag later turns true while settingsCms holds content, the banner switches to
     * settingsCms.
     */
    val settingsBanner: MediatorLiveData<AdContent?> by lazy {
        MediatorLiveData<AdContent?>().apply {
            addSource(freeCmsEligible) {
                if (it && settingsFreeCms.value != null)
                    value = settingsFreeCms.value
            }
            addSource(settingsFreeCms) {
                if (freeCmsEligible.value == true && it != null)
                    value = it
            }
            addSource(interstitialEligible) {
                if (it && settingsCms.value != null)
                    value = settingsCms.value
            }
            addSource(settingsCms) {
                if (interstitialEligible.value == true && it != null)
                    value = it
            }
        }
    }

    private fun checkCmsValid(banner: AdContent?): Boolean {
        // A null banner counts as not visible.
        return banner?.isAdVisible() == true
    }

    private fun checkEncryptionCalls(sub: Subscription2?): Boolean {
        // A missing subscription yields false rather than null, so hasEncryptionCalls always
        // carries a Boolean.
        return sub?.hasEmergencyCalls() ?: false
    }

    /**
     * A getter, so each read builds a new chain and a new repository query; observers should keep
     * the instance they first received.
     */
    val locationSubscription: LiveData<Result<Subscription2>>
        get() {
            return location.switchMap {
                loadSubscription(it)
            }
        }

    /**
     * Reloaded on every location emission, which also re-runs the banner logic above.
     */
    val settingsFreeCms: LiveData<AdContent?> = location.switchMap {
        loadSettingsFreeCms(it)
    }
    val settingsCms: LiveData<AdContent?> = location.switchMap {
        loadSettingsCms(it)
    }
    val interstitialCms: LiveData<AdContent?> = location.switchMap {
        loadInterstitialCms(it)
    }
    val interstitialFreeCms: LiveData<AdContent?> = location.switchMap {
        loadInterstitialFreeCms(it)
    }
    /**
     * As with locationSubscription, each read returns a fresh LiveData rather than a shared one.
     */
    val asksEnabled: LiveData<List<DeviceWithExistingMasks>?>
        get() {
            return locationId.switchMap { loadAsksEnabled(it) }
        }
    /**
     * True only when the location matches the current customer, a subscription exists, and that
     * subscription has no service profiles.
     */
    private val freeCmsEligible = location.combineLatest(subscription) { location, sub ->
        location?.matchesCustomer(entitlements) == true && sub != null && sub.hasNoServiceProfiles()
    }
    fun getDeviceList(locationId: Int): LiveData<List<DeviceMask>?> {
        // Not tied to locationId; the caller passes the id directly and gets the repository's
        // LiveData back.
        return deviceRepository.getAlertRecipients(locationId) as LiveData<List<DeviceMask>?>
    }

    /**
     * The smart cast after the first check lets location be used without null checks. The flag
     * needs a matching US location and a subscription with a membership but no active profile.
     */
    private val interstitialEligible = location.combineLatest(subscription) { location, sub ->
        location?.matchesCustomer(entitlements) == true
                && location.isUnitedStates
                && sub?.hasMembership() == true
                && !sub.hasActiveProfile()
    }

    // Declared last: reading settingsBanner builds it from the sources above.
    val settingsBannerValid = settingsBanner.map {
        checkCmsValid(it)
    }

    fun subscribeToTemplate(templateId: String): LiveData<Result<Void>> {
        // If no location has loaded yet, the caller gets an already-failed result instead of a
        // repository call.
        val location = location.value ?: return MutableLiveData(Result.failure(NullPointerException()))
        // Uses the loaded location's id, not locationId's current value, so the two can differ
        // briefly after a new id is set.
        return subscriptionRepository.removeDevice(location.id, templateId)
    }

    /**
     * Load location from the repository abstraction layer
     */
    private fun loadLocation(id: Int): LiveData<LocationModel> {
        return locationRepository.getPlace(id)
    }

    /**
     * Load the subscription of the given location.
     */
    private fun loadSubscription(location: LocationModel): LiveData<Result<Subscription2>> {
        return subscriptionRepository.getDeviceState(location.id)
    }

    private fun loadInterstitialFreeCms(it: LocationModel?): LiveData<AdContent?> {
        // Called once per location emission; the location itself is not passed on to the
        // repository.
        return cmsRepository.getInterstitialAdFreePage() as LiveData<AdContent?>
    }

    private fun loadInterstitialCms(it: LocationModel?): LiveData<AdContent?> {
        return cmsRepository.getInterstitialAdPage() as LiveData<AdContent?>
    }

    /**
     * Load settings page CMS from abstraction layer.
     */
    private fun loadSettingsCms(location: LocationModel?): LiveData<AdContent?> {
        return cmsRepository.getSettingsPage() as LiveData<AdContent?>
    }

    /**
     * Load settings free page CMS from abstraction layer.
     */
    private fun loadSettingsFreeCms(location: LocationModel?): LiveData<AdContent?> {
        return cmsRepository.getSettingsPageFree() as LiveData<AdContent?>
    }

    /**
     * Load subscription from database.
     */
    private fun loadSubscriptionFromDb(id: Int): LiveData<Subscription2?> {
        // Backs subscription, which feeds hasEncryptionCalls and both eligibility flags.
        return subscriptionRepository.getDevice(id)
    }

    private fun loadAsksEnabled(id: Int): LiveData<List<DeviceWithExistingMasks>?> {
        // Reloads with every new locationId.
        return deviceRepository.getAlertTypes(id) as LiveData<List<DeviceWithExistingMasks>?>
    }

    private fun loadActivatedDevices(id: Int): LiveData<List<Device>?> {
        // Reloads with every new locationId.
        return deviceRepository.getAlertLog(id) as LiveData<List<Device>?>
    }
}
