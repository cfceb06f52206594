/*
 * The factory is bound to one locationId and chooses between the two pro-monitoring models by
 * isAssignableFrom. Any other class throws IllegalArgumentException, so CombinedFactory can fall
 * through to another factory.
 */
package app.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cards.PausedMonitoringViewModel
import app.cards.ProMonitoringSetupViewModel
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.SensorRepository
import app.repository.SiteRepository

/** Builds the pause and schedule models of pro monitoring for the location. */
class PauseScheduleViewModelFactory(
    private val context: Context,
    private val locationId: Int,
    private val placeRepository: PlaceRepository,
    private val alertRepository: AlertRepository,
    private val deviceRepository: DeviceRepository,
    private val mediaRepository: MediaRepository,
    private val siteRepository: SiteRepository,
    private val sensorRepository: SensorRepository
) : ViewModelProvider.Factory {

    /**
     * The cast to T holds because a matched branch builds a subtype of modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // Only the paused model receives the Context.
        modelClass.isAssignableFrom(PausedMonitoringViewModel::class.java) ->
            PausedMonitoringViewModel(context, locationId, placeRepository, mediaRepository, sensorRepository)
        // The setup model gets the same location and repositories as the paused model, without the
        // Context.
        modelClass.isAssignableFrom(ProMonitoringSetupViewModel::class.java) ->
            ProMonitoringSetupViewModel(locationId, placeRepository, mediaRepository, sensorRepository)
        else -> throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    } as T
}
