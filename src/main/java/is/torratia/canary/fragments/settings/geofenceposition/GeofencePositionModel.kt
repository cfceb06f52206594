/*
 * Keeps the id of the location being edited and turns it into repository-backed LiveData through
 * switchMap, so setting locationId reloads the place. Saving and deleting go through the
 * repository with the current id. With no id set, each returns a LiveData that already holds a
 * failure with NullPointerException.
 */
package `is`.torratia.canary.fragments.settings.geofenceposition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api.model.LocationModel
import app.repository.PlaceRepository
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject

class GeofencePositionModel @Inject constructor(
    private val locationRepository: PlaceRepository
) : ViewModel() {

    private val findLocation = MutableLiveData<Int>()
    /**
     * Each new id replaces the previous repository source.
     */
    val getLocation: LiveData<LocationModel> = Transformations.switchMap(findLocation) {
        locationRepository.getPlace(it)
    }

    /**
     * Returns the same instance as findLocation, so writes to it trigger the switchMap.
     */
    val locationId: MutableLiveData<Int>
        get() {
            return findLocation
        }

    fun setLocation(geofencePosition: LatLng): LiveData<Result<LocationModel>> {
        findLocation.value?.let {
            return locationRepository.setPlaceLocation(it, geofencePosition)
        } ?: run {
            return MutableLiveData<Result<LocationModel>>(Result.failure(NullPointerException()))
        }
    }

	fun removeLocation() : LiveData<Result<Void>>{
		findLocation.value?.let {
			return locationRepository.deletePlace(it)
		} ?: run {
			return MutableLiveData<Result<Void>>(Result.failure(NullPointerException()))
		}
	}
}
