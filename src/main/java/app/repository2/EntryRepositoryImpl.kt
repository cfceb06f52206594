/*
 * Serves the timeline history of a location and its entries by combining local database services
 * with the remote timeline API, and hands every result back as LiveData. Methods that only read
 * stored data, and the two that block on feed calls, run in AppScope.scope and post their results.
 * Methods that use the Retrofit callback API set the value in the callback and write to the
 * database only after the server succeeds. Paged fetches follow meta.next cursors, through the
 * recursive fetchEntries in getHistoryDetails and through a loop in getHistoryList. One shared
 * instance comes from obtain and keeps the Context it was first given.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.api.TimelineApi
import app.api.TimelineClipsApi
import app.api.model.LocationModel
import app.api.models.Device
import app.model.ScheduleWindow
import app.repository.HistoryRepository
import app.thumbnail.Thumbnail
import app.api.models.Entry
import timeline.EntryFeed as TimelinePage
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.AppScope
import services.database.DeviceDatabase
import services.database.EntryDatabaseService
import services.database.LabelDatabaseService
import services.database.LocationDao
import services.database.SubscriptionDatabaseService
import services.database.ThumbnailRepository

class EntryRepositoryImpl(private val context: Context) : HistoryRepository {
    companion object {
        /**
         * Entry type passed to getFirstEntryByType and saveEntry in getHistoryList, so that
         * bookmarks are stored and looked up under their own type.
         */
        private const val BOOKMARKED = 3

        @Volatile private var instance: HistoryRepository? = null
        fun obtain(context: Context): HistoryRepository {
            return instance ?: synchronized(this) {
                instance ?: EntryRepositoryImpl(context).also { instance = it }
            }
        }
    }

    /**
     * Page limit sent with every feed and bookmark request.
     */
    private val pageSize = 50

    /**
     * The returned LiveData holds no value until the coroutine posts the stored entries.
     */
    override fun getHistory(locationId: Int): LiveData<List<Entry>> {
        val result = MediatorLiveData<List<Entry>>()
        AppScope.scope.launch {
            val entries = EntryDatabaseService.getEntriesForLocation(context, locationId)
            result.postValue(entries)
        }
        return result
    }

    override fun getHistoryPage(locationId: Int): LiveData<Result<List<Entry>>> {
        val result = MutableLiveData<Result<List<Entry>>>()
        AppScope.scope.launch {
            val entries = EntryDatabaseService.getEntriesForLocation(context, locationId)
            val stream = SubscriptionDatabaseService.getSubscriptionFromContext(context, locationId)
            // The window starts at the subscription's timeline start date, or at the current time
            // when no subscription is stored.
            val activatedOn = stream?.getTimelineStartDateFor(null) ?: Date()
            // Takes the last entry, in the order the database returns them, that starts after the
            // window start; with none, the current time is used.
            val lastDate = entries.lastOrNull {
                it.getStartTime().after(activatedOn)
            }?.getStartTime() ?: Date()
            // Moves one second earlier. A last start of 12:00:00.000 gives 11:59:59.000, so the
            // entry already stored with that start is not requested again.
            val beforeDate = Date(lastDate.time - TimeUnit.SECONDS.toMillis(1))
            try {
                val fetchedEntries = TimelineApi.getFeed(activatedOn, beforeDate, locationId, pageSize, null)
                // The page is stored with type 1 before it is posted, so observers that re-read
                // the database see the same items.
                EntryDatabaseService.saveAllEntries(context, fetchedEntries.items, 1)
                result.postValue(Result.success(fetchedEntries.items))
            } catch (e: RetrofitError) {
                // Network errors are posted as a failure result.
                result.postValue(Result.failure(e))
            }
        }
        return result
    }

    override fun getHistoryDetails(locationId: Int): LiveData<Result<List<Entry>>> {
        val result = MediatorLiveData<Result<List<Entry>>>()
        // This read runs on the calling thread. The start falls back from the last modified date
        // to the activation date, then to the epoch.
        val lastDate = EntryDatabaseService.getLastModifiedDate(context, locationId) ?: SubscriptionDatabaseService.getActivatedOn(context, locationId) ?: Date(0)
        // Starts one second after the last change: 10:00:00.000 gives 10:00:01.000.
        val startDate = Date(lastDate.time + TimeUnit.SECONDS.toMillis(1))
        val list = arrayListOf<Entry>()
        fetchEntries(startDate, locationId, null, object : Callback<TimelinePage> {
            override fun success(fetchedEntries: TimelinePage, response: Response) {
                list.addAll(fetchedEntries.items)
                // Pages build up in list. Each next page is requested only from inside the
                // previous page's success, so pages arrive one at a time in cursor order, and only
                // the page with no cursor triggers sorting and saving.
                if (fetchedEntries.meta.next == null) {
                    val sortedList = list.sortedBy { entry -> entry.getSortKey() }
                    val source = EntryDatabaseService.saveAllEntriesAsync(context, sortedList, 1)
                    // Each emission of the save LiveData purges outdated entries and then
                    // publishes the sorted list.
                    result.addSource(source) {
                        EntryDatabaseService.purgeOutdatedEntries(context, locationId)
                        result.value = Result.success(sortedList)
                    }
                }
            }

            override fun failure(error: RetrofitError) {
                // A failed page publishes a failure, and no further page is requested, so pages
                // collected earlier are never saved.
                result.value = Result.failure(error)
            }
        })
        return result
    }

    // Follows the next-page cursor and hands every page to the callback.
    fun fetchEntries(
        startDate: Date,
        entityId: Int,
        cursor: String?,
        callback: Callback<TimelinePage>
    ) {
        // The end time is taken again on each recursive call, so each page request carries its own
        // end time.
        val now = Date()
        TimelineApi.getModifiedFeed(startDate, now, entityId, pageSize, cursor, object : Callback<TimelinePage> {
            override fun success(t: TimelinePage, response: Response) {
                val nextCursor = t.meta.next
                // The next page is requested before this page reaches the callback, and both calls
                // share startDate and entityId.
                if (nextCursor != null) {
                    fetchEntries(startDate, entityId, nextCursor, callback)
                }
                callback.success(t, response)
            }

            override fun failure(error: RetrofitError) {
                callback.failure(error)
            }
        })
    }

    override fun getHistoryEntry(
        historyEntryUuid: String,
        isStarred: Boolean
    ): MutableLiveData<Result<Entry>> {
        val result = MutableLiveData<Result<Entry>>()
        TimelineApi.updateEntryState(historyEntryUuid, isStarred, object : Callback<Entry> {
            override fun success(t: Entry, response: Response) {
                // The local starred flag changes only after the server accepts the change.
                EntryDatabaseService.setEntryStarred(context, historyEntryUuid, isStarred)
                result.value = Result.success(t)
            }

            override fun failure(error: RetrofitError) {
                result.value = Result.failure(error)
            }
        })
        return result
    }

    override fun getHistoryByName(historyEntryUuid: String): LiveData<List<Device>> {
        val result = MutableLiveData<List<Device>>()
        AppScope.scope.launch {
            // Each thumbnail is matched to its stored device by deviceId, and thumbnails whose
            // device is not stored are dropped by filterNotNull.
            result.postValue(ThumbnailRepository.getThumbnailsForEntry(context, historyEntryUuid).map {
                DeviceDatabase.getDeviceByUuid(context, it.deviceId)
            }.filterNotNull())
        }
        return result
    }

    override fun getHistoryNames(
        historyEntryUuid: String
    ): MutableLiveData<List<Thumbnail>> {
        val result = MutableLiveData<List<Thumbnail>>()
        AppScope.scope.launch {
            // The thumbnails are filled in place. Any without a stored device are still posted,
            // with their fields unchanged.
            val names = ThumbnailRepository.getThumbnailsForEntry(context, historyEntryUuid)
            names.forEach {
                val device = DeviceDatabase.getDeviceByUuid(context, it.deviceId)
                if (device != null) {
                    val subscription = SubscriptionDatabaseService.getOrCreateSubscription(
                        device.getLocationCode()
                    )
                    val overlayRes = subscription.getOverlayResourceIdFor(device.serialNumber)
                    // priority becomes 8 when the subscription hides the indicator for this serial
                    // number, and 0 otherwise.
                    val usageStyle = if (subscription.isIndicatorHidden(device.serialNumber)) {
                        8
                    } else {
                        0
                    }
                    it.description = device.name
                    it.rank = device.getIconResId()
                    it.subtitle = device.serialNumber
                    it.index = device.deviceId
                    it.overlayId = overlayRes
                    it.priority = usageStyle
                }
            }
            result.postValue(names)
        }
        return result
    }

    override fun getLatestHistory(historyEntryUuid: String): LiveData<Entry> {
        val result = MediatorLiveData<Entry>()
        val source = EntryDatabaseService.getEntryFromEntryIdAsync(context, historyEntryUuid)
        // Every emission of the stored entry drives result: a present entry is republished and a
        // missing one is fetched.
        result.addSource(source) { entry ->
            if (entry == null && historyEntryUuid.isNotEmpty()) {
                // A missing entry is fetched and stored. If the request fails, null is published.
                // No id (a device with no thumbnail yet) fetches nothing: null is published below.
                TimelineApi.getEntry(historyEntryUuid, object : Callback<Entry> {
                    override fun success(t: Entry, response: Response) {
                        // The fetched entry is stored with type 1 before it is published.
                        EntryDatabaseService.saveEntry(context, t, 1)
                        result.value = t
                    }

                    override fun failure(error: RetrofitError) {
                        result.value = null
                    }
                })
            } else {
                result.value = entry
            }
        }
        return result
    }

    override fun getHistoryItems(
        entryId: String,
        items: List<String>
    ): LiveData<Result<List<String>>> {
        val result = MutableLiveData<Result<List<String>>>()
        TimelineApi.updateEntry(items, entryId, object : Callback<Entry> {
            override fun success(entry: Entry, response: Response) {
                // Stores the labels the server returns, not the requested items, and the success
                // result carries an empty list.
                LabelDatabaseService.setLabelsForEntryId(context, entryId, entry.getLabels())
                result.value = Result.success(listOf())
            }

            override fun failure(error: RetrofitError) {
                result.value = Result.failure(error)
            }
        })
        return result
    }

    override fun clearHistory(historyEntryUuid: String): LiveData<Result<Void?>> {
        val result = MutableLiveData<Result<Void?>>()
        TimelineApi.deleteEntry(historyEntryUuid, object : Callback<Void> {
            override fun success(t: Void?, response: Response?) {
                // Success is published before the local entry is deleted.
                result.value = Result.success(null)
                EntryDatabaseService.deleteEntry(context, historyEntryUuid)
            }

            override fun failure(error: RetrofitError) {
                result.value = Result.failure(error)
            }
        })
        return result
    }

    override fun getHistoryFilters(
        historyEntryUuid: String
    ): MutableLiveData<Result<List<ScheduleWindow>>> {
        val result = MutableLiveData<Result<List<ScheduleWindow>>>()
        // Clip windows are passed straight through and are never written to the database.
        TimelineClipsApi.fetchTimelineClips(historyEntryUuid,
            object : Callback<List<ScheduleWindow>> {
                override fun success(windows: List<ScheduleWindow>, response: Response) {
                    result.value = Result.success(windows)
                }

                override fun failure(error: RetrofitError) {
                    result.value = Result.failure(error)
                }
            })
        return result
    }

    override fun getHistoryStatus(
        locationId: Int
    ): MutableLiveData<LocationModel> {
        val result = MutableLiveData<LocationModel>()
        // The lookup runs on the calling thread, and setting value directly means LiveData
        // requires this call on the main thread.
        result.value = LocationDao.findByIdWithContext(context, locationId)
        return result
    }

    override fun getHistoryList(locationId: Int): LiveData<List<Entry>> {
        val result = MediatorLiveData<List<Entry>>()
        val items = arrayListOf<Entry>()
        AppScope.scope.launch {
            // If any bookmarked entries are already stored for the location, only older ones are
            // fetched.
            run {
                // The stored bookmark returned here ends the window one millisecond before its
                // start: 09:30:00.000 gives 09:29:59.999. With no stored bookmark the window ends
                // now.
                val lastEntry = EntryDatabaseService.getFirstEntryByType(context, BOOKMARKED, locationId)
                val endDate = lastEntry?.getStartTime()?.let { Date(it.time - 1) } ?: Date()
                // A failed first request ends the coroutine without posting, so observers never
                // get a value.
                var bookmarks = try {
                    TimelineApi.getBookmarks(Date(0), endDate, locationId, pageSize, null)
                } catch (e: RetrofitError) {
                    return@launch
                }
                // Each pass adds the current page and then requests the next. With three pages,
                // two are added in the loop and the last one after it.
                while (bookmarks.meta.next != null) {
                    try {
                        items.addAll(bookmarks.items)
                        bookmarks = TimelineApi.getBookmarks(Date(0), endDate, locationId, pageSize, bookmarks.meta.next)
                    }catch(e: RetrofitError){
                        // A failure partway through discards the pages collected so far, and
                        // nothing is saved or posted.
                        return@launch
                    }
                }
                items.addAll(bookmarks.items)
                val sortedList = items.sortedBy { it.getSortKey() }
                // Bookmarks are saved one at a time under BOOKMARKED, in sort-key order, before
                // the list is posted.
                sortedList.forEach { item ->
                    EntryDatabaseService.saveEntry(context, item, BOOKMARKED)
                }
                result.postValue(sortedList)
            }
        }
        return result
    }

    override fun getHistoryLabels(historyEntryUuid: String): LiveData<List<String>> {
        val result = MutableLiveData<List<String>>()
        AppScope.scope.launch {
            // Labels come only from the local database, with no network call.
            result.postValue(LabelDatabaseService.getLabelsForEntryId(context, historyEntryUuid))
        }
        return result
    }

    override fun getHistoryTitle(historyEntryUuid: String): LiveData<String> {
        val result = MutableLiveData<String>()
        AppScope.scope.launch {
            // Posts whatever createLabelString builds for the entry from stored data.
            result.postValue(LabelDatabaseService.createLabelString(context, historyEntryUuid))
        }
        return result
    }
}
