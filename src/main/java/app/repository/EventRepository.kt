/*
 * Declares per-site event calls: marking read and fetching events return writable LiveData of
 * Result, while summaries arrive as a plain list stream.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import models.CustomerRef
import result.Result

interface EventRepository {
    fun markEventsRead(siteId: Int, success: Int): MutableLiveData<Result<Void>>

    fun getEvents(siteId: Int, timestamp: Int): MutableLiveData<Result<List<CustomerRef>>>

    fun getEventSummaries(siteId: Int): LiveData<List<CustomerRef>>
}
