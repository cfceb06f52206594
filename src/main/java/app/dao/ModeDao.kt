package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.entity.ModeEntity

/**
 * Room DAO for ModeEntity rows; insert replaces on key conflict, and both reads are blocking calls
 * on the caller's thread.
 */
@Dao
interface ModeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ModeEntity)

    @Query("SELECT * FROM ModeEntity WHERE id == :id")
    fun getById(id: Int): ModeEntity?

    @Query("SELECT * FROM ModeEntity")
    fun getAll(): List<ModeEntity>
}
