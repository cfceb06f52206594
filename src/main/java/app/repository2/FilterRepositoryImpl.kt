/*
 * Serves schedule filters for a location by pairing remote calls through ScheduleFilterApi with a
 * local copy kept by ScheduleFilterDatabaseService. Each network operation returns a new
 * MutableLiveData that gets one Result when the request ends. On success, the same data is then
 * written to the database, so observers of the database-backed LiveData from getSensorList or
 * getSensorReadings see the change afterwards. getSensorReadings passes the stored filters through
 * toSensorReadings, which drops expired filters and merges filters sharing a name and time range
 * into multi-day schedules. Callers share one instance obtained through getInstance.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ScheduleFilterApi
import app.dialogs.DateUtils
import app.repository.SensorRepository
import `is`.torratia.canary.R
import models.Schedule
import models.ScheduleFilter
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.ScheduleFilterDatabaseService

class FilterRepositoryImpl(private val context: Context): SensorRepository {

    companion object {
        @Volatile private var instance: SensorRepository? = null

        /**
         * Double-checked locking builds one shared instance. The application context of the first
         * call is kept for the life of the process.
         */
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: FilterRepositoryImpl(context.applicationContext)
                    .also { instance = it }
            }
    }

    /**
     * Deletes on the server first and removes the local row only after success, so a failed
     * request leaves the cache unchanged and the returned LiveData carries the RetrofitError.
     */
    private fun syncData(locationId: Int, scheduleId: Int): MutableLiveData<Result<Void>>  {
        val liveData = MutableLiveData<Result<Void>>()
        ScheduleFilterApi.deleteScheduleFilter(locationId,scheduleId,object : Callback<Void> {
            override fun success(t: Void?, res: Response) {
                // The callback sets value directly, which LiveData allows only on the main thread;
                // the same holds for the other callbacks in this class.
                liveData.value = Result.success(t) as Result<Void>
                ScheduleFilterDatabaseService.deleteScheduleFilter(context, scheduleId)
            }
            override fun failure(error: RetrofitError) {
                liveData.value = Result.failure(error)
            }
        })
        return liveData
    }

    /**
     * Re-runs toSensorReadings on every database emission, so the merged list follows each insert,
     * update or delete made by the other methods.
     */
    private fun getFilterList(locationId: Int): LiveData<List<Schedule>> =
        Transformations.map(ScheduleFilterDatabaseService.getScheduleFilters(context, locationId)) {
            toSensorReadings(it)
        }

    /**
     * The server list is published to the caller first and then stored for the location, which in
     * turn refreshes database observers.
     */
    private fun loadFilterGroups(locationId: Int): MutableLiveData<Result<List<ScheduleFilter>>> {
        val network = MutableLiveData<Result<List<ScheduleFilter>>>()
        ScheduleFilterApi.listScheduleFilters(locationId,object : Callback<List<ScheduleFilter>> {
            override fun success(filters: List<ScheduleFilter>, res: Response) {
                network.value = Result.success(filters)
                ScheduleFilterDatabaseService.insertScheduleFilters(context, locationId, filters.toMutableList())
            }
            override fun failure(error: RetrofitError) {
                network.value = Result.failure(error)
            }
        })
        return network
    }

    /**
     * Sends an update request that includes the day, and on success writes the returned filter
     * over the stored copy.
     */
    private fun fetchReadingsSummary(locationId: Int,scheduleId: Int, day: Int?,name: String,startTime: String, endTime: String, disabled: Boolean,
                                     repeats: Boolean): MutableLiveData<Result<ScheduleFilter>> {
        val network = MutableLiveData<Result<ScheduleFilter>>()
        ScheduleFilterApi.updateScheduleFilter(locationId,scheduleId,day,name,startTime,endTime,disabled,repeats,object : Callback<ScheduleFilter> {
            override fun success(filter: ScheduleFilter, res: Response) {
                network.value = Result.success(filter)
                ScheduleFilterDatabaseService.updateScheduleFilter(context, filter)
            }
            override fun failure(error: RetrofitError) {
                network.value = Result.failure(error)
            }
        })
        return network
    }

    /**
     * Sends a create request without a day, and on success inserts the returned filter under the
     * location.
     */
    private fun fetchFilteredReading(locationId: Int,scheduleId: Int, name: String,startTime: String, endTime: String, disabled: Boolean,
                                     repeats: Boolean): MutableLiveData<Result<ScheduleFilter>> {
        val network = MutableLiveData<Result<ScheduleFilter>>()
        ScheduleFilterApi.createScheduleFilter(locationId,scheduleId,name,startTime,endTime,disabled,repeats,object : Callback<ScheduleFilter> {
            override fun success(filter: ScheduleFilter, res: Response) {
                network.value = Result.success(filter)
                ScheduleFilterDatabaseService.insertScheduleFilter(context, locationId,filter)
            }
            override fun failure(error: RetrofitError) {
                network.value = Result.failure(error)
            }
        })
        return network
    }

    override fun getSensors(locationId: Int): MutableLiveData<Result<List<ScheduleFilter>>> {
        return loadFilterGroups(locationId)
    }

    override fun getSensorReadings(locationId: Int): LiveData<List<Schedule>> {
        return getFilterList(locationId)
    }

    override fun createSensor(locationId: Int, scheduleId: Int, day: Int?,name: String,startTime: String, endTime: String, disabled: Boolean,
                              repeats: Boolean): MutableLiveData<Result<ScheduleFilter>> {
        return fetchReadingsSummary(locationId,scheduleId,day,name,startTime,endTime,disabled,repeats)
    }

    /**
     * Unlike getSensorReadings, returns the stored filters unmerged and without removing expired
     * ones.
     */
    override fun getSensorList(locationId: Int): LiveData<List<ScheduleFilter>> {
        return ScheduleFilterDatabaseService.getScheduleFilters(context, locationId)
    }

    override fun updateSensor(locationId: Int,scheduleId: Int,name: String,start: String, end: String, disabled: Boolean,
                              repeats: Boolean): MutableLiveData<Result<ScheduleFilter>> {
        return fetchFilteredReading(locationId,scheduleId,name,start,end,disabled,repeats)
    }

    /**
     * Groups filters by name, start and end. Example: filters named Gym from 08:00 to 09:00 with
     * ids 4 (day 2) and 7 (day 5) become one Schedule with ids [4, 7], days [2, 5] and dayNames
     * joined from those days. The result is built from HashMap values, so its order does not
     * follow rawList.
     */
    override fun toSensorReadings(rawList: List<ScheduleFilter>): List<Schedule> {
        val readings = hashMapOf<String, Schedule>()
        rawList.forEach {
            // Plain concatenation with no separator, so two filters whose fields split differently
            // but join to the same text share one key.
            val key = it.name+it.startTime+it.endTime
            val schedule = Schedule.fromScheduleFilter(it)
            // A filter is skipped only when its expiry is present, parses to a date and that date
            // has passed; filters without an expiry are always kept.
            if(schedule.expires != null && !DateUtils.isNull(DateUtils.parseDate(it.expires))) {
                if(DateUtils.isExpired(DateUtils.parseDate(it.expires))) {
                    return@forEach
                }
            }
            // Filters sharing name and time range are merged into one schedule spanning several days
            if(readings.containsKey(key)) {
                    val found = readings[key]
                    found?.let { previous ->
                        val uniq = previous.ids as MutableList<Int>
                        // The earlier entry's lists are changed in place and handed to the new
                        // schedule, which replaces that entry while keeping the ids and days
                        // gathered so far.
                        uniq.add(it.scheduleId)
                        uniq.sort()
                        val dayList = previous.days as MutableList<Int>
                        dayList.add(it.day)
                        dayList.sort()
                        schedule.ids = uniq
                        schedule.days = dayList
                        schedule.dayNames = Schedule.joinDayNames(dayList)
                        // Seven merged ids switch the label to the Monday-to-Sunday string; the
                        // count is taken over ids, not distinct days.
                        if(uniq.size == 7) {
                            schedule.dayNames = context.getString(R.string.mon_to_sun)
                        }
                        readings[key] = schedule
                    }

            } else {
                readings[key] = schedule
            }
        }
        return readings.values.toList()
    }

    override fun deleteSensor(locationId: Int, scheduleId: Int): MutableLiveData<Result<Void>> = syncData(locationId,scheduleId)

}
