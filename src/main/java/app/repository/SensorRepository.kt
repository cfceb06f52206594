/*
 * Declares sensor calls keyed by integer site, device or sensor ids, returning LiveData;
 * RepositoryModule backs it with FilterRepositoryImpl.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import models.Schedule
import models.ScheduleFilter
import result.Result

interface SensorRepository {
    fun getSensorList(site: Int): LiveData<List<ScheduleFilter>>

    fun getSensorReadings(site: Int): LiveData<List<Schedule>>

    fun getSensors(site: Int): MutableLiveData<Result<List<ScheduleFilter>>>

    fun deleteSensor(device: Int, sensor: Int): MutableLiveData<Result<Void>>

    fun createSensor(
            device: Int,
            sensor: Int,
            row: Int?,
            completeBy: String,
            start: String,
            upn: String,
            direction: Boolean,
            notification: Boolean
    ): MutableLiveData<Result<ScheduleFilter>>

    /**
     * Parameters share names with createSensor but not types: row is String here and Int? there,
     * upn is Boolean here and String there, and direction is absent.
     */
    fun updateSensor(
            device: Int,
            sensor: Int,
            row: String,
            completeBy: String,
            start: String,
            upn: Boolean,
            notification: Boolean
    ): MutableLiveData<Result<ScheduleFilter>>

    /**
     * Returns the converted List directly rather than through LiveData.
     */
    fun toSensorReadings(sensors: List<ScheduleFilter>): List<Schedule>
}
