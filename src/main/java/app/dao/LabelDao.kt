/*
 * Room DAO for LabelEntity rows attached to an entry, read and deleted as a whole list per
 * entryId.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import app.entity.LabelEntity

@Dao
interface LabelDao {

    /**
     * Uses Room's default abort strategy, so a duplicate key fails instead of replacing.
     */
    @Insert
    suspend fun insert(entity: LabelEntity)

    @Query("SELECT * FROM LabelEntity WHERE entryId == :entryId")
    suspend fun getByEntryId(entryId: String): List<LabelEntity>

    @Query("DELETE FROM LabelEntity WHERE entryId == :entryId")
    suspend fun deleteByEntryId(entryId: String)
}
