/*
 * Forwards a device update for a location, subscription, serial number and device UUID to the
 * device repository, returning its result unchanged.
 */
package `is`.torratia.canary.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.DeviceRepository
import javax.inject.Inject

class SubscriptionViewModel @Inject constructor(
  private val repository: DeviceRepository
) : ViewModel() {

  fun fetchSubscription(
    locationId: Int,
    subscriptionId: String,
    serialNumber: String,
    deviceUuid: String
  ) = repository.updateDevice(locationId, subscriptionId, serialNumber, deviceUuid)
}
