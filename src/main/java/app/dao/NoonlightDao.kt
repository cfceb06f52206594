package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.entity.NoonlightEntity

/**
 * Room DAO for NoonlightEntity rows tied to a customer; the row is found or removed by customerId.
 */
@Dao
interface NoonlightDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: NoonlightEntity)

    @Delete
    suspend fun delete(noonlightEntity: NoonlightEntity)

    /**
     * Blocking read on the calling thread; null when the customer has no row.
     */
    @Query("SELECT * FROM NoonlightEntity WHERE customerId == :id")
    fun getByCustomerId(id: Int): NoonlightEntity?

    @Query("DELETE FROM NoonlightEntity WHERE customerId == :customerId")
    suspend fun deleteByCustomerId(customerId: Int)
}
