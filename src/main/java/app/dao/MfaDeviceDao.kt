package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.entity.MfaDeviceEntity

/**
 * Room DAO for MfaDeviceEntity rows, with replace-on-conflict inserts, lookup by id, reading the
 * whole table and clearing it.
 */
@Dao
interface MfaDeviceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: MfaDeviceEntity)

    /**
     * Not a suspend function, so it runs the query on the calling thread.
     */
    @Query("SELECT * FROM MFADeviceEntity WHERE id == :id")
    fun getById(id: Int): MfaDeviceEntity?

    @Query("SELECT * FROM MFADeviceEntity")
    suspend fun getAll(): List<MfaDeviceEntity>

    /**
     * Same query as getAll, typed with nullable elements.
     */
    @Query("SELECT * FROM MFADeviceEntity")
    suspend fun fetchAll(): List<MfaDeviceEntity?>

    @Query("DELETE FROM MFADeviceEntity")
    suspend fun deleteAll()
}
