/*
 * Implements AlertRepository by serving device, device settings, mode settings, mask and thumbnail
 * data from the local DeviceDatabase and the remote DeviceApi. The alert-named overrides map onto
 * these device operations. Each call builds and returns a new LiveData. Local lookups fill it at
 * once with setValue, coroutine work in AppScope fills it later with postValue, and Retrofit
 * callbacks fill it when the server answers, usually also writing the server-accepted data into
 * DeviceDatabase. The companion object keeps one lazily created shared instance.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.api.DeviceApi
import app.api.models.Device
import app.api.models.DeviceMask
import app.api.models.DeviceMasksResponse
import app.api.models.DeviceModeSettings
import app.api.models.DeviceSettings
import app.model.device.DeviceWithExistingMasks
import app.repository.AlertRepository
import app.thumbnail.Thumbnail
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.AppScope
import services.database.DeviceDatabase
import services.database.SubscriptionDatabaseService
import services.database.ThumbnailRepository
import status.StatusRepository

/**
 * Keeps no cached data of its own; the Context is only handed to most DeviceDatabase calls and to
 * some DeviceApi calls, so observers get a new LiveData on every call rather than a shared stream.
 */
class DeviceRepositoryImpl @Inject constructor(private val context: Context) : AlertRepository {

    /**
     * Reads active devices synchronously and always wraps them in Result.success, so an empty list
     * arrives as a success, not a failure.
     */
    private fun getDevicesForLocation(locationId: Int): LiveData<Result<List<Device>>> {
        val deviceLiveData = MutableLiveData<Result<List<Device>>>()
        val devices = DeviceDatabase.getActiveDevicesForLocation(context, locationId)
        deviceLiveData.value = Result.success(devices)
        return deviceLiveData
    }

