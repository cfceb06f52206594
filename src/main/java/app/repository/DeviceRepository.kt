/*
 * Declares device operations, mostly keyed by an integer site, returning LiveData that callers
 * observe; most values are wrapped in Result and several streams are MutableLiveData.
 * RepositoryModule backs it with SubscriptionRepositoryImpl.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.models.Device
import app.billing.Invoice
import app.billing.Subscription
import app.billing.Subscription2
import result.Result

interface DeviceRepository {
    fun getDevice(site: Int): MutableLiveData<Subscription2>

    /**
     * device and deviceId are both Strings, so swapped arguments compile; named arguments keep
     * them apart.
     */
    fun addDevice(
            site: Int,
            device: String,
            deviceId: String,
            service: Int
    ): MutableLiveData<Result<String>>

    fun pairDevice(site: Int, code: String, sensors: String): MutableLiveData<Result<Subscription>>

    fun removeDevice(site: Int, device: String): MutableLiveData<Result<Void>>

    fun getDeviceEvents(
            siteId: Int,
            deviceType: String,
            startDate: String,
            accountId: String
    ): LiveData<Result<Invoice>>

    fun updateDevice(
            site: Int,
            device: String,
            deviceId: String,
            localizedName: String
    ): MutableLiveData<Result<Subscription>>

    /**
     * Five String parameters follow audioChannel, so the compiler cannot catch a swapped order;
     * pass them by name.
     */
    fun connectDevice(
            audioChannel: Int,
            device: String,
            locale: String,
            deviceId: String,
            locale2: String,
            locale3: String
    ): LiveData<Result<Subscription>>

    fun getDeviceStatus(device: Device, locale: String): LiveData<Result<Subscription>>

    fun getDeviceState(site: Int): MutableLiveData<Result<Subscription2>>

    val isDeviceOnline: LiveData<Boolean>
}
