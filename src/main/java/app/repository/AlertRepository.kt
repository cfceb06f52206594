/*
 * Declares alert operations, mostly keyed by site id or string names, that all return LiveData, so
 * callers observe results instead of receiving them on return; RepositoryModule backs it with
 * DeviceRepositoryImpl.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.models.Device
import app.api.models.DeviceModeSettings
import app.api.models.DeviceSettings
import app.model.device.DeviceWithExistingMasks
import app.thumbnail.Thumbnail
import app.api.models.DeviceMask
import result.Result

interface AlertRepository {
    /**
     * Wrapping in Result gives this stream a way to report failure; calls returning bare LiveData,
     * such as getAlertList, have no such wrapper in their type.
     */
    fun getAlertRules(siteId: Int): LiveData<Result<DeviceSettings>>

    fun getAlertList(name: String): LiveData<List<DeviceMask>>

    fun getAlert(alertId: Int): LiveData<DeviceSettings>

    /**
     * Void as the Result's type argument means success carries no data, only the outcome.
     */
    fun createAlert(reset: DeviceSettings): LiveData<Result<Void>>

    val isAlertsEnabled: LiveData<Boolean>

    fun getAlertSettings(path: String): LiveData<Result<Device>>

    fun getAlertSetting(path: String, title: String): LiveData<Result<Device>>

    fun getAlertHistory(
            name: String,
            startTime: String
    ): LiveData<Result<DeviceModeSettings>>

    fun getAlertPages(siteId: Int): LiveData<Result<List<Device>>>

    fun getAlertSchedules(siteId: Int, type: String): LiveData<List<DeviceModeSettings>>

    fun getAlertTypes(siteId: Int): LiveData<List<DeviceWithExistingMasks>>

    val activeAlerts: LiveData<List<Device>>

    fun getAlertSummary(name: String): LiveData<Thumbnail>

    fun getAlertDetail(id: String): LiveData<Device>

    /**
     * The stream is typed Any, so observers must check the emitted value's type before using it.
     */
    fun saveAlert(
            path: String,
            id: String,
            field: String
    ): MutableLiveData<Any>

    fun getAlertSubscriptions(siteId: Int): LiveData<List<Device>>

    fun updateAlert(device: DeviceSettings): LiveData<Result<DeviceSettings>>

    fun getAlertRecipients(siteId: Int): LiveData<List<DeviceMask>>

    fun getAlertLog(siteId: Int): LiveData<List<Device>>

    fun deleteAlert(deviceId: DeviceModeSettings): LiveData<Result<DeviceModeSettings>>
}
