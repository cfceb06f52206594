/*
 * Exposes one history entry, and the data tied to it, as chains of LiveData for a screen. Setting
 * entryId drives the entry, its labels and its thumbnails, and the entry's locationId drives
 * location, which in turn drives the subscription, the alert log, the media details and, together
 * with pmAlertTrigger, the media clips. The pro-monitoring part stands apart: updateProStatus
 * builds an EventAdapter of timeline rows from an AlarmEvent, and it must run before
 * getEventAdapterCopy. The action methods read the current value of entryId, entry or location,
 * and they return a LiveData already holding a failure when that value is missing.
 */
package `is`.torratia.canary.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.adapters.EventAdapter
import app.billing.Subscription2
import app.devices.combineLatest
import app.dialogs.DateUtils
import app.api.models.Device
import app.api.models.Entry
import app.model.ScheduleWindow
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.HistoryRepository
import app.repository.MediaRepository
import app.thumbnail.ThumbnailCopy
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.promonitoring.MuteDuration
import javax.inject.Inject
import models.AlarmEvent
import models.EscalationSettings
import models.KeyValue

class EntryViewModel @Inject constructor(
  private val entryRepository: HistoryRepository,
  private val deviceRepository: AlertRepository,
  private val subscriptionRepository: DeviceRepository,
  private val repository: MediaRepository
) : ViewModel() {
  /**
   * Input set by the caller; every entry-based stream below starts from it, and clearEntryHistory
   * fails until it holds a value.
   */
  val entryId = MutableLiveData<String>()
  /**
   * A null trigger becomes 0 in pmAlertIds.
   */
  val pmAlertTrigger = MutableLiveData<Int>()

  // Only non-null entries are published
  private val entryLazy = lazy {
    MediatorLiveData<Entry>().apply {
      // Because nulls are dropped, entry keeps its last value, and location's it.locationId never
      // sees a null entry.
      addSource(entryId.switchMap { entryRepository.getLatestHistory(it) }) {
        if (it != null) {
          this.value = it
        }
      }
    }
  }
  /**
   * The lazy is forced while the view model is constructed, because the initializer of location
   * reads entry.
   */
  val entry: LiveData<Entry> by entryLazy
  /**
   * Each new entry triggers a new lookup here, and through location the subscription, alert log,
   * monitoring status and clip streams are queried again.
   */
  val location = entry.switchMap { entryRepository.getHistoryStatus(it.locationId) }
  val subscription = location.switchMap { subscriptionRepository.getDevice(it.id) }
  val devicesAtEntry = entryId.switchMap { entryRepository.getHistoryByName(it) }
  val activatedDevices = location.switchMap { deviceRepository.getAlertLog(it.id) }
  val labels = entryId.switchMap { entryRepository.getHistoryLabels(it) }
  val monitoringStatus = location.switchMap { repository.getMediaDetails(it.id) }
  /**
   * A null location gives id 0, so no location and trigger 3 yield the pair (0, 3).
   */
  val pmAlertIds = location.combineLatest(pmAlertTrigger) { loc, trigger ->
    (loc?.id ?: 0) to (trigger ?: 0)
  }
  val pmAlertStatuses = pmAlertIds.switchMap { repository.getMediaClips(it.first, it.second) }
  val labelsString = entryId.switchMap { entryRepository.getHistoryTitle(it) }
  /**
   * This is a getter, so each read builds a new switchMap; pageVideoData reads it only once,
   * inside its lazy.
   */
  private val pageThumbnails
    get() = entryId.switchMap { entryRepository.getHistoryNames(it) }
  // A failed lookup yields an empty list
  private val scheduleWindows: LiveData<List<ScheduleWindow>> get() = entryId.switchMap { filters ->
    entryRepository.getHistoryFilters(filters).map { it.getOrElse { emptyList() } }
  }
  // Non-selected thumbnails, each with the schedule windows of its device
  val pageVideoData by lazy {
    // For example, thumbs [A selected on dev1, B on dev2] and windows [w1 dev2, w2 dev1, w3 dev2]
    // give one copy of B holding [w1, w3], so index 0 refers to B.
    pageThumbnails.combineLatest(scheduleWindows) { thumbs, filters ->
      val thumbnails = ArrayList<ThumbnailCopy>()
      thumbs?.forEach { thumb ->
        if (!thumb.selected) {
          val thing = ThumbnailCopy(thumb)
          val list = ArrayList<ScheduleWindow>()
          filters?.forEach { filter -> if (filter.getDeviceId() == thumb.deviceId) list.add(filter) }
          thing.devices.addAll(list)
          thumbnails.add(thing)
        }
      }
      return@combineLatest thumbnails
    }
  }

  /**
   * Set by updateProStatus; reading it before then throws, and buildRows depends on it.
   */
  lateinit var proMonitoringStatus: AlarmEvent
  lateinit var eventAdapter: EventAdapter
  fun updateProStatus(proStatus: AlarmEvent, context: Context) {
    this.eventAdapter = EventAdapter(R.layout.event_event_row, context)
    // This must be assigned before buildRows runs, because buildRows reads this field for dates
    // and the customer name.
    proMonitoringStatus = proStatus
    val rows = buildRows(proStatus.getEventTypes(), context)
    eventAdapter.setEvents(rows)
  }
  private fun buildRows(list: List<EscalationType>, context: Context): List<KeyValue> {
    val keyValues = ArrayList<KeyValue>()

    // One row is added per escalation type, in the given order, and the key is a formatted date
    // joined by "  -  " to a status string.
    list.forEach { escalationType ->
      when (escalationType) {
        EscalationType.EVENT_ESCALATED -> keyValues.add(
          keyValue(
            DateUtils.formatDate(proMonitoringStatus.resolved) + "  -  " + context.getString(
              R.string.status_event_escalated_by_name
            ), context.getString(R.string.name_started_live_monitoring,
              proMonitoringStatus.resolvedByCustomer(context)?.firstName ?: "")
          )
        )
        EscalationType.EVENT_DISMISSED -> keyValues.add(
          keyValue(
            DateUtils.formatDate(proMonitoringStatus.resolved) + "  -  " + context.getString(
              R.string.status_event_dismissed
            ), context.getString(R.string.status_event_dismissed_by_our_dispatch_center)
          )
        )
        // Only this row uses the dispatched time; the other dated rows use resolved.
        EscalationType.AUTHORITIES_NOTIFIED -> keyValues.add(
          keyValue(
            DateUtils.formatDate(proMonitoringStatus.dispatched) + "  -  " + context.getString(
              R.string.status_authorites_notified
            ), context.getString(R.string.status_first_responder_have_been_notified)
          )
        )
        EscalationType.AUTO_ESCALATED -> keyValues.add(
          keyValue(
            DateUtils.formatDate(proMonitoringStatus.resolved) + "  -  " + context.getString(
              R.string.status_event_escalated_automatically
            ), context.getString(R.string.status_action_taken_by_location_members)
          )
        )
        // Closed events add a row whose key and value are both empty.
        EscalationType.EVENT_CLOSED -> keyValues.add(keyValue("", ""))
      }
    }
    return keyValues
  }
  private fun              keyValue(title: String, detail: String): KeyValue {
    val keyValue = KeyValue()
    keyValue.key = title
    keyValue.value = detail
    return keyValue
  }
  /**
   * Throws if updateProStatus has not run, since eventAdapter is lateinit.
   */
  fun getEventAdapterCopy(): EventAdapter {
    return eventAdapter
  }

  /**
   * The index counts only the non-selected thumbnails in pageVideoData; when none exists at that
   * index, a MutableLiveData with no value is used, so no device name is emitted.
   */
  fun videoLabel(context: Context, index: Int): LiveData<String> {
    val video = pageVideoData.map { it?.getOrNull(index)?.deviceId }
    val device = video.switchMap { video ->
      if (video != null) deviceFor(video) else MutableLiveData<Device>()
    }.map { it.name }
    return device.combineLatest(location) { name, location ->
      name + " " + context.getString(R.string.at) + " " + location?.name
    }
  }
  fun clearEntryHistory(): LiveData<Result<Void?>> {
    // Without an entryId the result is an already-failed LiveData, and no request is made.
    val filters = entryId.value ?: return MutableLiveData(Result.failure(NullPointerException("")))
    return entryRepository.clearHistory(filters)
  }
  fun deviceFor(deviceUUD: String) = deviceRepository.getAlertDetail(deviceUUD)
  /**
   * An out-of-range index passes a null subtitle to hasFullVideoForType, and a missing
   * subscription yields false.
   */
  fun hasFullVideoForIndex(index: Int): LiveData<Boolean> {
    return pageVideoData.combineLatest(subscription) { list, sub ->
      val thumbnail = list?.getOrNull(index)
      sub?.hasFullVideoForType(thumbnail?.subtitle) ?: false
    }
  }
  fun labelsText(context: Context): LiveData<String> = labels.map {
    // Zero labels give entry_no_label, one gives entry_title_single, and two or more give
    // entry_title_multiple.
    when {
      it.isEmpty() -> context.getString(R.string.entry_no_label)
      it.size == 1 -> context.getString(R.string.entry_title_single)
      else -> context.getString(R.string.entry_title_multiple)
    }
  }
  fun muteFor(userSelection: MuteDuration): LiveData<Result<EscalationSettings>> {
    // location.value stays current only while location has an active observer, so this fails
    // unless the screen observes location or a stream built on it.
    val locId = location.value?.id ?: return MutableLiveData(Result.failure(NullPointerException("")))
    return repository.getMediaFeed(userSelection, locId)
  }
  fun toggleEscalation(): LiveData<Result<Entry>> {
    val entry = entry.value ?: return MutableLiveData(Result.failure(NullPointerException("")))
    // This flips the starred flag on the Entry held by entry before the request, so entry.value
    // shows the new state whatever the request returns.
    entry.starred = !entry.starred
    // The request carries the starred value that was just flipped.
    return entryRepository.getHistoryEntry(entry.id, entry.starred)
  }
  fun fetchSubscription(): LiveData<Result<Subscription2>> {
    val location = location.value ?: return MutableLiveData(Result.failure(NullPointerException("")))
    // A missing location is handled the same way as in muteFor.
    return subscriptionRepository.getDeviceState(location.id)
  }
}
