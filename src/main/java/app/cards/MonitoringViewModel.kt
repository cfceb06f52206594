/*
 * A ViewModel bound to one siteId that combines LiveData streams from five repositories into
 * screen state. A filtered device list is joined with the site's "away" settings to give a lazily
 * built merged list. Bulk actions send one repository call per entry and fold the answers into a
 * single Result. checkDeviceAway ORs several sources into one Boolean that stays true once set.
 * Most other methods forward their arguments to one repository call.
 */
package app.cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import api.model.UserProfile
import app.api.models.Device
import app.api.models.DeviceModeSettings
import app.devices.DeviceFilters
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.SiteRepository
import `is`.torratia.canary.fragments.promonitoring.MuteDuration
import models.EscalationSettings
import services.database.DeviceDatabase

class MonitoringViewModel(
    private val siteId: Int,
    private val repository: MediaRepository,
    private val deviceRepository: AlertRepository,
    private val subscriptionRepository: DeviceRepository,
    private val locationRepository: PlaceRepository,
    private val customerRepository: SiteRepository
) : ViewModel() {

    /**
     * These sources are requested once, at construction, for the constructor's siteId;
     * deviceSummaries is derived from the first two.
     */
    private val devices = deviceRepository.getAlertPages(siteId)
    private val subscription = subscriptionRepository.getDevice(siteId)
    private val awayDevices = deviceRepository.getAlertSchedules(siteId,"away")
    private val deviceSummaries = DeviceFilters.filterDevicesFromResult(devices, subscription)

    /**
     * Reads only the current values, so a source that has not emitted counts as empty. A setting
     * is kept when its deviceId equals some device's uuid, once per matching device. For example,
     * uuids [a, b] and settings for [b, c] give [b].
     */
    private fun filterAwayDevices(data: LiveData<List<Device>>, data1: LiveData<List<DeviceModeSettings>>): MutableList<DeviceModeSettings> {
        val awayDeviceList = mutableListOf<DeviceModeSettings>()
        val devices = data.value
        val awayDevices = data1.value

        devices?.forEach { device ->
            awayDevices?.forEach { awayDevice ->
                if (awayDevice.deviceId == device.uuid) {
                    awayDeviceList.add(awayDevice)
                }
            }
        }
        return awayDeviceList
    }

    /**
     * Whichever source emits, the list is rebuilt from both sources' latest values. Being lazy, it
     * subscribes only when confirmAll first uses it.
     */
    private val devicesMerged: MediatorLiveData<List<DeviceModeSettings>> by lazy {
        MediatorLiveData<List<DeviceModeSettings>>().apply {
            addSource(deviceSummaries) {
                value = filterAwayDevices(deviceSummaries,awayDevices)
            }
            addSource(awayDevices) {
                value = filterAwayDevices(deviceSummaries,awayDevices)
            }
        }
    }

    /**
     * Each emission of devicesMerged starts a new count and adds a new set of sources. An empty
     * list sends no calls and emits nothing.
     */
    fun confirmAll(): LiveData<Result<Nothing?>> {
        val mergedLiveData = MediatorLiveData<Result<Nothing?>>()

        mergedLiveData.addSource(devicesMerged) { devices ->
            var count = devices.size
            var failed = false
            devices.forEach {
                // apply changes the settings object held in the merged list and returns that same
                // object.
                val newDevice = it.apply {
                    sendPersonNotifications = true
                    watchLive = true
                    recordPeople = true
                    videoRecording = true
                }
                val apiSource = deviceRepository.deleteAlert(newDevice)

                // Emits once all updates have answered, or as soon as one fails
                mergedLiveData.addSource(apiSource) { result ->
                    if ((--count == 0 && !failed) || result.isFailure) {
                        failed = failed || result.isFailure
                        // When this runs because count reached zero, the result is a success, so
                        // it emits success(null).
                        mergedLiveData.value = if (result.isSuccess) {
                            Result.success(null)
                        } else {
                            Result.failure(result.exceptionOrNull() ?: Throwable())
                        }
                    }
                }
            }
        }
        return mergedLiveData
    }

    val location = locationRepository.getPlace(siteId)
    val customer = customerRepository.getSite(siteId)

    fun loadUserSelection(userSelection:MuteDuration, deviceId: Int)
    = repository.getMediaFeed(userSelection, deviceId)

    fun updateDeviceSetting(id: Int, mediaId: Int) = repository.deleteMedia(id, mediaId)

    fun sendDeviceRequest(id: Int) = repository.shareMedia(id)

    /**
     * Relays the media history result unchanged. It is built the first time checkDeviceAway
     * registers it.
     */
    private val promonitoringState: MediatorLiveData<Result<EscalationSettings>> by lazy {
        val mergedLiveData = MediatorLiveData<Result<EscalationSettings>>()
        val apiSource = repository.getMediaHistory(siteId)
        mergedLiveData.addSource(apiSource) {
            mergedLiveData.value = it
        }
        mergedLiveData
    }

    fun setMonitoringEnabled(enabled: Boolean) =
        repository.setMediaRetention(siteId, enabled)

    fun fetchStatus(id: Int,mediaId: Int) = repository.getMediaSummary(id,mediaId)

    /**
     * The siteId parameter shadows the constructor's siteId, so the caller's value is sent.
     */
    fun applyToAllDevices(siteId: Int, enabled: Boolean): LiveData<Result<Nothing?>> {
        val mergedLiveData = MediatorLiveData<Result<Nothing?>>()
        mergedLiveData.addSource(deviceSummaries) { devices ->
            var counter = devices.size
            var failed = false
            for (device in devices) {
                val apiSource = repository.getMediaPage(siteId, device.deviceId, enabled)
                // Emits once all devices have answered, or as soon as one fails
                mergedLiveData.addSource(apiSource) { result ->
                    counter = counter.minus(1)
                    // counter is decremented before this check. With two devices where the first
                    // fails, failure is emitted at counter 1. The later success then returns here
                    // because failed is set.
                    if ((counter > 0 || failed) && !result.isFailure)
                        return@addSource
                    failed = failed || result.isFailure
                    mergedLiveData.value = when {
                        result.isSuccess -> Result.success(null)
                        else -> Result.failure(result.exceptionOrNull() ?: Throwable())
                    }
                }
            }
        }
        return mergedLiveData
    }

    /**
     * Calls the same repository method as applyToAllDevices, with page in the second argument.
     */
    fun fetchDeviceHistory(siteId: Int, enabled: Boolean, page: Int) =
        repository.getMediaPage(siteId,page,enabled)

    fun setDeviceEnabled(id: Int, enabled: Boolean) = repository.setMediaEnabled(id, enabled)

    fun fetchSchedule(id: Int,mediaId :Int) = repository.getMediaThumbnails(id, mediaId)

    fun fetchDeviceInfo(id:Int) = repository.getMediaDetails(id)

    fun fetchDeviceDetails(id:Int) = repository.getMediaStatus(id)

    fun fetchSubscription(id:Int) = subscriptionRepository.getDeviceState(id)

    fun updateCustomer(customer:UserProfile) = repository.clearMedia(customer)

    fun verifyOtp(id:Int, otp:String) = repository.saveMediaName(id,otp)

    /**
     * Each call builds a new mediator. It becomes true if the device is not active, the address or
     * phone is unverified, the customer is null or the escalation state failed. If the uuid is not
     * found locally, the device list never gets a value, so only the other three sources set the
     * result.
     */
    fun checkDeviceAway(deviceUUID: String): MediatorLiveData<Boolean> {
        val device = DeviceDatabase.getDeviceByUuid(deviceUUID)
        var deviceMerged = MediatorLiveData<Boolean>()

        var devices = MediatorLiveData<MutableList<Device>>()
        device?.let {
            devices.value = mutableListOf(device)
        }

        deviceMerged.addSource(devices) { list ->
            var count = list.size
            list.forEach { device ->
                var apiSource = repository.getMedia(siteId, device.deviceId)
                deviceMerged.addSource(apiSource) { result ->
                    if (--count > 0 && !result.isFailure)
                        return@addSource
                    // stays true once set; otherwise true when the device is not active
                    val online = (deviceMerged.value ?: false) || !(result.getOrNull()?.active ?: false)
                    deviceMerged.value = online
                }
            }
        }

        deviceMerged.addSource(location) {
            deviceMerged.value = (deviceMerged.value ?: false) || !it.isAddressVerified
        }

        deviceMerged.addSource(customer) {
            deviceMerged.value = (deviceMerged.value ?: false) || it == null || !it.phoneVerified
        }

        // Registering this source forces promonitoringState to be created and its history request
        // to be made.
        deviceMerged.addSource(promonitoringState) {
            deviceMerged.value = (deviceMerged.value ?: false) || it.isFailure
        }

        return deviceMerged
    }
}
