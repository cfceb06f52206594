/*
 * Turns a location id into its place and emergency contacts with phone numbers, then picks the
 * first contact of each service type. All derived LiveData hang off locationId via switchMap and
 * map, so a new id reloads from the repository and recomputes them.
 */
package `is`.torratia.canary.fragments.torvatra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.api.model.LocationModel
import app.emergencycontact.EmergencyContact
import app.repository.PlaceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TorvaTraViewModel @Inject constructor(
    private val locationRepository: PlaceRepository
) : ViewModel() {

    val locationId: MutableLiveData<Int> = MutableLiveData()

    val location: LiveData<LocationModel> = locationId.switchMap {
        locationRepository.getPlace(it)
    }

    /**
     * Contacts with an empty phone number are dropped before the type lookups, so for a list [fire
     * with "", fire with "555"] fireContact is the second entry.
     */
    val emergencyContacts: LiveData<List<EmergencyContact>> = locationId.switchMap {
        locationRepository.getPlaceZones(it).map { list ->
            nonEmptyPhoneContacts(list)
        }
    }

    val fireContact = emergencyContacts.map { findFireContact(it) }

    val emsContact = emergencyContacts.map { findEmsContact(it) }

    val policeContact = emergencyContacts.map { findPoliceContact(it) }

    private fun nonEmptyPhoneContacts(list: List<EmergencyContact>): List<EmergencyContact> {
        return list.filter { it.phoneNumber.isNotEmpty() }
    }

    /**
     * find returns the first match in repository order, or null when no contact of that type
     * remains.
     */
    private fun findFireContact(contacts: List<EmergencyContact>): EmergencyContact? =
        contacts.find { contact -> contact.getContactType() == EmergencyContact.ContactType.fire }

    private fun findEmsContact(contacts: List<EmergencyContact>): EmergencyContact? =
        contacts.find { contact -> contact.getContactType() == EmergencyContact.ContactType.ems }

    private fun findPoliceContact(contacts: List<EmergencyContact>): EmergencyContact? =
        contacts.find { contact -> contact.getContactType() == EmergencyContact.ContactType.police }
}
