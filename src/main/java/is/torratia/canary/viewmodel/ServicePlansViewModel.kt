/*
 * Holds state for a plan-selection screen: the current subscription data, its service profiles,
 * the selected location and a list adapter. initAdapter must run before updateSubscription for the
 * adapter to be refreshed. updateSubscription only touches the adapter when one exists; otherwise
 * it just stores the data. changePlan and fetchSubscription forward straight to the repositories.
 */
package `is`.torratia.canary.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.adapters.ServicePlanAdapter
import app.api.model.LocationModel
import app.billing.Subscription
import app.billing.Subscription2 as SubscriptionData
import app.repository.DeviceRepository
import app.repository.MonitorRepository
import callbacks.TextCallbacks
import javax.inject.Inject
import services.database.LocationDao

class ServicePlansViewModel @Inject constructor(
  private val repository: MonitorRepository,
  private val subscriptionRepository: DeviceRepository
) : ViewModel() {

  var subscription: SubscriptionData? = null
  var plans: List<Subscription>? = null

  fun getCurrentSubscription() = subscription

  var selectedPlan: LocationModel? = null
  var adapter: ServicePlanAdapter? = null
  val adapterView: ServicePlanAdapter?
    get() = adapter
  var planLiveData: MutableLiveData<Subscription>? = null

  fun selectPlan(locationId: Int) : LocationModel? {
    // Replaces the previous selection with whatever the LocationDao lookup returns for this id.
    selectedPlan = LocationDao.findById(locationId)
    return selectedPlan
  }

  fun fetchSubscription(locationId: Int) = repository.getMonitors(locationId)

  fun initAdapter(
    action: TextCallbacks,
    locationId: Int,
    context: Context
  ) {
    // Each call replaces planLiveData and the adapter with fresh instances, dropping any items set
    // on the previous adapter.
    planLiveData = MutableLiveData<Subscription>()
    adapter =  ServicePlanAdapter(context, action)
    selectPlan(locationId)
  }

  fun changePlan(locationId: Int, subscriptionId: String, serialNumber: String, deviceUuid: String) =
    subscriptionRepository.updateDevice(locationId, subscriptionId, serialNumber, deviceUuid)

  fun updateSubscription(subscriptionData: SubscriptionData, locationId: Int) {
    plans = subscriptionData.currentServiceProfiles
    subscription = subscriptionData

    val planItems = repository.getMonitorItems(subscriptionData, locationId)
    adapter?.apply {
      setPlanItems(planItems)
      setSubscriptionData(subscriptionData)
      notifyDataSetChanged()
    }
  }
}
