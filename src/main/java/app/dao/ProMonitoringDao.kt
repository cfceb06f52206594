/*
 * Room DAO over four professional-monitoring tables: emergency contacts, status and config keyed
 * by location, and device config keyed by device ID. Each table has an insert, a read and a
 * delete; status can also be read by entry. Only emergency contacts use a plain insert, so one
 * location may hold many contacts, while the other three tables replace on key conflict.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.entity.ProMonitoringConfigEntity
import app.entity.ProMonitoringDeviceConfigEntity
import app.entity.ProMonitoringEmergencyContactEntity
import app.entity.ProMonitoringStatusEntity

@Dao
interface ProMonitoringDao {

    /**
     * Default abort strategy: a duplicate contact primary key fails instead of replacing.
     */
    @Insert
    suspend fun insertEmergencyContact(entity: ProMonitoringEmergencyContactEntity)

    @Query("SELECT * FROM ProMonitoringEmergencyContactEntity WHERE " +
            " locationId == :locationId")
    suspend fun getEmergencyContactsByLocation(locationId: Int) : List<ProMonitoringEmergencyContactEntity>

    @Query("DELETE FROM ProMonitoringEmergencyContactEntity WHERE " +
            " locationId == :locationId")
    suspend fun deleteEmergencyContactsByLocation(locationId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStatus(entity: ProMonitoringStatusEntity)

    @Query("SELECT * FROM ProMonitoringStatusEntity WHERE " +
            " locationId == :locationId ORDER BY created DESC")
    /**
     * Rows are sorted newest first and Room returns only the first, so this yields the latest
     * status by created.
     */
    suspend fun getStatusByLocationId(locationId: Int) : ProMonitoringStatusEntity

    @Query("SELECT * FROM ProMonitoringStatusEntity WHERE " +
            " entryId == :entryId ORDER BY created DESC")
    /**
     * Same newest-first choice as above, keyed by entry; the nullable return allows for no match.
     */
    suspend fun getStatusByEntryId(entryId: String?) : ProMonitoringStatusEntity?

    @Query("DELETE FROM ProMonitoringStatusEntity WHERE " +
            " locationId == :locationId")
    suspend fun deleteStatusByLocation(locationId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConfig(entity: ProMonitoringConfigEntity)

    @Query("SELECT * FROM ProMonitoringConfigEntity WHERE " +
            " locationId == :locationId")
    /**
     * Returns a single row for the location.
     */
    suspend fun getConfigByLocation(locationId: Int) : ProMonitoringConfigEntity

    @Query("DELETE FROM ProMonitoringConfigEntity WHERE " +
            " locationId == :locationId")
    suspend fun deleteConfigByLocation(locationId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDeviceConfig(entity: ProMonitoringDeviceConfigEntity)

    @Query("SELECT * FROM ProMonitoringDeviceConfigEntity WHERE " +
            " deviceID == :deviceID")
    /**
     * Looks up one device's config by its integer device ID.
     */
    suspend fun getDeviceConfig(deviceID: Int) : ProMonitoringDeviceConfigEntity

    @Query("DELETE FROM ProMonitoringDeviceConfigEntity WHERE " +
            " deviceID == :deviceID")
    suspend fun deleteDeviceConfigByDeviceId(deviceID: Int)

}
