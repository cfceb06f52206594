/*
 * Loads a place by id and saves a new geofence radius for it through PlaceRepository. location
 * follows locationId through switchMap, so setting a new id switches to that place's LiveData.
 */
package `is`.torratia.canary.fragments.settings.geofencesize

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api.model.LocationModel
import app.repository.PlaceRepository
import javax.inject.Inject

class GeofenceSizeViewModel @Inject constructor(
    private val locationRepository: PlaceRepository
) : ViewModel() {


    val locationId: MutableLiveData<Int> = MutableLiveData()

    val location = Transformations.switchMap(locationId) { locationId ->
        locationRepository.getPlace(locationId)
    }


    fun saveSize(size: Int): LiveData<Result<LocationModel>> {
        // With no id set, gives an already failed result holding a NullPointerException instead of
        // calling the repository.
        return locationId.value?.let{
            locationRepository.updatePlace(it, size)
        }?:MutableLiveData(Result.failure(NullPointerException()))
    }


}