    /**
     * The LiveData is typed Any because it carries either the created Device or the RetrofitError,
     * so callers must check the value's type. The device is saved locally only on success, after
     * observers have been notified.
     */
    private fun registerDevice(
        serialNumber: String,
        locationUri: String,
        label: String
    ): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        DeviceApi.createDevice(serialNumber, locationUri, label, object : Callback<Device> {
            override fun success(device: Device, response: Response) {
                liveData.value = device
                DeviceDatabase.saveDevice(context, device)
            }

            override fun failure(error: RetrofitError) {
                liveData.value = error
            }
        })
        return liveData
    }

    /**
     * For each active device found under settingId, the stored settings for the given mode are
     * looked up and only non-null ones are kept; e.g. three devices, one without settings for that
     * mode, yield a list of two.
     */
    private fun getDevicesByMode(
        settingId: Int,
        mode: String
    ): LiveData<List<DeviceModeSettings>> {
        val devicesSchedules = MutableLiveData<List<DeviceModeSettings>>()
        val devices = DeviceDatabase.getActiveDevicesForLocation(context, settingId)
        val deviceModes = ArrayList<DeviceModeSettings>()
        for (device in devices) {
            val deviceModeSettings = DeviceDatabase.getModeSettings(context, device.uuid, mode)
            deviceModeSettings?.let { deviceModes.add(it) }
        }
        devicesSchedules.value = deviceModes
        return devicesSchedules
    }

    /**
     * Whatever the database returns, including null, becomes the value, so observers may receive
     * null.
     */
    private fun loadDeviceSettings(id: Int): LiveData<DeviceSettings> {
        val deviceSettings = MutableLiveData<DeviceSettings>()
        deviceSettings.value = DeviceDatabase.loadDeviceSettings(context, id)
        return deviceSettings
    }

    /**
     * Unlike getAlert, missing settings are reported as Result.failure carrying a
     * NullPointerException instead of a null value.
     */
    override fun getAlertRules(id: Int): LiveData<Result<DeviceSettings>> {
        val deviceSettings = DeviceDatabase.loadDeviceSettings(context, id)
        val liveData = MutableLiveData<Result<DeviceSettings>>()
        deviceSettings?.let { liveData.value = Result.success(it) }
            ?: run { liveData.value = Result.failure(NullPointerException()) }
        return liveData
    }

    /**
     * The query runs in AppScope's coroutine scope, so the value comes through postValue and the
     * returned LiveData stays empty until the query finishes.
     */
    override fun getAlertList(deviceUUID: String): LiveData<List<DeviceMask>> {
        val deviceMasks = MutableLiveData<List<DeviceMask>>()
        AppScope.scope.launch {
            val masks = DeviceDatabase.getDeviceMasks(context, deviceUUID)
            deviceMasks.postValue(masks)
        }
        return deviceMasks
    }

    override fun getAlert(id: Int): LiveData<DeviceSettings> = loadDeviceSettings(id)


    /**
     * Settings are persisted locally before the success is emitted. On failure, fillInStackTrace
     * returns the same RetrofitError with its stack refilled.
     */
    override fun createAlert(deviceSettings: DeviceSettings): LiveData<Result<Void>> {
        val liveData = MutableLiveData<Result<Void>>()
        DeviceApi.updateDeviceSettings(context, deviceSettings, object : Callback<Void?> {
            override fun success(t: Void?, response: Response?) {
                DeviceDatabase.saveDeviceSettings(context, deviceSettings)
                liveData.value = Result.success(null) as Result<Void>
            }

            override fun failure(error: RetrofitError) {
                liveData.value = Result.failure(error.fillInStackTrace())
            }
        })
        return liveData
    }

    /**
     * As a getter, every read starts a new status fetch and returns a new LiveData. It starts at
     * false and turns true only for OPERATIONAL; any other level, or no callback at all, leaves it
     * false.
     */
    override val isAlertsEnabled: LiveData<Boolean> get() {
        val hasAlerts = MutableLiveData<Boolean>()
        hasAlerts.value = false
        StatusRepository
            .fetchOverallStatus(object : StatusRepository.StatusListener {
                override fun onResult(status: StatusRepository.StatusLevel) {
                    if (status == StatusRepository.StatusLevel.OPERATIONAL)
                        hasAlerts.value = true
                }
            })
        return hasAlerts
    }

    /**
     * Fetches the device at the URI, caches it in DeviceDatabase, then emits it; a failure emits
     * the RetrofitError and leaves the database untouched.
     */
    override fun getAlertSettings(uri: String): LiveData<Result<Device>> {
        val deviceLiveData = MutableLiveData<Result<Device>>()
        DeviceApi.fetchDevice(uri, object : Callback<Device> {
            override fun success(device: Device, response: Response?) {
                DeviceDatabase.saveDevice(context, device)
                deviceLiveData.value = Result.success(device)
            }

            override fun failure(error: RetrofitError) {
                deviceLiveData.value = Result.failure(error)
            }

        })
        return deviceLiveData
    }

    /**
     * updateDevice is called directly inside the coroutine, and the result is posted before it is
     * saved. Only RetrofitError is caught and turned into a failure.
     */
    override fun getAlertSetting(deviceUUID: String, name: String): LiveData<Result<Device>> {
        val deviceLiveData = MutableLiveData<Result<Device>>()
        AppScope.scope.launch {
            try {
                val response = DeviceApi.updateDevice(deviceUUID, name)
                deviceLiveData.postValue(Result.success(response))
                DeviceDatabase.saveDevice(context, response)
            } catch (error: RetrofitError) {
                deviceLiveData.postValue(Result.failure(error))
            }
        }
        return deviceLiveData
    }

    /**
     * A missing row for this device and mode becomes Result.failure with a NullPointerException,
     * in the same way as getAlertRules.
     */
    override fun getAlertHistory(deviceUUID: String, mode: String): LiveData<Result<DeviceModeSettings>> {
        val deviceModeSettings = DeviceDatabase.getModeSettings(context, deviceUUID, mode)
        val liveData = MutableLiveData<Result<DeviceModeSettings>>()
        deviceModeSettings?.let { liveData.value = Result.success(it) }
            ?: run { liveData.value = Result.failure(NullPointerException()) }
        return liveData
    }

    override fun getAlertPages(id: Int) = getDevicesForLocation(id)

    override fun getAlertSchedules(id: Int, mode: String) = getDevicesByMode(id, mode)

    /**
     * A device is listed only when a subscription exists for the ID and enables masks for that
     * device's UUID. Its flag is true when the database holds at least one mask for it. A null
     * subscription yields an empty list.
     */
    override fun getAlertTypes(id: Int): LiveData<List<DeviceWithExistingMasks>> {
        val devicesWithExistingMasks = MediatorLiveData<List<DeviceWithExistingMasks>>()
        AppScope.scope.launch {
            val devicesWithExistingMask = ArrayList<DeviceWithExistingMasks>()
            val subscription = SubscriptionDatabaseService.getSubscription(id)
            val devices = DeviceDatabase.getActiveDevicesForLocation(context, id)
            for(device in devices){
                val hasMask = DeviceDatabase.getDeviceMasks(context, device.uuid)
                //only add device if its subscription has masks enabled for it
                if (subscription != null && subscription.isDeviceMaskEnabled(device.uuid)) {
                    devicesWithExistingMask.add(DeviceWithExistingMasks(device, hasMask.isNotEmpty()))
                }
            }
            devicesWithExistingMasks.postValue(devicesWithExistingMask)
        }
        return devicesWithExistingMasks

    }

    /**
     * As a getter, this queries the database again and builds a new LiveData on every access.
     */
    override val activeAlerts: LiveData<List<Device>> get() {
        val liveData = MutableLiveData<List<Device>>()
        liveData.value = DeviceDatabase.getNotDeactivatedDevices(context)
        return liveData
    }

    /**
     * The lookup runs in AppScope, and the result, whatever the thumbnail repository returns, is
     * posted when it is ready.
     */
    override fun getAlertSummary(deviceUUID: String): LiveData<Thumbnail> {
        val thumbnailLiveData = MutableLiveData<Thumbnail>()
        AppScope.scope.launch {
           val thumbnail = ThumbnailRepository.getLatestThumbnail(context, deviceUUID)
            thumbnailLiveData.postValue(thumbnail)
        }
        return thumbnailLiveData
    }

    /**
     * When no device has this UUID, the LiveData is returned with no value set, so observers are
     * never called.
     */
    override fun getAlertDetail(deviceUUD: String): LiveData<Device> {
        val deviceLiveData = MutableLiveData<Device>()
        if (DeviceDatabase.getDeviceByUuid(deviceUUD) != null) {
            deviceLiveData.value = DeviceDatabase.getDeviceByUuid(deviceUUD)
        }
        return deviceLiveData
    }

    /**
     * Delegates to registerDevice, so the value is either the created Device or the RetrofitError.
     */
    override fun saveAlert(
        serial: String,
        locationUri: String,
        name: String
    ): MutableLiveData<Any> = registerDevice(
        serial, locationUri, name
    )


    /**
     * Uses DeviceDatabase.getDevicesForLocation, not the getActiveDevicesForLocation query used by
     * getAlertPages and getAlertLog.
     */
    override fun getAlertSubscriptions(id: Int): LiveData<List<Device>> {
        val devicesLiveData = MutableLiveData<List<Device>>()
        val devices = DeviceDatabase.getDevicesForLocation(context, id)
        devicesLiveData.value = devices
        return devicesLiveData
    }

    /**
     * Success is emitted before insertDeviceSettings stores the settings; createAlert does the
     * reverse order and uses saveDeviceSettings.
     */
    override fun updateAlert(deviceSettings: DeviceSettings): LiveData<Result<DeviceSettings>> {
        val liveData = MutableLiveData<Result<DeviceSettings>>()
        DeviceApi.updateDeviceSettings(context, deviceSettings, object : Callback<Void?> {
            override fun success(t: Void?, response: Response?) {
                liveData.value = Result.success(deviceSettings)
                DeviceDatabase.insertDeviceSettings(deviceSettings)
            }

            override fun failure(error: RetrofitError) {
                liveData.value = Result.failure(error)
            }
        })
        return liveData
    }

    /**
     * Drops masks with no vertices and writes the rest back into the response. They are stored
     * under the first mask's deviceURL only when at least one remains; e.g. masks with 4, 0 and 3
     * vertices become two masks saved under the first one's URL. A failed request emits an empty
     * list, which observers cannot tell apart from a device with no masks.
     */
    override fun getAlertRecipients(id: Int): LiveData<List<DeviceMask>> {
        val liveData = MutableLiveData<List<DeviceMask>>()
        DeviceApi.fetchMasks(id, object : Callback<DeviceMasksResponse> {
            override fun success(deviceMasksResponse: DeviceMasksResponse, response: Response?) {
                val masks = deviceMasksResponse.deviceMasks
                val deviceMasks = masks.filter { deviceMask -> deviceMask.vertices.isNotEmpty() }.toMutableList()
                deviceMasksResponse.deviceMasks = deviceMasks
                if (deviceMasksResponse.deviceMasks?.isNotEmpty() == true) {
                    val deviceUrl = deviceMasksResponse.deviceMasks[0].deviceURL
                    DeviceDatabase.insertDeviceMasks(context, deviceMasksResponse, deviceUrl)
                }
                liveData.value = deviceMasksResponse.deviceMasks
            }

            override fun failure(error: RetrofitError?) {
                liveData.value = emptyList()
            }
        })
        return liveData
    }

    override fun getAlertLog(id: Int): LiveData<List<Device>> {
        val devicesLiveData = MutableLiveData<List<Device>>()
        devicesLiveData.value = DeviceDatabase.getActiveDevicesForLocation(context, id)
        return devicesLiveData
    }

    /**
     * Sends the mode settings through saveDeviceWithCallback; on success it emits them and then
     * stores them with insertModeSettings.
     */
    override fun deleteAlert(deviceModeSettings: DeviceModeSettings): LiveData<Result<DeviceModeSettings>> {
        val liveData = MutableLiveData<Result<DeviceModeSettings>>()
        DeviceApi.saveDeviceWithCallback(context, deviceModeSettings, object : Callback<Void?> {
            override fun success(t: Void?, response: Response?) {
                liveData.value = Result.success(deviceModeSettings)
                DeviceDatabase.insertModeSettings(context, deviceModeSettings)
            }

            override fun failure(error: RetrofitError) {
                liveData.value = Result.failure(error)
            }
        })
        return liveData
    }

    companion object {

        /**
         * Volatile makes an instance written inside the synchronized block visible to threads that
         * read it without the lock.
         */
        @Volatile
        private var instance: AlertRepository? = null

        /**
         * The unlocked read avoids locking once the instance exists, and the second check inside
         * the lock stops two threads that both saw null from each building one. The Context from
         * the first call is kept; contexts passed later are ignored.
         */
        fun get(context: Context): AlertRepository {
            return instance ?: synchronized(this) {
                instance ?: DeviceRepositoryImpl(context).also { instance = it }
            }
        }
    }

}
