package app.devices

import androidx.lifecycle.LiveData
import app.api.models.Device
import app.billing.Subscription2 as Subscription

/**
 * Given combined [devicesData] and [subscriptionData] LiveData it creates and returns a LiveData instance that contains
 * a list of Devices that have an active profile
 */
object DeviceFilters {
    /**
     * Combine subscription and device list and return list of devices that only contains devices with active profiles
     * on them.
     */
    fun filterDevices(devicesData: LiveData<List<Device>>, subscriptionData: LiveData<Subscription>): LiveData<List<Device>> {
        // The subscription is the receiver, so it is block's first argument. Any emission from
        // either source recomputes the list.
        return subscriptionData.combineLatest(devicesData, DeviceListFilter())
    }

    /**
     * Same as filterDevices, but a failed Result yields an empty list.
     */
    fun filterDevicesFromResult(devicesData: LiveData<Result<List<Device>>>, subscriptionData: LiveData<Subscription>): LiveData<List<Device>> {
        return subscriptionData.combineLatest(devicesData, DeviceResultFilter())
    }

    /**
     * Given a result, get the enclosed list and finally only return devices
     * with an active profile
     */
    private class DeviceResultFilter : Function2<Subscription?, Result<List<Device>>?, List<Device>> {
        override fun invoke(subscription: Subscription?, result: Result<List<Device>>?): List<Device> {
            val devices = ArrayList<Device>()
            if (result == null) {
                return devices
            }

            // A failed Result gives null here, which falls through to the empty list.
            val unwrappedResult: List<Device>? = result.getOrNull()
            return unwrappedResult?.filterTo(devices) {
                // A null subscription matches no device, so the list stays empty until a
                // subscription arrives.
                subscription?.hasActiveProfileForDevice(it.uuid) == true
            } ?: devices
        }
    }
    private class DeviceListFilter : Function2<Subscription?, List<Device>?, List<Device>> {
        override fun invoke(subscription: Subscription?, devicesData: List<Device>?): List<Device> {
            // A missing side yields an empty list rather than the unfiltered devices.
            if (subscription != null && devicesData != null) {
                return devicesData.filterTo(ArrayList()) { subscription.hasActiveProfileForDevice(it.uuid) }
            }
            return emptyList()
        }
    }
}
