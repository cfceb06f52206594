/*
 * Stores and reads a location's schedule filters through AppDatabase's historyDao. Every database
 * call runs in a coroutine launched on the shared scope, so these methods return before the
 * database work is done. Writes copy ScheduleFilter fields into a ScheduleFilterEntity, and reads
 * copy entities back and deliver them through LiveData. The insert methods first clear the
 * location's rows and skip filters whose expiry date has passed, so the location keeps only the
 * newest set.
 */
package services.database

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dialogs.DateUtils
import app.entity.ScheduleFilterEntity
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch
import models.ScheduleFilter

object ScheduleFilterDatabaseService : AppScope() {

    @JvmStatic
    fun clearRecords(context: Context, locationId: Int){
        // The DAO is looked up on the caller's thread. If getInstance yields null, the launched
        // delete does nothing.
        val historyDao = AppDatabase.getInstance(context)?.historyDao

        scope.launch {
            historyDao?.deleteByLocation(locationId)
        }
    }

    @JvmStatic
    fun deleteScheduleFilter(context: Context, scheduleId: Int){
        // Despite the local name this is the same historyDao. The row is removed by its schedule
        // id, not by location.
        val filterDao = AppDatabase.getInstance(context)?.historyDao

        scope.launch {
            filterDao?.deleteById(scheduleId)
        }
    }

    @JvmStatic
    fun getScheduleFilters(context: Context, locationId: Int): LiveData<List<ScheduleFilter>> {
        // The LiveData is returned at once with no value. Observers get the list only when the
        // coroutine posts it, and get an empty list if the database or DAO is null.
        val liveData = MutableLiveData<List<ScheduleFilter>>()

        scope.launch {
            val scheduleFilterEntities = AppDatabase.getInstance(context)?.historyDao?.getByLocation(locationId)

            val scheduleFilters = ArrayList<ScheduleFilter>()

            scheduleFilterEntities?.forEach {
                val scheduleFilter = ScheduleFilter()

                scheduleFilter.scheduleId = it.id
                scheduleFilter.locationId = it.locationId
                scheduleFilter.startTime = it.start
                scheduleFilter.endTime = it.end
                scheduleFilter.disabled = it.disabled
                scheduleFilter.expires = it.expires
                scheduleFilter.name = it.name
                scheduleFilter.repeats = it.repeats
                scheduleFilter.day = it.day

                scheduleFilters.add(scheduleFilter)
            }

            // postValue is used because this runs inside the launched coroutine, which may not be
            // on the main thread.
            liveData.postValue(scheduleFilters)
        }

        return liveData
    }

    @JvmStatic
    fun insertScheduleFilter(context: Context, locationId: Int, scheduleFilter: ScheduleFilter){
        scope.launch {
            val appDatabase: AppDatabase? = AppDatabase.getInstance(context)

            // Every row of the given locationId is removed before the expiry check, so an expired
            // filter leaves the location with no rows at all. The new row is stored under the
            // filter's own locationId, not under this parameter.
            appDatabase?.historyDao?.deleteByLocation(locationId)

            if (hasExpired(scheduleFilter)){
                return@launch
            }

            // The constructor order is id, location, day, name, start, end, expires, repeats,
            // disabled. This differs from the field order used when reading, so keep the two in
            // step.
            val scheduleFilterEntity = ScheduleFilterEntity(
                scheduleFilter.scheduleId,
                scheduleFilter.locationId,
                scheduleFilter.day,
                scheduleFilter.name,
                scheduleFilter.startTime,
                scheduleFilter.endTime,
                scheduleFilter.expires,
                scheduleFilter.repeats,
                scheduleFilter.disabled
            )

            appDatabase?.historyDao?.insert(scheduleFilterEntity)
        }
    }

    @JvmStatic
    fun insertScheduleFilters(context: Context, locationId: Int,  scheduleFilters: MutableList<ScheduleFilter>){
        // The location's rows are deleted once, then every filter that has not expired is stored.
        scope.launch {
            AppDatabase.getInstance(context)?.historyDao?.deleteByLocation(locationId)
            for (scheduleFilter in scheduleFilters) {
                if (hasExpired(scheduleFilter)){
                    continue
                }
                // Each insert goes through updateScheduleFilter, which launches its own coroutine,
                // so this loop starts the inserts without waiting for any of them to finish.
                updateScheduleFilter(context, scheduleFilter)
            }
        }
    }

    /**
     * True only when an expiry date is set, is not today and lies in the past. A null expiry gives
     * false, so does today's date, yesterday's date gives true and tomorrow's gives false.
     */
    private fun hasExpired(scheduleFilter: ScheduleFilter): Boolean =
        scheduleFilter.expires != null && !DateUtils.isToday(DateUtils.parseDate(scheduleFilter.expires)) && DateUtils.isPast(DateUtils.parseDate(scheduleFilter.expires))

    @JvmStatic
    fun updateScheduleFilter(context: Context, scheduleFilter: ScheduleFilter) {
        val historyDao = AppDatabase.getInstance(context)?.historyDao

        scope.launch {
            // This builds the same entity as insertScheduleFilter but deletes nothing first and
            // applies no expiry check, so a filter passed here directly is stored even if it has
            // expired.
            val scheduleFilterEntity = ScheduleFilterEntity(
                scheduleFilter.scheduleId,
                scheduleFilter.locationId,
                scheduleFilter.day,
                scheduleFilter.name,
                scheduleFilter.startTime,
                scheduleFilter.endTime,
                scheduleFilter.expires,
                scheduleFilter.repeats,
                scheduleFilter.disabled
            )

            historyDao?.insert(scheduleFilterEntity)
        }
    }
}
