/*
 * Room DAO for ReadingEntity sensor readings per device URI and sensor type. Single-row reads rely
 * on ORDER BY to choose which row Room returns, and old readings are pruned by comparing created
 * against a cutoff.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.entity.ReadingEntity

@Dao
interface ReadingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ReadingEntity)

    @Query("SELECT * FROM ReadingEntity")
    suspend fun getAll(): List<ReadingEntity>

    /**
     * Sorted oldest first, so the single row returned is the earliest reading for the device;
     * returns null when the device has no stored reading.
     */
    @Query("SELECT * FROM ReadingEntity WHERE " +
            " deviceUri == :uuid ORDER BY created ASC")
    suspend fun getOldestByDevice(uuid: String) : ReadingEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(readings: List<ReadingEntity>)

    /**
     * Removes every reading whose created value sorts before the cutoff string, across all
     * devices.
     */
    @Query("DELETE FROM ReadingEntity WHERE " +
            " created < :time")
    suspend fun deleteBefore(time: String)

    @Query("SELECT * FROM ReadingEntity WHERE " +
            " deviceUri == :uuid AND sensorType == :sensorId ORDER BY created DESC")
    /**
     * Newest-first order makes the single row returned the latest reading for that sensor, or null
     * when none exists.
     */
    suspend fun getNewestBySensor(uuid: String, sensorId: Int) : ReadingEntity?

    @Query("SELECT * FROM ReadingEntity WHERE " +
            " deviceUri == :uuid AND sensorType == :sensorId ORDER BY created ASC")
    /**
     * Blocking call that returns the full history for one sensor, oldest first.
     */
    fun getAllBySensor(uuid: String, sensorId: Int) : List<ReadingEntity>

    @Query("SELECT * FROM ReadingEntity WHERE " +
            " deviceUri == :uuid AND sensorType != :sensorId1 AND sensorType!=:sensorId2")
    /**
     * No ORDER BY, so when several rows match, which one is returned is not fixed by the query.
     */
    suspend fun getExcludingSensors(uuid: String, sensorId1: Int, sensorId2: Int) : ReadingEntity?
}
