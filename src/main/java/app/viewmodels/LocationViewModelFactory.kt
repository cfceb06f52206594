/*
 * Selects the model with isAssignableFrom and passes each model only the repositories its
 * constructor takes. An unknown class throws IllegalArgumentException, which CombinedFactory
 * treats as "try the next factory".
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.SiteRepository
import `is`.torratia.canary.viewmodel.LocationViewModel
import app.cards.ProDevicesViewModel

/** Builds LocationViewModel (a location, its devices, subscription and owner) and ProDevicesViewModel (the pro devices list). */
class LocationViewModelFactory(
    private val placeRepository: PlaceRepository,
    private val alertRepository: AlertRepository,
    private val deviceRepository: DeviceRepository,
    private val mediaRepository: MediaRepository,
    private val siteRepository: SiteRepository
) : ViewModelProvider.Factory {

    /**
     * The when yields a ViewModel. A matched branch means that modelClass is a supertype of the
     * built model, so the cast to T holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // LocationViewModel takes every repository except mediaRepository.
        modelClass.isAssignableFrom(LocationViewModel::class.java) ->
            LocationViewModel(placeRepository, alertRepository, deviceRepository, siteRepository)
        modelClass.isAssignableFrom(ProDevicesViewModel::class.java) ->
            ProDevicesViewModel(placeRepository, alertRepository, deviceRepository, mediaRepository, siteRepository)
        else -> throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    } as T
}
