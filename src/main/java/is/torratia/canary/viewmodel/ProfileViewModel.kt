/*
 * Tracks which places have media available, as an observable list and a boolean. Each place-list
 * emission registers one availability source per place. Each availability emission adds or removes
 * that place in a shared list and republishes it, and hasProMonitoring maps that list to whether
 * it is non-empty.
 */
package `is`.torratia.canary.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api.model.LocationModel
import app.repository.MediaRepository
import app.repository.PlaceRepository
import javax.inject.Inject

class ProfileViewModel @Inject constructor(
  private val locationRepository: PlaceRepository,
  private val proSetupRepository: MediaRepository
) : ViewModel() {

  // Locations whose pro setup is reported as done, kept up to date per location
  val proMonitoringLocations: MediatorLiveData<ArrayList<LocationModel>> by lazy {
    val data = MediatorLiveData<ArrayList<LocationModel>>()
    data.apply {
      value = ArrayList()
      // The same list instance is changed and reassigned on every update, so observers receive one
      // shared object.
      val List = ArrayList<LocationModel>()
      addSource(locationRepository.getPlaces()) { result ->
        for (location in result) {
          addSource(proSetupRepository.isMediaAvailable(location.id)) { isSetup ->
            when (isSetup) {
              // Only true adds the location, once; false or null removes it.
              true -> if (List.none { it.id == location.id }) List.add(location)
              else -> List.removeAll { it.id == location.id }
            }

            value = List
          }
        }
      }
    }
  }

  val hasProMonitoring = Transformations.map(proMonitoringLocations) { locations ->
    locations.isNotEmpty()
  }

}
