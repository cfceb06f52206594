/*
 * Room DAO for CmsDocumentEntity rows: insert replaces any row with the same primary key, and
 * getById returns null when no row matches.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.entity.CmsDocumentEntity

@Dao
interface CmsDocumentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: CmsDocumentEntity)

    @Query("SELECT *  FROM CmsDocumentEntity WHERE id == :id")
    suspend fun getById(id: String): CmsDocumentEntity?
}
