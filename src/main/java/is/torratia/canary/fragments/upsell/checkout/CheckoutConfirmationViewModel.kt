/*
 * Holds a device uuid as live input and derives the device's detail from it. It then passes that
 * detail's location code, serial number and uuid to the second repository to get an invoice result
 * or a subscription result. Set deviceUuid first: the invoice query waits for the device through
 * switchMap, while the price query reads the current device value only once.
 */
package `is`.torratia.canary.fragments.upsell.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.billing.Invoice
import app.billing.Subscription
import app.repository.AlertRepository
import app.repository.DeviceRepository
import javax.inject.Inject

class CheckoutConfirmationViewModel @Inject constructor(
    private val deviceRepository: AlertRepository,
    private val subscriptionRepository: DeviceRepository
) : ViewModel() {

    val deviceUuid = MutableLiveData<String>()

    val device = Transformations.switchMap(deviceUuid) { uuid ->
        deviceRepository.getAlertDetail(uuid)
    }

    fun getSubscriptionsByDevice(recurrence: String, subscriptionType: String, uuid: String?): LiveData<Result<Invoice>> {
        return Transformations.switchMap(device) {
            subscriptionRepository.getDeviceEvents(it.locationCode, recurrence, subscriptionType, uuid.orEmpty())
        }
    }

    fun getSubscriptionPrices(recurrence: String, subscriptionType: String, uuid: String?): LiveData<Result<Subscription>> {
        val deviceValue = device.value
        // When no device has loaded yet, this returns a LiveData already holding a failed Result
        // and makes no repository call.
        if (deviceValue == null) {
            val result = Result.failure<Subscription>(NullPointerException())
            return MutableLiveData(result)
        }

        return subscriptionRepository.connectDevice(
            deviceValue.locationCode,
            subscriptionType,
            recurrence,
            deviceValue.serialNumber,
            deviceValue.uuid,
            uuid.orEmpty()
        )
    }
}
