/*
 * Implements PlaceRepository for places by combining local DAO and database-service reads with
 * Retrofit calls to the location and emergency contact APIs. Each overriding method returns a new
 * MutableLiveData at once and fills it later: directly for plain local reads, from the Retrofit
 * callback for server writes, or from a coroutine on AppScope.scope for heavier work. Server
 * writes share one pattern: call the API, persist the returned or requested state locally only on
 * success, then publish a Result. getPlaceMembers and buildDashboardList together produce the
 * dashboard view order by reconciling a stored JSON order with the current devices, subscription
 * and customer settings.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.model.LocationModel
import app.api.model.QuietHoursSchedule
import api.model.UserProfile
import app.api.EmergencyContactApi
import app.api.LocationApi
import app.dialogs.LocationPromptPrefs
import app.emergencycontact.EmergencyContact
import geofence.GeofenceManager
import app.model.device.ViewOrder
import app.mode.LocationMode as ModeType
import `is`.torratia.canary.services.intent.APIIntentServiceModeCheck
import `is`.torratia.canary.util.AppUtils
import app.repository.PlaceRepository
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `is`.torratia.canary.util.EmergencyNumbers
import kotlinx.coroutines.launch
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.AppScope
import services.database.CustomerDatabaseService
import services.database.DeviceDatabase
import services.database.EmergencyContactDao
import services.database.LocationDao
import services.database.SubscriptionDatabaseService
import java.lang.reflect.Type
import javax.inject.Inject

/**
 * Instances come either from the injector or from getInstance, and the two routes give separate
 * objects; both keep the context for every DAO and API call.
 */
class LocationRepositoryImpl @Inject constructor(private val context: Context) : PlaceRepository {

