/*
 * Supplies device readings from the local database and refreshes them from ReadingApi. getReport
 * and getReports only read stored data. generateReport runs on AppScope.scope: it passes the time
 * of 24 hours ago to deleteReading, asks shouldMakeCalls whether stored data needs refreshing, and
 * then downloads readings page by page into the database. Each call returns a new LiveData filled
 * through postValue, so it can be written from a background thread.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ReadingApi
import app.dialogs.DateUtils
import app.model.Reading
import app.model.ReadingResponse
import app.repository.ReportRepository
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import retrofit.RetrofitError
import services.database.AppScope
import services.database.DeviceDatabase
import services.database.ReadingDatabaseService

class ReadingsRepositoryImpl(private val context: Context): ReportRepository {

    companion object {
        @Volatile private var instance: ReportRepository? = null

        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: ReadingsRepositoryImpl(context)
                    .also { instance = it }
            }
    }

    /**
     * A device without hasHomeHealth always fetches. An unknown device or any missing reading
     * also fetches. Otherwise it fetches when any of the three latest readings is over 10 minutes
     * old.
     */
    private suspend fun shouldMakeCalls(context: Context, resourceUri: String): Boolean {
        val device = DeviceDatabase.getDeviceByResourceUri(context, resourceUri)
        if (device != null && !device.hasHomeHealth()) {
            return true
        }
        val reading1 = ReadingDatabaseService.getLatestReadingForDevice(context, resourceUri, 1)
        val reading2 = ReadingDatabaseService.getLatestReadingForDevice(context, resourceUri, 2)
        val reading3 = ReadingDatabaseService.getLatestReadingForDevice(context, resourceUri, 3)
        // Staleness is checked only when all three readings exist; if any is missing, the method
        // falls through to fetching.
        if (reading1 != null && reading2 != null && reading3 != null) {
            return reading1.isOlderThan(TimeUnit.MINUTES.toMillis(10)) || reading3.isOlderThan(TimeUnit.MINUTES.toMillis(10)) ||
                    reading2.isOlderThan(TimeUnit.MINUTES.toMillis(10))
        }
        return true
    }

    override  fun getReport(resourceUri: String, widgetType: Int): LiveData<Reading> {
        val liveData =  MutableLiveData<Reading>()
        // The service also receives liveData; a value returned at once is posted straight away.
        val readings = ReadingDatabaseService.getLatestReadingLiveData(context,resourceUri, widgetType,liveData)
        if(readings != null) {
            liveData.postValue(readings)
        }
        return liveData
    }

    override  fun getReports(resourceUri: String): LiveData<Reading> {
        val liveData =  MutableLiveData<Reading>()
        AppScope.scope.launch {
            val reading = ReadingDatabaseService.getFirstReadingByDevice(context,resourceUri)
            // postValue is needed because this runs inside a coroutine; whatever the database
            // returns, null included, is posted.
            liveData.postValue(reading)
        }
        return liveData
    }

    override fun generateReport(resourceUri: String): LiveData<Result<Void?>> {
        val liveData =  MutableLiveData<Result<Void?>>()

        AppScope.scope.launch {
            val now = DateUtils.getCalendar()
            now.add(Calendar.DAY_OF_MONTH, -1)
            ReadingDatabaseService.deleteReading(context, now.time.time)
            if(shouldMakeCalls(context, resourceUri)) {
                val reading = ReadingDatabaseService.getLatestReadingNonBatteryWifi(context, resourceUri)
                // Downloading starts at the date of the reading from
                // getLatestReadingNonBatteryWifi, or at 24 hours ago when there is none.
                val date = reading?.date ?: now.time
                val device = DeviceDatabase.getDeviceByResourceUri(context, resourceUri)
                if (device != null) {
                    var response: ReadingResponse
                    // A failed first request posts the error and ends the coroutine, so nothing
                    // from this run is inserted.
                    try {
                        response = ReadingApi.getReadings(date, device.deviceId)
                    } catch (error: RetrofitError) {
                        liveData.postValue(Result.failure(error))
                        return@launch
                    }
                    ReadingDatabaseService.insertReadings(context, response.readings)
                    // Follows links.next until the server gives none. Each page is inserted before
                    // the next is requested, so a failure partway keeps earlier pages stored while
                    // posting only the failure.
                    while (response.links.next != null) {
                        try {
                            response = ReadingApi.getResource(response.links.next!!)
                        } catch (error: RetrofitError) {
                            liveData.postValue(Result.failure(error))
                            return@launch
                        }
                        ReadingDatabaseService.insertReadings(context,response.readings)
                    }
                    liveData.postValue(Result.success(null))
                } else {
                    // An unknown device posts a failure holding a NullPointerException and makes
                    // no request.
                    liveData.postValue(Result.failure(NullPointerException()))
                }
            } else {
                // Data judged recent enough counts as success without any network call.
                liveData.postValue(Result.success(null))
            }
        }
        return liveData
    }

}
