/*
 * Derives a membership screen's data from one input, locationId. Each id written there makes
 * location, subscription and the timeline page switch to new repository queries.
 * proMonitoringEnabled then joins location and subscription into one flag. Nothing emits until
 * locationId is set.
 */
package viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import api.model.UserSession
import app.devices.combineLatest
import app.repository2.CustomerRepositoryImpl
import app.repository2.LocationRepositoryImpl
import app.repository2.PageRepositoryImpl
import app.repository2.SubscriptionRepositoryImpl

class MembershipViewModel(context: Context) {

    val locationRepository = LocationRepositoryImpl.getInstance(context)

    val subscriptionRepository = SubscriptionRepositoryImpl.getOrCreate(context)!!

    val accountRepository = CustomerRepositoryImpl.getInstance(context)

    val timelineCmsRepository = PageRepositoryImpl.getInstance(context)

    val locationId = MutableLiveData<Int>()

    /**
     * switchMap drops the previous id's source, so a stale query result never reaches observers.
     */
    val location = Transformations.switchMap(
            locationId
    ) { integer -> locationRepository.getPlace(integer) }

    val subscription = Transformations.switchMap(
            locationId
    ) { integer -> subscriptionRepository.getDevice(integer) }

    /**
     * True only when the subscription has no service profiles and the location matches the current
     * user. A null on either side gives false.
     */
    val proMonitoringEnabled = location.combineLatest(subscription) { locationModel, sub ->
        return@combineLatest sub?.hasNoServiceProfiles() == true && locationModel?.matchesCustomer(UserSession.getUser()) == true
    }

    /**
     * The id value is ignored; setting it only triggers a new getTimelinePage() call.
     */
    val timelineCms = Transformations.switchMap(
            locationId
    ) { timelineCmsRepository.getTimelinePage() }

    /**
     * Emits the isAdVisible result of each timeline page.
     */
    val timelineCmsValid = Transformations.map(
            timelineCms
    ) { cms -> cms.isAdVisible() }

}