    companion object {
        @Volatile
        private var INSTANCE: PlaceRepository? = null
        fun getInstance(context: Context): PlaceRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: LocationRepositoryImpl(
                    context
                ).also { INSTANCE = it }
            }
        }
    }

    override fun getPlaces(): LiveData<List<LocationModel>> {
        val data = MutableLiveData<List<LocationModel>>()
        // Assigning value uses setValue, so this and getPlace must be called on the main thread;
        // observers see the list as soon as they attach.
        val locations = LocationDao.findAllFromResolver(context)
        data.value = locations
        return data
    }

    override fun getPlace(placeId: Int): LiveData<LocationModel> {
        val data = MutableLiveData<LocationModel>()
        val location = LocationDao.findByIdWithContext(context, placeId)
        // For an unknown id the LiveData never gets a value, so observers are never called rather
        // than receiving null.
        if (location != null) {
            data.value = location
        }
        return data
    }

    override fun updatePlace(placeId: Int, delay: Int): LiveData<Result<LocationModel>> {
        val data = MutableLiveData<Result<LocationModel>>()
        // The server returns the updated place; only then is it saved locally and the geofences
        // rebuilt, so a failed call leaves local state and geofences unchanged.
        LocationApi.setLocationDelay(placeId, delay, object : Callback<LocationModel> {
            override fun success(locationModel: LocationModel, response: Response) {
                LocationDao.save(context, locationModel)
                // The application context is passed to the geofence rebuild rather than whatever
                // context this repository holds.
                val ctx = context.applicationContext
                GeofenceManager.updateGeofences(ctx)
                // Retrofit 1 delivers callbacks on the Android main thread, which is why setValue
                // is usable here while the coroutine paths use postValue.
                data.value = Result.success(locationModel)
            }

            override fun failure(error: RetrofitError) {
                data.value = Result.failure(error)
            }

        })
        return data
    }

    override fun getPlaceSettings(placeId: Int): LiveData<QuietHoursSchedule> {
        val data = MutableLiveData<QuietHoursSchedule>()
        val schedule = LocationDao.findNightModeSchedule(placeId)
        if (schedule != null) {
            data.value = schedule
        }

        return data
    }

    override fun setPlaceLocation(
        id: Int,
        geofencePosition: LatLng
    ): LiveData<Result<LocationModel>> {
        val data = MutableLiveData<Result<LocationModel>>()
        // Same success path as updatePlace: the returned model replaces the local row and
        // geofences are rebuilt around the new coordinates.
        LocationApi.setLocationCoordinates(id, geofencePosition.latitude, geofencePosition.longitude,
            object : Callback<LocationModel> {
                override fun success(locationModel: LocationModel, response: Response) {
                    LocationDao.save(context, locationModel)
                    val ctx = context.applicationContext
                    GeofenceManager.updateGeofences(ctx)
                    data.setValue(Result.success(locationModel))
                }

                override fun failure(error: RetrofitError) {
                    data.setValue(Result.failure(error))
                }
            })
        return data
    }

    override fun savePlace(contact: EmergencyContact): LiveData<Result<EmergencyContact>> {
        val data = MutableLiveData<Result<EmergencyContact>>()
        // The contact returned by the server, not the one passed in, is inserted locally;
        // postValue is used, which works from any thread.
        EmergencyContactApi.updateEmergencyContactAsync(
            contact,
            object : retrofit.Callback<EmergencyContact> {
                override fun success(t: EmergencyContact, response: Response) {
                    EmergencyContactDao.insert(context, t)
                    data.postValue(Result.success(t))
                }

                override fun failure(error: RetrofitError) {
                    data.postValue(Result.failure(error))
                }
            })
        return data
    }

    override fun setPlaceEnabled(
        placeId: Int,
        enabled: Boolean
    ): LiveData<Result<Void>> {
        val data = MutableLiveData<Result<Void>>()
        LocationApi.setLocationFlag(placeId, enabled, object : Callback<Void> {
            override fun success(voidObj: Void?, response: Response) {
                LocationDao.setNightModeEnabled(context, placeId, enabled)
                // Void has no instances, so success carries null and the unchecked cast only
                // satisfies the declared Result<Void> type.
                data.value = Result.success(voidObj) as Result<Void>
            }

            override fun failure(error: RetrofitError) {
                data.value = Result.failure(error)
            }
        })
        return data
    }

    override fun getPlaceMembers(placeId: Int): LiveData<List<ViewOrder>> {
        val data = MutableLiveData<List<ViewOrder>>()
        AppScope.scope.launch {
            val devices = DeviceDatabase.getDevicesForLocationNotDeactivated(context, placeId)
            val sub = SubscriptionDatabaseService.getSubscriptionFromContext(context, placeId)
            val customer = CustomerDatabaseService.getLoggedInCustomer(context)
            // With no logged-in customer the settings are looked up for user id 0.
            val customerSettings =
                CustomerDatabaseService.getCustomerSettings(context, customer?.userId ?: 0)

            val locations = LocationDao.findAllFromResolver(context)
            val usLocations = locations.filter { it.isUnitedStates }

            val json = LocationPromptPrefs.getDashboardOrder(context, placeId)
            // An empty stored order means none was saved, so the default list from
            // buildDashboardList is published instead; it is not written back to preferences.
            if (json.isEmpty()) {
                val dashboardList = buildDashboardList(placeId)
                data.postValue(dashboardList)
                return@launch
            }

            val sharedViewType: Type = object : TypeToken<List<ViewOrder>>() {}.type

            // Gson builds an ArrayList for a List type, which is why the cast to MutableList holds
            // and the later in-place edits work.
            val orderedList = Gson().fromJson<Any>(json, sharedViewType) as MutableList<ViewOrder>

            // make sure every device has a view at the top of the list
            devices.forEach { device ->
                if (orderedList.none { viewOrder -> viewOrder.viewType == 0 && device.uuid == viewOrder.device }) {
                    // Each missing device view is inserted at index 0. Example: devices A and B
                    // with stored order [2, 0:A, 0:C] becomes [0:B, 2, 0:A, 0:C].
                    orderedList.add(0, ViewOrder(0, device.uuid))
                }
            }

            // drop device views whose device no longer exists
            val iterator = orderedList.iterator()
            // Continuing the example, C is not among the current devices, so its view is removed,
            // giving [0:B, 2, 0:A]; views of other types are never removed by this loop.
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (devices.none { item.device == it.uuid } && item.viewType == 0) {
                    iterator.remove()
                }
            }

            // View type 3 is appended at the end only if absent and at least one place is in the
            // United States with the customer settings flag on; otherwise every type 3 entry is
            // removed.
            if (usLocations.isNotEmpty() && customerSettings?.displaySafetrekExperience == true) {
                if (orderedList.none { viewOrder -> viewOrder.viewType == 3 }) {
                    orderedList.add(ViewOrder(3, ""))
                }
            } else {
                orderedList.removeAll { viewOrder -> viewOrder.viewType == 3 }
            }

            // view type 1 is shown for unlimited subscriptions or fewer than four devices
            if (sub?.hasUnlimitedDevices() == true || devices.size < 4) {
                // In the example two devices is under four, so type 1 is appended if absent: [0:B,
                // 2, 0:A, 1]. Existing positions of kept entries are preserved.
                if (orderedList.none { viewOrder -> viewOrder.viewType == 1 }) {
                    orderedList.add(ViewOrder(1, ""))
                }
            } else {
                orderedList.removeAll { viewOrder -> viewOrder.viewType == 1 }
            }
            // toList publishes a read-only copy; the reconciled order is not saved back to
            // preferences.
            data.postValue(orderedList.toList())
        }
        return data
    }

    override fun getPlaceZones(placeId: Int): LiveData<List<EmergencyContact>> {
        val data = MutableLiveData<List<EmergencyContact>>()
        AppScope.scope.launch {
            // Runs off the caller's thread, so the result is delivered with postValue.
            val list = EmergencyContactDao.findByLocationId(context, placeId)
            data.postValue(list)
        }
        return data
    }

    override fun deletePlace(placeId: Int): LiveData<Result<Void>> {
        val data = MutableLiveData<Result<Void>>()
        AppScope.scope.launch {
            val locationModel = LocationDao.findByIdWithContext(context, placeId)
            // The three numbers are taken from the local place row before the null check below.
            val police = EmergencyNumbers.getEmergencyNumber(locationModel, EmergencyNumbers.ServiceType.POLICE)
            val fire = EmergencyNumbers.getEmergencyNumber(locationModel, EmergencyNumbers.ServiceType.FIRE)
            val ems = EmergencyNumbers.getEmergencyNumber(locationModel, EmergencyNumbers.ServiceType.HOSPITAL)

            if (locationModel == null) {
                data.postValue(Result.failure(IllegalStateException("No location $placeId")))
                return@launch
            }
            // If the fetch fails, the failure is posted.
            try {
                // A blocking fetch; a RetrofitError ends the coroutine with that failure before
                // any contact is changed. The local contact rows are read only after it returns.
                EmergencyContactApi.fetchEmergencyContact(context, locationModel.id)
            } catch (e: RetrofitError) {
                data.postValue(Result.failure(e))
                return@launch
            }

            val list = EmergencyContactDao.findByLocationId(context, placeId)
            var saveError: RetrofitError? = null
            // Only the first contact of each type is updated, in the order ems, police, fire; a
            // type with no contact is skipped.
            list.firstOrNull { contact -> EmergencyContact.ContactType.fromString(contact.contactType) == EmergencyContact.ContactType.ems }
                ?.apply {
                    this.phoneNumber = ems
                    this.provider = "google"
                }
                ?.apply {
                    // The local row is written only after the server save succeeds. A failure for
                    // one type does not stop the other types, and is posted instead of success.
                    try {
                        EmergencyContactApi.saveEmergencyContact(context, this)
                        EmergencyContactDao.insert(context, this)
                    } catch (e: RetrofitError) {
                        // saveError keeps only the latest failure, so a later failing type
                        // replaces an earlier one.
                        saveError = e
                    }
                }

            list.firstOrNull { contact -> EmergencyContact.ContactType.fromString(contact.contactType) == EmergencyContact.ContactType.police }
                ?.apply {
                    this.phoneNumber = police
                    this.provider = "google"
                }
                ?.apply {
                    try {
                        EmergencyContactApi.saveEmergencyContact(context, this)
                        EmergencyContactDao.insert(context, this)
                    } catch (e: RetrofitError) {
                        saveError = e
                    }
                }
            list.firstOrNull { contact -> EmergencyContact.ContactType.fromString(contact.contactType) == EmergencyContact.ContactType.fire }
                ?.apply {
                    this.phoneNumber = fire
                    this.provider = "google"
                }
                ?.apply {
                    try {
                        EmergencyContactApi.saveEmergencyContact(context, this)
                        EmergencyContactDao.insert(context, this)
                    } catch (e: RetrofitError) {
                        saveError = e
                    }
                }
            // Example: ems fails, police succeeds, fire fails; police is saved on both sides and
            // the fire error is posted. With no failures, including no matching contacts, success
            // with null is posted.
            data.postValue(saveError?.let { Result.failure<Void>(it) } ?: Result.success(null) as Result<Void>)
        }
        return data
    }

    override fun renamePlace(
        placeId: Int,
        mode: String,
        enabled: Boolean
    ): LiveData<Result<Void>> {
        val data = MutableLiveData<Result<Void>>()
        // The mode name is mapped through ModeType.fromName to its API name for the request, while
        // the local update below stores the name as given.
        LocationApi.setLocationOption(
            placeId,
            ModeType.fromName(mode).apiName(),
            enabled,
            object : Callback<Void> {
                override fun success(voidObj: Void?, response: Response) {
                    LocationDao.updateMode(context, placeId, mode, enabled)
                    // poll the devices until each one reports the new mode
                    APIIntentServiceModeCheck.startModeCheck(AppUtils.buildResourceUri("/v1/modes/", ModeType.fromName(mode).id))
                    data.value = Result.success(null) as Result<Void>
                }

                override fun failure(error: RetrofitError) {
                    data.value = Result.failure(error)
                }
            })
        return data
    }

    override fun getPlaceDevices(placeId: Int): LiveData<List<UserProfile>> {
        val data = MutableLiveData<List<UserProfile>>()
        val customerDatabaseService = CustomerDatabaseService
        // The database service fills the passed LiveData itself, so the returned object may still
        // be empty when this method returns.
        customerDatabaseService.loadCustomersAtLocation(context, placeId, data)
        return data
    }

    override fun updatePlaceSettings(
        placeId: Int,
        nightModeConfig: QuietHoursSchedule
    ): LiveData<Result<QuietHoursSchedule>> {
        val data = MutableLiveData<Result<QuietHoursSchedule>>()
        // Only the schedule returned by the server is saved locally, and that save takes no
        // context.
        LocationApi.saveNightModeConfig(placeId, nightModeConfig,
            object : Callback<QuietHoursSchedule> {
                override fun success(quietHoursSchedule: QuietHoursSchedule, response: Response) {
                    LocationDao.saveNightMode(quietHoursSchedule)
                    data.value = Result.success(quietHoursSchedule)
                }

                override fun failure(error: RetrofitError) {
                    data.value = Result.failure(error)
                }
            })
        return data
    }

    override fun setPlaceAlarm(
        placeId: Int,
        enabled: Boolean
    ): LiveData<Result<Void>> {
        val data = MutableLiveData<Result<Void>>()
        // The returned place model replaces the local row, but the Result carries no payload.
        LocationApi.setLocationFlagWithResult(placeId, enabled, object : Callback<LocationModel> {
            override fun success(locationModel: LocationModel, response: Response) {
                LocationDao.save(context, locationModel)
                data.value = Result.success(null) as Result<Void>
            }

            override fun failure(error: RetrofitError) {
                data.value = Result.failure(error)
            }
        })
        return data
    }

    /**
     * Example: three devices on a limited subscription, no United States place gives [0:d1, 0:d2,
     * 0:d3, 1, 2]; with five devices it gives five type 0 views then 2.
     */
    private fun buildDashboardList(placeId: Int): List<ViewOrder> {
        val viewOrder = ArrayList<ViewOrder>()
        val devices = DeviceDatabase.getDevicesForLocationNotDeactivated(context, placeId)
        val sub = SubscriptionDatabaseService.getSubscriptionFromContext(context, placeId)
        val customer = CustomerDatabaseService.getLoggedInCustomer(context)
        val customerSettings =
            CustomerDatabaseService.getCustomerSettings(context, customer?.userId ?: 0)

        val locations = LocationDao.findAllFromResolver(context)
        val usLocations = locations.filter { it.isUnitedStates }

        viewOrder.clear()

        devices.forEach {
            viewOrder.add(ViewOrder(0, it.uuid))
        }
        // view type 1 is shown for unlimited subscriptions or fewer than four devices
        if (sub?.hasUnlimitedDevices() == true || devices.size < 4) {
            viewOrder.add(ViewOrder(1, ""))
        }
        // Type 2 is always added here; getPlaceMembers neither adds nor removes it when a stored
        // order exists.
        viewOrder.add(ViewOrder(2, ""))
        if (usLocations.isNotEmpty() && customerSettings?.displaySafetrekExperience == true) {
            viewOrder.add(ViewOrder(3, ""))
        }
        return viewOrder
    }
}
