/*
 * Exposes a location and its emergency contacts to the UI, all keyed off one id. Setting
 * locationId causes the repository LiveData for the place and for its contact list to be fetched,
 * and the fire, EMS and police contacts are each picked out of that list. Saving goes straight to
 * the repository, while deleting uses whatever id is currently set.
 */
package `is`.torratia.canary.fragments.settings.emergencycontact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.emergencycontact.EmergencyContact
import app.api.model.LocationModel
import app.repository.PlaceRepository
import javax.inject.Inject

/**
 * The view model for a location's emergency contacts.
 */
@HiltViewModel
class LocationEmergencyContactViewModel @Inject constructor(
    private val locationRepository: PlaceRepository
) : ViewModel() {

    val locationId = MutableLiveData<Int>()

    val location = Transformations.switchMap(locationId) { id ->
        fetchLocation(id)
    }

    /**
     * Each new id swaps the source to a fresh repository LiveData. The three per-type contacts
     * below all read from this one list.
     */
    val emergencyContacts = Transformations.switchMap(locationId) { id ->
        fetchEmergencyContacts(id)
    }

    val fireContact = Transformations.map(emergencyContacts) { list ->
        findFireContact(list)
    }

    val emsContact = Transformations.map(emergencyContacts) { list ->
        findEmsContact(list)
    }

    val policeContact = Transformations.map(emergencyContacts) { list ->
        findPoliceContact(list)
    }

    private fun fetchLocation(placeId: Int): LiveData<LocationModel> {
        return locationRepository.getPlace(placeId)
    }

    private fun fetchEmergencyContacts(placeId: Int): LiveData<List<EmergencyContact>> {
        return locationRepository.getPlaceZones(placeId)
    }

    fun deleteLocation(): LiveData<Result<Void>> {
        // With no id set yet, the repository is not called and the caller gets a LiveData that
        // already holds a failure.
        val id = locationId.value ?: return MutableLiveData(
            Result.failure(NullPointerException(null))
        )

        return locationRepository.deletePlace(id)
    }

    fun saveContact(contact: EmergencyContact): LiveData<Result<EmergencyContact>> {
        return locationRepository.savePlace(contact)
    }

    /**
     * find returns the first match, so if a type appears more than once only the first counts; an
     * empty list or no match yields null, which the mapped LiveData then emits.
     */
    private fun findFireContact(list: List<EmergencyContact>): EmergencyContact? {
        return list.find { it.getContactType() == EmergencyContact.ContactType.fire }
    }

    private fun findEmsContact(list: List<EmergencyContact>): EmergencyContact? {
        return list.find { it.getContactType() == EmergencyContact.ContactType.ems }
    }

    private fun findPoliceContact(list: List<EmergencyContact>): EmergencyContact? {
        return list.find { it.getContactType() == EmergencyContact.ContactType.police }
    }
}
