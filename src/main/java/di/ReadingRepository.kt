package di

import app.model.Reading
import `is`.torratia.canary.base.BaseApplication
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.runBlocking
import services.database.ReadingDatabaseService

/**
 * Blocking access to the stored readings for APIIntentServiceReading, which runs on its own worker
 * thread: the latest reading of a device's sensor type, storing a page, and counting stored readings.
 */
object ReadingRepository {

    /** The newest stored reading of the device (its resource URI) and sensor type, or null. */
    @JvmStatic
    fun getLatest(deviceUri: String, sensorType: Int): Reading? = runBlocking {
        ReadingDatabaseService.getLatestReadingForDevice(BaseApplication.getContext(), deviceUri, sensorType)
    }

    @JvmStatic
    fun store(readings: List<Reading>) = runBlocking {
        ReadingDatabaseService.insertReadings(BaseApplication.getContext(), readings)
    }

    /** How many stored readings of the sensor type were created at or after since (epoch ms). */
    @JvmStatic
    fun countReadings(since: Long, sensorType: Int): Int = runBlocking {
        AppDatabase.getDatabase(BaseApplication.getContext())?.readingDao()?.getAll()
            ?.count { it.sensorType == sensorType && it.timestampCreated.time >= since } ?: 0
    }
}
