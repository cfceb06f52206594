/*
 * Converts between stored reading rows and Reading objects through the readingDao of AppDatabase.
 * Each method fetches the database with the given context, and when getDatabase yields null the
 * dao calls are skipped, so lookups give null or an empty result. Suspend methods return their
 * result directly. getGraphReading and getLatestReadingLiveData instead launch on the inherited
 * scope and post to the MutableLiveData the caller passes in. Every conversion copies the same
 * five fields, wrapping sensorType in WrappedInt when reading and unwrapping it when writing.
 */
package services.database

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.entity.ReadingEntity
import app.model.Reading
import app.model.device.WrappedInt
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch

/**
 * Inherits scope from AppScope, which the two non-suspend methods use to start their queries as
 * coroutines.
 */
object ReadingDatabaseService : AppScope() {

    @JvmStatic
    suspend fun deleteReading(context: Context, timeStampCreated: Long) {
        val tokenDao = AppDatabase.getDatabase(context)?.readingDao()
        // The dao receives the timestamp as a String, not a Long, and with no database this does
        // nothing.
        tokenDao?.deleteBefore(timeStampCreated.toString())
    }

    @JvmStatic
    suspend fun getFirstReadingByDevice(context: Context, deviceUri: String): Reading? {
        val tokenDao = AppDatabase.getDatabase(context)?.readingDao()
        val readingRoom = MutableLiveData<Reading>()
        // convert the oldest stored reading of the device into a Reading object and post it
        tokenDao?.getOldestByDevice(deviceUri)?.let {
            val reading = Reading()
            reading.created = it.timestampCreated
            reading.deviceUri = it.deviceUri
            reading.sensorType = WrappedInt(it.sensorType)
            reading.status = it.status
            reading.value = it.value
            readingRoom.postValue(reading)
            // Returning inside let skips the null return below, so only a device with no stored
            // reading reaches it.
            return reading
        }
        return null
    }

    @JvmStatic
    fun getGraphReading(context: Context, resourceUri: String, sensorType: Int, liveData: MutableLiveData<List<Reading>>) {
        val tokenDao = AppDatabase.getDatabase(context)?.readingDao()
        // launch returns at once, so the caller gets results only when liveData receives the
        // posted list.
        scope.launch {
            // grab all readings of the sensor from room and convert them into Reading objects
            val value = tokenDao?.getAllBySensor(resourceUri, sensorType)
            val readings = ArrayList<Reading>()

            value?.forEach {
                val reading = Reading()
                reading.created = it.timestampCreated
                reading.deviceUri = it.deviceUri
                reading.sensorType = WrappedInt(it.sensorType)
                reading.status = it.status
                reading.value = it.value
                readings.add(reading)
            }
            // With no database or no matching rows, the posted list is empty rather than null.
            liveData.postValue(readings)
        }
        return
    }
    @JvmStatic
    suspend fun getLatestReadingForDevice(context: Context, deviceUri: String, sensorType: Int): Reading? {
        val tokenDao = AppDatabase.getDatabase(context)?.readingDao()
        // convert the newest stored reading of the sensor into a Reading object
        val value = tokenDao?.getNewestBySensor(deviceUri, sensorType)
        // Null here covers both a missing database and a sensor without readings.
        if (value != null) {
            val reading = Reading()
            reading.created = value.timestampCreated
            reading.deviceUri = value.deviceUri
            reading.sensorType = WrappedInt(value.sensorType)
            reading.status = value.status
            reading.value = value.value
            return reading
        }
        return null
    }

    @JvmStatic
    fun getLatestReadingLiveData(
        context: Context,
        resourceUri: String,
        sensorType: Int,
        liveData: MutableLiveData<Reading>
    ): Reading? {
        val tokenDao = AppDatabase.getDatabase(context)?.readingDao()
        var reading: Reading? = null
        // An empty resourceUri launches nothing, leaves liveData unposted and returns null.
        if (resourceUri.isNotEmpty()) {
            scope.launch {
                val value: ReadingEntity? = tokenDao?.getNewestBySensor(resourceUri, sensorType)
                // A Reading is created even when no row is found, so observers then receive one
                // with default field values.
                reading = Reading()
                if (value != null) {
                    reading!!.created = value.timestampCreated
                    reading!!.deviceUri = value.deviceUri
                    reading!!.sensorType = WrappedInt(value.sensorType)
                    reading!!.status = value.status
                    reading!!.value = value.value
                }
                liveData.postValue(reading!!)
            }
        }
        // launch does not wait for the coroutine, so this value may still be null and liveData is
        // where the result arrives.
        return reading
    }

    @JvmStatic
    suspend fun getLatestReadingNonBatteryWifi(context: Context, deviceUri: String): Reading? {
        val tokenDao = AppDatabase.getDatabase(context)?.readingDao()
        // newest reading of the device, excluding sensor types 7 and 8
        var reading: Reading? = null
        val value = tokenDao?.getExcludingSensors(deviceUri, 7, 8)
        if (value != null) {
            reading = Reading()
            reading.created = value.timestampCreated
            reading.deviceUri = value.deviceUri
            reading.sensorType = WrappedInt(value.sensorType)
            reading.status = value.status
            reading.value = value.value
        }
        // Stays null when no database or no qualifying row exists.
        return reading
    }

    suspend fun insertReadings(context: Context, readingList: List<Reading>) {
        val tokenDao = AppDatabase.getDatabase(context)?.readingDao()
        // insert each reading to database
        readingList.forEach {
            // sensorType is unwrapped from WrappedInt and value converted with toFloat to fit the
            // entity.
            val readingEntity = ReadingEntity(
                it.created,
                it.deviceUri,
                it.sensorType.value,
                it.status,
                it.value.toFloat()
            )
            // One insert per element, so an empty list performs no writes.
            tokenDao?.insert(readingEntity)
        }
        return
    }
}
