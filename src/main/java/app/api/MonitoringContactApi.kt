/*
 * Manages the customers linked as pro-monitoring contacts of a location. Each method builds a
 * ContactService from RetroFitAdapterFactory.l(true) and forwards the call. Additions send a
 * CustomerRef body, while removals carry the customer id only in the URL.
 */
package app.api

import `is`.torratia.canary.retrofit.RetroFitAdapterFactory
import models.CustomerRef
import retrofit.Callback
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.Path

object MonitoringContactApi {

    @JvmStatic
    fun addContact(locationId: Int, customerId: Int, callback: Callback<CustomerRef>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        // Only customerId is filled in, and the server's stored reference comes back in the
        // callback.
        val customerRef = CustomerRef()
        customerRef.customerId = customerId
        restAdapter.create(ContactService::class.java).addContact(locationId, customerRef, callback)
    }

    @JvmStatic
    fun getContacts(locationId: Int): List<CustomerRef> {
        val restAdapter = RetroFitAdapterFactory.l(true)
        return restAdapter.create(ContactService::class.java).getContacts(locationId)
    }

    fun fetchContacts(locationId: Int, callback: Callback<List<CustomerRef>>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        restAdapter.create(ContactService::class.java).fetchContacts(locationId, callback)
    }

    @JvmStatic
    fun removeContact(locationId: Int, customerId: Int, callback: Callback<Void>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        // The customer id goes into the path, so customer 12 at location 3 deletes
        // /v1/locations/3/pro-monitoring/contacts/12/.
        restAdapter.create(ContactService::class.java).removeContact(locationId, customerId, callback)
    }


    interface ContactService {

        @POST("/v1/locations/{id}/pro-monitoring/contacts/")
        fun addContact(@Path("id") locationId: Int, @Body customerRef: CustomerRef, callback: Callback<CustomerRef>)

        @GET("/v1/locations/{id}/pro-monitoring/contacts/")
        fun getContacts(@Path("id") locationId: Int): List<CustomerRef>

        @GET("/v1/locations/{id}/pro-monitoring/contacts/")
        fun fetchContacts(@Path("id") locationId: Int, callback: Callback<List<CustomerRef>>)

        @DELETE("/v1/locations/{id}/pro-monitoring/contacts/{customerId}/")
        fun removeContact(@Path("id") locationId: Int, @Path("customerId") customerId: Int, callback: Callback<Void>)
    }
}
