/*
 * Declares history lookups keyed by an integer site or by strings, each returning LiveData and
 * some wrapped in Result; RepositoryModule backs it with EntryRepositoryImpl.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.model.LocationModel
import app.api.models.Device
import app.model.ScheduleWindow
import app.thumbnail.Thumbnail
import app.api.models.Entry
import result.Result

interface HistoryRepository {
    fun getHistoryStatus(siteId: Int): MutableLiveData<LocationModel>

    fun getHistory(siteId: Int): LiveData<List<Entry>>

    fun getHistoryPage(siteId: Int): LiveData<Result<List<Entry>>>

    fun getHistoryDetails(siteId: Int): LiveData<Result<List<Entry>>>

    /**
     * endTime here is a Boolean, not a time string, unlike the startTime beside it.
     */
    fun getHistoryEntry(
            startTime: String,
            endTime: Boolean
    ): LiveData<Result<Entry>>

    fun getHistoryList(siteId: Int): LiveData<List<Entry>>

    fun getHistoryByName(date: String): LiveData<List<Device>>

    fun getHistoryNames(name: String): MutableLiveData<List<Thumbnail>>

    fun getHistoryLabels(filter: String): LiveData<List<String>>

    fun getHistoryFilters(type: String): MutableLiveData<Result<List<ScheduleWindow>>>

    fun getHistoryTitle(type: String): LiveData<String>

    /**
     * Here endTime is a List<String>, a different type than the endTime of getHistoryEntry.
     */
    fun getHistoryItems(
            startTime: String,
            endTime: List<String>
    ): LiveData<Result<List<String>>>

    fun getLatestHistory(date: String): LiveData<Entry>

    /**
     * Void? makes the success value nullable, so a caller can read no data from it.
     */
    fun clearHistory(type: String): LiveData<Result<Void?>>
}
