/*
 * Room DAO for ScheduleFilterEntity rows; insert replaces on key conflict, and filters can be read
 * all at once or per location and deleted singly by id or per location.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.entity.ScheduleFilterEntity

@Dao
interface ScheduleFilterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ScheduleFilterEntity)

    @Query("SELECT * FROM ScheduleFilterEntity")
    suspend fun getAll(): List<ScheduleFilterEntity>

    /**
     * Removes only the row with this id; other filters for its location stay.
     */
    @Query("DELETE FROM ScheduleFilterEntity WHERE id == :id")
    suspend fun deleteById(id: Int)

    @Query("SELECT * FROM ScheduleFilterEntity WHERE " +
            " locationId == :locationId")
    suspend fun getByLocation(locationId: Int) : List<ScheduleFilterEntity>

    @Query("DELETE FROM ScheduleFilterEntity WHERE " +
            " locationId == :locationId")
    /**
     * Clears every filter for the location, such as before storing a fresh set.
     */
    suspend fun deleteByLocation(locationId: Int)
}
