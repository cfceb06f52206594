/*
 * Room DAO for DeviceMaskEntity rows keyed by deviceUUID; one device may own several rows, which
 * are read or deleted together.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import app.entity.DeviceMaskEntity

@Dao
interface DeviceMaskDao {
    /**
     * No conflict strategy is given, so Room aborts on a duplicate primary key.
     */
    @Insert
    suspend fun insert(entity: DeviceMaskEntity)

    @Query("SELECT * FROM DeviceMaskEntity WHERE deviceUUID == :deviceUUID")
    suspend fun getByDeviceUuid(deviceUUID: String): List<DeviceMaskEntity>

    @Query("DELETE FROM DeviceMaskEntity WHERE deviceUUID == :deviceUUID")
    suspend fun deleteByDeviceUuid(deviceUUID: String)
}
