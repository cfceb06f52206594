/*
 * Builds a location's timeline screen from one input: setting locationId makes every switchMap
 * source query its repository again for that id. Entries and the device subscription are combined
 * into timelineEntries, which feed detailEntries, while starredEntries filter the raw entries.
 * loadTimelineEntries is a one-shot page fetch that needs locationId set first.
 */
package `is`.torratia.canary.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import api.model.UserSession
import app.repository2.PageRepository
import app.devices.combineLatest
import app.repository.DeviceRepository
import app.repository.HistoryRepository
import app.repository.PlaceRepository
import java.util.Date
import javax.inject.Inject
import app.api.models.Entry

class TimelineViewModel @Inject constructor(
  private val entryRepository: HistoryRepository,
  private val subscriptionRepository: DeviceRepository,
  private val locationRepository: PlaceRepository,
  private val cmsRepository: PageRepository
) : ViewModel() {

  val locationId = MutableLiveData<Int>()
  val customer = UserSession.getUser()
  val subscription = locationId.switchMap { subscriptionRepository.getDevice(it) }
  val entries = locationId.switchMap { entryRepository.getHistory(it) }
  // Entries after the subscription's timeline start, or after now when there is none
  val timelineEntries = combineLatest(subscription, entries) { serviceProfile, entries ->
    entries?.filter { entry -> entry.startTime.after(serviceProfile?.timelineStartDate ?: Date()) }
  }
  /**
   * Keeps entries whose locationMode is "away" and that have a detail view, so it only narrows
   * timelineEntries.
   */
  val detailEntries = timelineEntries.map { entries ->
    entries?.filter { it.locationMode == "away" && it.hasDetailView() }
  }
  val starredEntries = entries.map { entries ->
    entries?.filter { it.starred }
  }
  val moreBookmarked = locationId.switchMap { entryRepository.getHistoryList(it) }
  val location = locationId.switchMap { locationRepository.getPlace(it) }
  val isOwner = location.map { it.matchesCustomer(customer) }

  fun loadTimelineEntries(): LiveData<Result<List<Entry>>> {
    // If locationId was never set, the caller gets a LiveData already holding a failure with a
    // NullPointerException.
    val id = locationId.value
      ?: return MutableLiveData(Result.failure(NullPointerException()))

    return entryRepository.getHistoryPage(id)
  }

  /**
   * The page request ignores the id but is issued again on each locationId change.
   */
  val timelineCms = locationId.switchMap { cmsRepository.getTimelinePage() }
}
