/*
 * Implements EventRepository on top of a remote contact API and a local database. Two calls each
 * send one change to the server, an add or a remove, and then fetch the customer's full contact
 * list, store it and post a Result. That Result goes to a LiveData that is returned before any
 * network work finishes. A failure at either step posts the RetrofitError and skips the database
 * write. Summaries come straight from the database.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.MonitoringContactApi
import app.repository.EventRepository
import models.CustomerRef
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.ProMonitoringDatabaseService

class DataRepositoryImpl(private val context: Context) : EventRepository{

    /**
     * The page number is passed on as the second argument of addContact, so this call adds a
     * contact before it fetches the list.
     */
    override fun getEvents(customerId: Int, pageNumber: Int): MutableLiveData<Result<List<CustomerRef>>> = requestItems(customerId, pageNumber)

    override fun getEventSummaries(customerId: Int): LiveData<List<CustomerRef>> {
        return ProMonitoringDatabaseService.getEmergencyContacts(context, customerId)
    }

    override fun markEventsRead(customerId: Int, deviceId: Int): MutableLiveData<Result<Void>> {
        return sendUpdate(customerId, deviceId)
    }

    /**
     * The returned LiveData starts with no value, and the list fetch starts only after addContact
     * succeeds.
     */
    private fun requestItems(customerId: Int, deviceId: Int): MutableLiveData<Result<List<CustomerRef>>> {
        val data = MutableLiveData<Result<List<CustomerRef>>>()

        MonitoringContactApi.addContact(customerId, deviceId, object : Callback<CustomerRef> {
            override fun success(event: CustomerRef, response: Response) {
                MonitoringContactApi.fetchContacts(customerId, object : Callback<List<CustomerRef>> {
                    override fun success(events: List<CustomerRef>, response: Response?) {
                        ProMonitoringDatabaseService.insertEmergencyContacts(context, customerId, events)
                        // The value is set rather than posted, and setValue must run on the main
                        // thread, so this assignment depends on the callback being delivered
                        // there.
                        data.value = Result.success(events)
                    }

                    override fun failure(error: RetrofitError) {
                        data.value = Result.failure(error)
                    }
                })
            }

            override fun failure(error: RetrofitError) {
                data.value = Result.failure(error)
            }
        })
        return data
    }

    private fun sendUpdate(customerId: Int, contactId: Int): MutableLiveData<Result<Void>> {
        val data = MutableLiveData<Result<Void>>()

        MonitoringContactApi.removeContact(customerId, contactId,object : Callback<Void> {
            override fun success(aVoid: Void?, response: Response) {
                MonitoringContactApi.fetchContacts(customerId, object : Callback<List<CustomerRef>> {
                    override fun success(events: List<CustomerRef>, response: Response?) {
                        ProMonitoringDatabaseService.insertEmergencyContacts(context, customerId, events)
                        // The success carries no payload, so a null is cast to Result<Void> to fit
                        // the declared type.
                        data.value = Result.success(null) as Result<Void>
                    }

                    override fun failure(error: RetrofitError) {
                        data.value = Result.failure(error)
                    }
                })
            }

            override fun failure(error: RetrofitError) {
                data.value = Result.failure(error)
            }
        })
        return data
    }

    companion object {
        @Volatile private var instance: EventRepository? = null

        /**
         * The volatile read skips the lock once an instance exists, and the second check inside
         * synchronized stops two threads from both building one. Later calls ignore their context.
         */
        fun getInstance(context: Context): EventRepository = instance ?: synchronized(this) {
            instance ?: DataRepositoryImpl(context).also { instance = it }
            }
        }
}
