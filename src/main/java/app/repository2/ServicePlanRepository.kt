/*
 * Serves one subscription, and the device list tied to it, to observers through LiveData or a
 * plain list. getMonitors starts an asynchronous API request, and SubscriptionCallback later
 * writes the outcome into the returned LiveData as a success or failure Result. getMonitor starts
 * a coroutine that tries the stored subscription and then the API, posting only a non-null result.
 * getMonitorItems works synchronously, building one MonitorItem per active device at a location
 * from that device, the location, the current user and the subscription.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.model.UserSession
import app.api.SubscriptionApi
import app.billing.Subscription2
import app.repository.MonitorRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import monitor.MonitorItem
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.AppScope
import services.database.DeviceDatabase
import services.database.LocationDao
import services.database.SubscriptionDatabaseService

class ServicePlanRepository(
    val context: Context
) : MonitorRepository {

    // Stored subscription first; otherwise the API, where any error yields null.
    private suspend fun fetchSubscription(id: Int): Subscription2? {
        // The IO dispatcher keeps both the database lookup and the API call off the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            SubscriptionDatabaseService
                .getSubscription(id)
                ?: try {
                    SubscriptionApi.getSubscription(id)
                } catch(e: Exception) {
                    null
                }
        }
    }

    private suspend fun invokeFetchSubscription(q: ServicePlanRepository, i: Int): Subscription2? = q.fetchSubscription(i)

    private fun fetchSubscriptionLiveData(id: Int): MutableLiveData<Result<Subscription2>> {
        return MutableLiveData<Result<Subscription2>>().apply {
            // The LiveData is returned before the request completes, so observers see nothing
            // until the callback runs.
            SubscriptionApi.fetchSubscription(
                id,
                SubscriptionCallback(
                    this
                )
            )
        }
    }

    private fun queryLocalSubscription(id: Int): MutableLiveData<Subscription2> {
        val liveData = MutableLiveData<Subscription2>()

        AppScope.scope.launch {
            val subscription = invokeFetchSubscription(
                this@ServicePlanRepository,
                id
            )
            // A null result posts nothing, so a subscription found neither in storage nor through
            // the API never reaches observers.
            if (subscription != null) {
                // postValue is used because the coroutine may run off the main thread.
                liveData.postValue(subscription)
            }
        }

        return liveData
    }

    override fun getMonitors(id: Int): MutableLiveData<Result<Subscription2>> {
        return fetchSubscriptionLiveData(id)
    }

    override fun getMonitorItems(subscription: Subscription2, locationId: Int): List<MonitorItem> {
        val interfaceDevices =
            DeviceDatabase.getActiveDevicesForLocation(
                context,
                locationId
            )

        val location =
            LocationDao.findByIdWithContext(
                context,
                locationId
            )

        val user = UserSession.getUser()

        return interfaceDevices.map {
            MonitorItem().apply {
                // The result is the same for every device; a missing location gives false.
                matchesCustomer = location?.let {
                    it.matchesCustomer(user)
                } ?: false
                iconResId = it.iconResId
                name = it.name
                deviceTypeId = it.deviceTypeId
                uuid = it.uuid
                locationCode = it.locationCode
                // Membership is checked against the device's serial number.
                hasMembership = subscription.hasMembershipForDevice(it.serialNumber)
            }
        }
    }

    override fun getMonitor(id: Int): MutableLiveData<Subscription2> {
        return queryLocalSubscription(id)
    }

    class SubscriptionCallback(
        private val data: MutableLiveData<Result<Subscription2>>
    ) : Callback<Subscription2> {
        override fun success(t: Subscription2, res: Response) {
            // Setting value directly, unlike postValue, must happen on the main thread.
            data.value = Result.success(t)
        }

        override fun failure(error: RetrofitError) {
            data.value = Result.failure(error)
        }
    }
}
