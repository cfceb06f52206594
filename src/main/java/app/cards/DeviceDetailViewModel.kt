/*
 * A ViewModel for a device detail screen. Once a UUID is posted to devicesUUID, it builds a chain
 * of LiveData from that UUID: the device, then its settings, location, owner, setup flag, related
 * devices, subscription, thumbnail with its latest entry, and three readings. Each switchMap stage
 * loads nothing until it is observed, and each new upstream value replaces the previous inner
 * source. The action methods read the current value of device, location or deviceSettings, so
 * callers must wait for the chain to fill. Until then, those methods return a failed Result
 * holding a NullPointerException.
 */
package app.cards

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import api.model.UserProfile
import api.model.UserSession
import app.api.model.LocationModel
import app.api.models.Device
import app.api.models.DeviceSettings
import app.billing.Subscription
import app.billing.Subscription2
import app.devices.combineLatest
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.HistoryRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.ReportRepository
import app.repository.SiteRepository
import app.repository2.CustomerRepositoryImpl
import app.repository2.DeviceRepositoryImpl
import app.repository2.EntryRepositoryImpl
import app.repository2.LocationRepositoryImpl
import app.repository2.ProSetupRepositoryImpl
import app.repository2.ReadingsRepositoryImpl
import app.repository2.SubscriptionRepositoryImpl
import app.thumbnail.Thumbnail
import app.api.models.Entry
import app.api.models.DeviceMask
import models.ActivationState
import app.model.Reading
import `is`.torratia.canary.R
import `is`.torratia.canary.util.AppUtils

