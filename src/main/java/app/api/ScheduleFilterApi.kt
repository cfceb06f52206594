/*
 * Creates, lists, updates and deletes a location's pro-monitoring schedule filters. Create and
 * update copy their parameters into a ScheduleEntry that becomes the request body, then send it
 * through a ScheduleFilterService built from RetroFitAdapterFactory.l(true). Create sets every
 * field, while update uses PATCH and skips only a null day. All calls are asynchronous and report
 * through the supplied Callback.
 */
package app.api

import `is`.torratia.canary.retrofit.RetroFitAdapterFactory
import models.ScheduleEntry
import models.ScheduleFilter
import retrofit.Callback
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.GET
import retrofit.http.PATCH
import retrofit.http.POST
import retrofit.http.Path

object ScheduleFilterApi {

    @JvmStatic
    fun createScheduleFilter(locationId: Int, day: Int, name: String, start: String, end: String, repeating: Boolean, disabled: Boolean, callback: Callback<ScheduleFilter>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        // Every field is set from the parameters, and locationId travels only in the URL, not in
        // the body.
        val scheduleCreate = ScheduleEntry()
        scheduleCreate.day = day
        scheduleCreate.name = name
        scheduleCreate.startTime = start
        scheduleCreate.endTime = end
        scheduleCreate.repeats = repeating
        scheduleCreate.disabled = disabled
        val restInterface = restAdapter.create(ScheduleFilterService::class.java)
        restInterface.createScheduleFilter(locationId, scheduleCreate, callback)
    }

    @JvmStatic
    fun listScheduleFilters(locationId: Int, callback: Callback<List<ScheduleFilter>>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        val restInterface = restAdapter.create(ScheduleFilterService::class.java)
        restInterface.listScheduleFilters(locationId, callback)
    }

    /**
     * Only day is optional in a way that matters: when it is null, day keeps whatever value
     * ScheduleEntry starts with.
     */
    @JvmStatic
    fun updateScheduleFilter(locationId: Int, filterId: Int, day: Int?, name: String?, start: String?, end: String?, repeating: Boolean, disabled: Boolean, callback: Callback<ScheduleFilter>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        val scheduleUpdate = ScheduleEntry()
        if (day != null) {
            scheduleUpdate.day = day
        }
        // Null name, start and end are still assigned, overwriting the entry's defaults; whether
        // they then go out as nulls depends on the converter.
        scheduleUpdate.name = name
        scheduleUpdate.startTime = start
        scheduleUpdate.endTime = end
        // repeating and disabled are plain Booleans, so every PATCH sends explicit values for them
        // even when the caller meant to change only the name.
        scheduleUpdate.repeats = repeating
        scheduleUpdate.disabled = disabled
        // Unlike create, the update body also carries locationId alongside the one in the path.
        scheduleUpdate.locationId = locationId
        val restInterface = restAdapter.create(ScheduleFilterService::class.java)
        restInterface.updateScheduleFilter(locationId, filterId, scheduleUpdate, callback)
    }

    @JvmStatic
    fun deleteScheduleFilter(locationId: Int, filterId: Int, callback: Callback<Void>) {
        val restAdapter = RetroFitAdapterFactory.l(true)
        // Callback<Void> reports only success or failure; no filter is returned.
        restAdapter.create(ScheduleFilterService::class.java).deleteScheduleFilter(locationId, filterId, callback)
    }

    interface ScheduleFilterService {

        @POST("/v1/locations/{id}/pro-monitoring/schedule-filters/")
        fun createScheduleFilter(@Path("id") locationId: Int, @Body scheduleEntry: ScheduleEntry, callback: Callback<ScheduleFilter>)

        @PATCH("/v1/locations/{id}/pro-monitoring/schedule-filters/{filterId}/")
        fun updateScheduleFilter(@Path("id") locationId: Int, @Path("filterId") filterId: Int, @Body scheduleEntry: ScheduleEntry, callback: Callback<ScheduleFilter>)

        @GET("/v1/locations/{id}/pro-monitoring/schedule-filters/")
        fun listScheduleFilters(@Path("id") locationId: Int, callback: Callback<List<ScheduleFilter>>)

        @DELETE("/v1/locations/{id}/pro-monitoring/schedule-filters/{filterId}/")
        fun deleteScheduleFilter(@Path("id") locationId: Int, @Path("filterId") filterId: Int, callback: Callback<Void>)

    }
}
