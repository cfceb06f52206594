/*
 * Dashboard-device view model that reads and writes alert settings for one device. It inherits the
 * shared device state from ProDevicesViewModel by handing it the injected repositories in
 * constructor order.
 */
package `is`.torratia.canary.viewmodel

import androidx.lifecycle.LiveData
import app.cards.ProDevicesViewModel
import app.api.models.DeviceSettings
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.SiteRepository
import javax.inject.Inject

class AudibleAlertsViewModel @Inject constructor(
        locationRepository: PlaceRepository,
        deviceRepository: AlertRepository,
        subscriptionRepository: DeviceRepository,
        proSetupRepository: MediaRepository,
        customerRepository: SiteRepository
) :
        ProDevicesViewModel(locationRepository, deviceRepository, subscriptionRepository, proSetupRepository, customerRepository) {

    /**
     * Same instance as the second constructor argument, kept as a public property because the
     * constructor parameter is not itself a property.
     */
    val alertRepository: AlertRepository = deviceRepository

    /**
     * The repository's LiveData is returned directly, with no caching in this view model.
     */
    fun getDeviceById(deviceId: Int): LiveData<Result<DeviceSettings>> = alertRepository.getAlertRules(deviceId)

    fun updateDeviceSettings(deviceSettings: DeviceSettings): LiveData<Result<DeviceSettings>> = alertRepository.updateAlert(deviceSettings)
}