class DeviceDetailViewModel(
    private val context: Context,
    private val repository: AlertRepository,
    private val locationRepository: PlaceRepository,
    private val subscriptionRepository: DeviceRepository,
    private val readingsRepository: ReportRepository,
    private val entryRepository: HistoryRepository,
    private val customerRepository: SiteRepository,
    private val proSetupRepository: MediaRepository
) : ViewModel() {

    /**
     * Fills each repository slot from an app-wide accessor. The subscription one uses !!, so a
     * null from getOrCreate throws while the ViewModel is being built.
     */
    constructor(context: Context) : this(
        context,
        DeviceRepositoryImpl.get(context),
        LocationRepositoryImpl.getInstance(context),
        SubscriptionRepositoryImpl.getOrCreate(context)!!,
        ReadingsRepositoryImpl.getInstance(context),
        EntryRepositoryImpl.obtain(context),
        CustomerRepositoryImpl.getInstance(context),
        ProSetupRepositoryImpl.getInstance(context)
    )

    /**
     * This is the only input to the chain. Both device and deviceMasks switch on it, and
     * refreshDevice and resetDevice build a resource URI from its current value.
     */
    val devicesUUID = MutableLiveData<String>()

    /**
     * The user is read once, at construction. isOwner and getMonthlyPriceLabel use this object,
     * not currentCustomer.
     */
    val customer: UserProfile = UserSession.getUser()
    val currentCustomer: LiveData<UserProfile> = customerRepository.getCurrentSite()
    val device: LiveData<Device> = devicesUUID.switchMap { uuid ->
        repository.getAlertDetail(uuid)
    }
    val deviceSettings: LiveData<DeviceSettings> = device.switchMap { device ->
        repository.getAlert(device.deviceId)
    }
    val location: LiveData<LocationModel> = device.switchMap { device ->
        locationRepository.getPlace(device.locationCode)
    }
    val locationOwner: LiveData<UserProfile> = location.switchMap { location ->
        customerRepository.getSite(location.id)
    }
    /**
     * A null owner makes the left side null, so that case yields true only when customer.userId is
     * also null.
     */
    val isOwner: LiveData<Boolean> = locationOwner.map { owner ->
        owner?.userId == customer.userId
    }
    val monitoringSetup: LiveData<Boolean> = location.switchMap { location ->
        proSetupRepository.isMediaAvailable(location.id)
    }
    val associatedDevices: LiveData<List<Device>> = location.switchMap {
        repository.getAlertLog(it.id)
    }

    val deviceMasks: LiveData<List<DeviceMask>> = devicesUUID.switchMap { uuid ->
        repository.getAlertList(uuid)
    }

    val subscription: LiveData<Subscription2> = location.switchMap { location ->
        subscriptionRepository.getDevice(location.id)
    }

    /**
     * The flag is true only when otaStatus equals "complete" in any letter case and the device is
     * activated.
     */
    val isOtaComplete = device.map { device -> isOtaCompleteFor(device) }
    val thumbnail: LiveData<Thumbnail> = device.switchMap { device ->
        repository.getAlertSummary(device.uuid)
    }
    /**
     * If the thumbnail or its entry is null, the lookup still runs with an empty id.
     */
    val thumbnailEntry: LiveData<Entry> = thumbnail.switchMap { thumbnail ->
        entryRepository.getLatestHistory(thumbnail?.entry.orEmpty())
    }
    val airQualityReadings: LiveData<Reading> = device.switchMap { device ->
        readingsRepository.getReport(device.resourceUri, READING_AIR_QUALITY)
    }
    val humidityReadings: LiveData<Reading> = device.switchMap { device ->
        readingsRepository.getReport(device.resourceUri, READING_HUMIDITY)
    }
    val temperatureReadings: LiveData<Reading> = device.switchMap { device ->
        readingsRepository.getReport(device.resourceUri, READING_TEMPERATURE)
    }
    /**
     * A null subscription or device makes the flag false. The check uses the device UUID, while
     * isHumidityOk checks the serial number.
     */
    val isCombinedOk = combineLatest(subscription, device) { s, d ->
        s?.hasActiveProfileForDevice(d?.uuid) ?: false
    }
    val isHumidityOk = combineLatest(subscription, device) { s, d ->
        s?.hasMembershipForDevice(d?.serialNumber) ?: false
    }
    /**
     * The flag is true only when both flags are exactly true. A null or missing value counts as
     * false.
     */
    val isTemperatureOk = combineLatest(isCombinedOk, isHumidityOk) { c, h ->
        c == true && h == true
    }

    /**
     * This uses a snapshot of device.value and does not follow later emissions.
     */
    fun fetchDeviceState(): MutableLiveData<Result<ActivationState>> {
        return device.value?.let { device ->
            proSetupRepository.getMediaPage(
                    device.deviceId, device.locationCode, true)
        } ?: MutableLiveData(Result.failure(NullPointerException()));
    }

    fun getDeviceByUri(uri: String): LiveData<Result<Device>> {
        return repository.getAlertSettings(uri)
    }

    /**
     * Each call builds a new switchMap, so repeated calls create independent sources that each
     * query the repository.
     */
    fun getReadingOfType(type: Int): LiveData<Reading> {
        return device.switchMap { device ->
            readingsRepository.getReport(device.resourceUri, type)
        }
    }

    fun getLatestReading(): LiveData<Reading> {
        return device.switchMap { device ->
            readingsRepository.getReports(device.resourceUri)
        }
    }

    fun getMonthlyPriceLabel(): LiveData<String> {
        return MediatorLiveData<String>().apply {
            // Each device emission registers the subscription source anew, in place of the one the
            // previous device registered, and each subscription emission starts a price lookup, so
            // the label follows the latest device and plan. Nothing is emitted until both have a
            // value and the lookup succeeds. A failed lookup leaves the previous label.
            addSource(device) { d ->
                removeSource(subscription)
                addSource(subscription) { h ->
                    val recurrence = h.getRecurrence().orEmpty()
                    val currency = customer.currencyCode
                    addSource(subscriptionRepository.addDevice(d.locationCode,
                            currency, recurrence, d.deviceTypeId)) {
                        if (it.isSuccess) {
                            it.getOrNull()?.also { unitPrice ->
                                val amount = unitPrice.toDouble() / 100.0
                                val price = customer.formatPrice(amount);
                                // The bare price is emitted first. It is then replaced by the
                                // monthly or annual template when the recurrence matches exactly,
                                // so any other recurrence leaves the bare price shown.
                                setValue(price);
                                val monthly = context.resources.getString(
                                        R.string.add_features_to_this_device);
                                val annual = context.resources.getString(
                                        R.string.add_features_to_this_device_per_year)
                                when {
                                    recurrence == "monthly" -> setValue(
                                            String.format(monthly, price))
                                    recurrence == "annual" -> setValue(
                                            String.format(annual, price))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun getSubscriptionStatus(): LiveData<Result<Subscription2>> {
        return location.value?.let { location ->
            subscriptionRepository.getDeviceState(location.id)
        } ?: MutableLiveData(Result.failure(NullPointerException()))
    }

    fun getCombinedReadings(): LiveData<Reading?> {
        // Type codes 8 and 9 are passed as given; the companion holds only the codes for the three
        // fixed readings.
        val primaryReading = getReadingOfType(8)
        val secondaryReading = getReadingOfType(9)
        // The second reading wins when it has type "5" and the first has no type or is older.
        return combineLatest(primaryReading, secondaryReading) { primary, secondary ->
            when {
                secondary?.type == TEMPERATURE_PERCEIVED && primary?.type == null -> {
                    secondary
                }
                secondary?.type == TEMPERATURE_PERCEIVED && primary?.type != null -> {
                    // If the second reading has no timestamp, the safe calls make the comparison
                    // false and the first reading is kept. Equal timestamps also keep the first.
                    if (secondary?.timestamp?.after(primary?.timestamp) == true) secondary else primary
                }
                else -> primary
            }
        }
    }

    /**
     * This needs the device to be loaded, and it passes the whole Device with the id to
     * getDeviceStatus.
     */
    fun upgradeSubscription(subscriptionId: String): LiveData<Result<Subscription>> {
        return device.value?.let { device ->
            subscriptionRepository.getDeviceStatus(device, subscriptionId)
        } ?: MutableLiveData(Result.failure(NullPointerException()))
    }

    fun refreshDevice(): LiveData<Result<Device>> {
        // The URI comes from DEVICE_URI_PREFIX and the current UUID, not from device.resourceUri,
        // so it does not wait for the device detail to load.
        val resourceUri = devicesUUID.value.let { AppUtils.buildResourceUri(DEVICE_URI_PREFIX, it) }
        return repository.getAlertSettings(resourceUri)
    }

    /**
     * This needs deviceSettings, which loads only after device, and it passes those settings to
     * createAlert.
     */
    fun deleteDevice(): LiveData<Result<Void>> {
        return deviceSettings.value?.let { device ->
            repository.createAlert(device)
        } ?: MutableLiveData(Result.failure(NullPointerException()))
    }

    /**
     * This takes the same UUID-based URI as refreshDevice and hands it to generateReport.
     */
    fun resetDevice(): LiveData<Result<Void?>> {
        val resourceUri = devicesUUID.value.let { AppUtils.buildResourceUri(DEVICE_URI_PREFIX, it) }
        return readingsRepository.generateReport(resourceUri)
    }

    /**
     * The product name is fixed, and a null subscriptionId is sent as an empty string. The
     * location code, serial and UUID all come from the loaded device.
     */
    fun scheduleSubscription(recurrence: String, subscriptionId: String?): LiveData<Result<Subscription>>{
        return device.value?.let { device ->
            subscriptionRepository.connectDevice(device.locationCode,
                    "device_premium_service", recurrence, device.serialNumber,
                    device.uuid, subscriptionId.orEmpty())
        } ?: MutableLiveData(Result.failure(NullPointerException()))
    }

    /**
     * This does not depend on the chain's state, so it can run before any UUID is posted.
     */
    fun addDevice(serial: String, locationUri: String, name: String): MutableLiveData<Any> {
        return repository.saveAlert(serial, locationUri, name)
    }

    companion object {
        /**
         * These reading type codes are passed to getReport for the three fixed readings.
         * TEMPERATURE_PERCEIVED is instead compared with Reading.type in getCombinedReadings.
         */
        private const val READING_AIR_QUALITY = 3
        private const val READING_HUMIDITY = 1
        private const val READING_TEMPERATURE = 2
        private const val TEMPERATURE_PERCEIVED = "5"
        private const val DEVICE_URI_PREFIX = "/v1/devices/"

        private fun isOtaCompleteFor(device: Device): Boolean {
            return device.otaStatus.lowercase() == "complete" && device.deviceActivated
        }
    }
}
