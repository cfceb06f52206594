/*
 * Holds the id of the location whose geofence is shown and turns it into that location's LiveData
 * from the repository.
 */
package `is`.torratia.canary.fragments.settings.geofence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.api.model.LocationModel
import app.repository.PlaceRepository
import javax.inject.Inject

@HiltViewModel
class GeofenceViewModel @Inject constructor(
    private val locationRepository: PlaceRepository
) : ViewModel() {
    val locationId = MutableLiveData<Int>()

    /**
     * Each new id switches to a fresh repository LiveData, so only the latest id's place is
     * emitted.
     */
    val location = Transformations.switchMap(locationId) { id -> fetchLocation(id) }

    private fun fetchLocation(locationId: Int): LiveData<LocationModel> {
        return locationRepository.getPlace(locationId)
    }
}
