/*
 * Room DAO for InvitationEntity rows grouped by an integer location; insert replaces a row with
 * the same primary key, and rows can be removed singly by id or all at once for a location.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.entity.InvitationEntity

@Dao
interface InvitationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: InvitationEntity)

    @Query("SELECT * FROM InvitationEntity WHERE location == :locationId")
    suspend fun getByLocation(locationId: Int): List<InvitationEntity>

    @Query("DELETE FROM InvitationEntity WHERE id == :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM InvitationEntity WHERE location == :locationId")
    suspend fun deleteByLocation(locationId: Int)
}
