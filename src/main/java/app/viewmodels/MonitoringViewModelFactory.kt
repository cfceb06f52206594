/*
 * The factory is bound to one locationId when it is constructed, so every MonitoringViewModel it
 * builds is for that location. It throws IllegalArgumentException for any other class, which lets
 * CombinedFactory move on to the next factory.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cards.MonitoringViewModel
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.SiteRepository

/** Builds MonitoringViewModel for the location (pro-monitoring set-up). */
class MonitoringViewModelFactory(
    private val locationId: Int,
    private val mediaRepository: MediaRepository,
    private val alertRepository: AlertRepository,
    private val deviceRepository: DeviceRepository,
    private val placeRepository: PlaceRepository,
    private val siteRepository: SiteRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // The repositories are passed in constructor order, which differs from the factory's own
        // parameter order.
        modelClass.isAssignableFrom(MonitoringViewModel::class.java) -> MonitoringViewModel(
            locationId, mediaRepository, alertRepository, deviceRepository, placeRepository, siteRepository
        )
        else -> throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    } as T
}
