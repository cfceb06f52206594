/*
 * Declares a Room database over thirteen entity tables, with three type converters, and hands out
 * one shared instance per process. getDatabase builds that instance lazily under double-checked
 * locking on a volatile field, and getInstance forwards to it. reset closes the current instance
 * and clears the field, so the next call builds a fresh one. Room's generated subclass implements
 * each abstract DAO property.
 */
package `is`.torratia.canary.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import db.converters.DateConverter
import db.converters.IdConverter
import db.converters.NestedDataConverter
import app.dao.CmsDocumentDao
import app.dao.DeviceMaskDao
import app.dao.InvitationDao
import app.dao.LabelDao
import app.dao.MfaDeviceDao
import app.dao.ModeDao
import app.dao.NoonlightDao
import app.dao.ProMonitoringDao
import app.dao.ReadingDao
import app.dao.ScheduleFilterDao
import app.entity.CmsDocumentEntity
import app.entity.DeviceMaskEntity
import app.entity.InvitationEntity
import app.entity.LabelEntity
import app.entity.MfaDeviceEntity
import app.entity.ModeEntity
import app.entity.NoonlightEntity
import app.entity.ProMonitoringConfigEntity
import app.entity.ProMonitoringDeviceConfigEntity
import app.entity.ProMonitoringEmergencyContactEntity
import app.entity.ProMonitoringStatusEntity
import app.entity.ReadingEntity
import app.entity.ScheduleFilterEntity

/**
 * No migrations are added in getDatabase and destructive fallback is enabled there, so raising
 * this version drops the stored tables and recreates them empty.
 */
@Database(
  entities = [
    ModeEntity::class,
    NoonlightEntity::class,
    InvitationEntity::class,
    DeviceMaskEntity::class,
    ReadingEntity::class,
    MfaDeviceEntity::class,
    ProMonitoringStatusEntity::class,
    ProMonitoringConfigEntity::class,
    ProMonitoringDeviceConfigEntity::class,
    ProMonitoringEmergencyContactEntity::class,
    ScheduleFilterEntity::class,
    CmsDocumentEntity::class,
    LabelEntity::class,
  ],
  exportSchema = false,
  version = 27
)
/**
 * Converters declared at database level apply to every entity and DAO listed here.
 */
@TypeConverters(NestedDataConverter::class, DateConverter::class, IdConverter::class)
abstract class AppDatabase : RoomDatabase() {

  /**
   * Each property returns the DAO of its declared type, whatever the property name says; for
   * example, userDao yields a ModeDao.
   */
  abstract val userDao: ModeDao
  abstract val itemDao: LabelDao
  abstract val tokenDao: ReadingDao
  abstract val cacheDao: DeviceMaskDao
  abstract val entityDao: InvitationDao
  abstract val historyDao: ScheduleFilterDao
  abstract val statusDao: ProMonitoringDao
  abstract val deviceDao: NoonlightDao
  abstract val settingsDao: MfaDeviceDao
  abstract val appDao: CmsDocumentDao

  /** The name the database services call for tokenDao. */
  fun readingDao(): ReadingDao = tokenDao

  companion object {

    /**
     * Volatile makes a write by one thread visible to another thread's unlocked null check in
     * getDatabase.
     */
    @Volatile private var INSTANCE: AppDatabase? = null

    /**
     * The outer check skips the lock once the instance is built. The inner check stops two threads
     * that both saw null from building two databases. The application context keeps the singleton
     * from holding an Activity.
     */
    fun getDatabase(context: Context): AppDatabase? {
      if (INSTANCE == null) {
        synchronized(AppDatabase::class) {
          if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.applicationContext,
                AppDatabase::class.java, "canary_database")
              .fallbackToDestructiveMigration()
              .build()
          }
        }
      }
      return INSTANCE
    }

    /** The name the database services call for getDatabase. */
    @JvmStatic
    fun getInstance(context: Context): AppDatabase? = getDatabase(context)

    /**
     * Any DAO obtained earlier still belongs to the closed database, so callers must fetch the
     * database again afterwards.
     */
    fun reset() {
      INSTANCE?.close()
      INSTANCE = null
    }
  }
}
