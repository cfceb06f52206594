/*
 * Declares place lookups and updates, most keyed by an integer place id and returning LiveData,
 * with every mutating call wrapped in Result; RepositoryModule backs it with
 * LocationRepositoryImpl.
 */
package app.repository

import androidx.lifecycle.LiveData
import api.model.UserProfile
import app.api.model.LocationModel
import app.api.model.QuietHoursSchedule
import app.emergencycontact.EmergencyContact
import app.model.device.ViewOrder
import com.google.android.gms.maps.model.LatLng
import result.Result

interface PlaceRepository {
    fun getPlaces(): LiveData<List<LocationModel>>

    fun getPlace(place: Int): LiveData<LocationModel>

    fun getPlaceDevices(place: Int): LiveData<List<UserProfile>>

    fun getPlaceMembers(place: Int): LiveData<List<ViewOrder>>

    fun getPlaceSettings(place: Int): LiveData<QuietHoursSchedule>

    fun getPlaceZones(place: Int): LiveData<List<EmergencyContact>>

    /**
     * Unlike the other calls, savePlace takes a whole EmergencyContact rather than an Int key and
     * emits an EmergencyContact back.
     */
    fun savePlace(place: EmergencyContact): LiveData<Result<EmergencyContact>>

    /**
     * Both arguments are Int, so swapping place and placeId compiles without warning.
     */
    fun updatePlace(
            place: Int,
            placeId: Int
    ): LiveData<Result<LocationModel>>

    fun updatePlaceSettings(
            place: Int,
            settings: QuietHoursSchedule
    ): LiveData<Result<QuietHoursSchedule>>

    fun deletePlace(place: Int): LiveData<Result<Void>>

    fun renamePlace(
            place: Int,
            name: String,
            address: Boolean
    ): LiveData<Result<Void>>

    fun setPlaceLocation(
            place: Int,
            location: LatLng
    ): LiveData<Result<LocationModel>>

    /**
     * setPlaceAlarm and setPlaceEnabled share the signature (Int, Boolean), so calling one in
     * place of the other still compiles.
     */
    fun setPlaceAlarm(
            place: Int,
            zoneId: Boolean
    ): LiveData<Result<Void>>

    fun setPlaceEnabled(
            place: Int,
            zoneId: Boolean
    ): LiveData<Result<Void>>
}
