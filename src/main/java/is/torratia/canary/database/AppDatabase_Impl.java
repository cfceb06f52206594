/*
 * Defines the SQLite schema behind AppDatabase and hands out one data-access object per group of
 * tables. createOpenHelper wires a RoomOpenHelper whose delegate creates thirteen tables plus
 * room_master_table, drops them on a destructive migration, checks every table's columns and
 * indices against the expected layout, and records the opened database before the invalidation
 * tracker starts. createInvalidationTracker watches the same thirteen tables, so writes to them
 * notify observers, and clearAllTables empties them inside one transaction. The ten DAO getters
 * each build their implementation on first call, bound to this database, and return that same
 * instance on every later call.
 */
package is.torratia.canary.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.CmsDocumentDao;
import dao.CmsDocumentDaoImpl;
import app.dao.DeviceMaskDao;
import dao.DeviceMaskDaoImpl;
import app.dao.InvitationDao;
import app.dao.InvitationDaoImpl;
import app.dao.LabelDao;
import app.dao.LabelDaoImpl;
import app.dao.MfaDeviceDao;
import app.dao.MfaDeviceDaoImpl;
import app.dao.ModeDao;
import app.dao.ModeDaoImpl;
import app.dao.NoonlightDao;
import app.dao.NoonlightDaoImpl;
import app.dao.ProMonitoringDao;
import app.dao.ProMonitoringDaoImpl;
import app.dao.ReadingDao;
import app.dao.ReadingDaoImpl;
import app.dao.ScheduleFilterDao;
import app.dao.ScheduleFilterDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of AppDatabase that supplies the open helper, the invalidation tracker, table
 * clearing, migration and converter lookups, and the DAO getters. Any change to a table must be
 * made in three places in this class that must stay in step: createAllTables, onValidateSchema and
 * the table list in createInvalidationTracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Filled by getAppDao on its first call. It is volatile so that a thread reading it outside the
  // lock sees a fully constructed object, which the double-checked locking in every getter depends
  // on.
  public volatile CmsDocumentDao cmsDocumentDao;

  // Filled by getCacheDao with a DeviceMaskDaoImpl, using the same volatile double-checked pattern
  // as cmsDocumentDao.
  public volatile DeviceMaskDao deviceMaskDao;

  // Filled by getEntityDao with an InvitationDaoImpl. It stays null until that getter is first
  // called.
  public volatile InvitationDao invitationDao;

  // Filled by getUserDao with a ModeDaoImpl. It stays null until that getter is first called.
  public volatile ModeDao modeDao;

  // Filled by getDeviceDao with a NoonlightDaoImpl. It stays null until that getter is first
  // called.
  public volatile NoonlightDao noonlightDao;

  // Filled by getStatusDao with a ProMonitoringDaoImpl. One DAO serves all four ProMonitoring
  // tables.
  public volatile ProMonitoringDao proMonitoringDao;

  // Filled by getSettingsDao with an MfaDeviceDaoImpl. It stays null until that getter is first
  // called.
  public volatile MfaDeviceDao mfaDeviceDao;

  // Filled by getTokenDao with a ReadingDaoImpl. It stays null until that getter is first called.
  public volatile ReadingDao readingDao;

  // Filled by getHistoryDao with a ScheduleFilterDaoImpl. It stays null until that getter is first
  // called.
  public volatile ScheduleFilterDao scheduleFilterDao;

  // Filled by getItemDao with a LabelDaoImpl. It stays null until that getter is first called.
  public volatile LabelDao labelDao;

  // Builds the helper Room uses to open the file. The callback is a RoomOpenHelper wrapping the
  // delegate below, so creation, migration, validation and open events all pass through the
  // delegate methods. The finished configuration is handed to the factory carried in the
  // DatabaseConfiguration, and that factory decides the concrete helper.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 27. The two strings after the delegate are
    // identity values handed to RoomOpenHelper. The first must equal the value that
    // createAllTables writes into room_master_table, so a schema change needs both updated
    // together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running it against a file that already holds a
        // table does not fail. An existing table with a different layout is left unchanged here
        // and is caught only by onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ModeEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `resourceUri` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // customerId has no NOT NULL, so it may hold null. onValidateSchema expects this column
        // with notNull set to false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NoonlightEntity` (`id` INTEGER NOT NULL, `customerId` INTEGER, PRIMARY KEY(`id`))");
        // The only nullable column is phone. The booleans and numbers here are stored as INTEGER,
        // and each column is declared NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InvitationEntity` (`id` INTEGER NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `inviter` TEXT NOT NULL, `lastName` TEXT NOT NULL, `location` INTEGER NOT NULL, `phone` TEXT, `status` TEXT NOT NULL, `userType` TEXT NOT NULL, `proMonitoring` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id comes last and is AUTOINCREMENT. Under SQLite rules, row ids are then taken from a
        // growing sequence and are not reused after a delete, so an insert can leave id for the
        // database to assign.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceMaskEntity` (`deviceUUID` TEXT NOT NULL, `name` TEXT NOT NULL, `maskIn` INTEGER NOT NULL, `data` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // ReadingEntity keeps value as REAL and status as the only nullable column. Its own id is
        // assigned automatically, like DeviceMaskEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReadingEntity` (`created` INTEGER NOT NULL, `deviceUri` TEXT NOT NULL, `sensorType` INTEGER NOT NULL, `status` TEXT, `value` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index means no two readings may share the same created, deviceUri and
        // sensorType. For example, a second row with created 1000, the same deviceUri and
        // sensorType 2 conflicts with the first. onValidateSchema expects this index by this exact
        // name, with all three columns ascending.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ReadingEntity_created_deviceUri_sensorType` ON `ReadingEntity` (`created`, `deviceUri`, `sensorType`)");
        // The column names factor_type and phone_number use underscores, unlike the other tables.
        // Validation compares names exactly, so the spelling here must match the expected map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MFADeviceEntity` (`id` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `created` TEXT, `modified` TEXT, `factor_type` TEXT NOT NULL, `customer` INTEGER NOT NULL, `phone_number` TEXT, `secret` TEXT, PRIMARY KEY(`id`))");
        // Apart from id, resolvedBy is the only NOT NULL column. The time-like columns such as
        // created, resolved and closed are nullable INTEGERs, so they may be absent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProMonitoringStatusEntity` (`id` INTEGER NOT NULL, `locationId` INTEGER, `deviceId` TEXT, `deviceUuid` TEXT, `created` INTEGER, `resolved` INTEGER, `escalated` INTEGER, `verificationRequested` INTEGER, `dispatched` INTEGER, `closed` INTEGER, `entryId` TEXT, `alarmId` TEXT, `resolvedBy` INTEGER NOT NULL, `userReviewed` INTEGER, `userReceived` INTEGER, PRIMARY KEY(`id`))");
        // locationId is the primary key, so this table holds at most one config row per location.
        // snoozedUntil may be null, while escalationDelay may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProMonitoringConfigEntity` (`locationId` INTEGER NOT NULL, `userEnabled` INTEGER NOT NULL, `snoozedUntil` INTEGER, `escalationDelay` INTEGER NOT NULL, PRIMARY KEY(`locationId`))");
        // This table is keyed by deviceID, so it holds at most one row per device.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProMonitoringDeviceConfigEntity` (`deviceID` INTEGER NOT NULL, `userEnabled` INTEGER NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`deviceID`))");
        // Neither locationId nor customerId is unique. The same pair can appear in several rows,
        // each told apart only by its own auto-assigned id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProMonitoringEmergencyContactEntity` (`locationId` INTEGER NOT NULL, `customerId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The start, end and expires columns are nullable TEXT, not numbers. day is the only NOT
        // NULL column besides id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleFilterEntity` (`id` INTEGER NOT NULL, `locationId` INTEGER, `day` INTEGER NOT NULL, `name` TEXT, `start` TEXT, `end` TEXT, `expires` TEXT, `repeats` INTEGER, `disabled` INTEGER, PRIMARY KEY(`id`))");
        // CmsDocumentEntity is the one table keyed by a TEXT id instead of an integer. Apart from
        // id, docShowAd is its only NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CmsDocumentEntity` (`id` TEXT NOT NULL, `updatedAt` INTEGER, `docBody` TEXT, `docExpirationDate` INTEGER, `docPrimaryButton` TEXT, `docPromoCode` TEXT, `docRecurrence` TEXT, `docShowAd` INTEGER NOT NULL, `docTemplateId` TEXT, `docTitle` TEXT, `docSecondaryButton` TEXT, `image` TEXT, `headerText` TEXT, `docPrimaryTemplateId` TEXT, `docSecondaryTemplateId` TEXT, PRIMARY KEY(`id`))");
        // Each label row pairs a name with an entryId. Neither column is unique, so repeats are
        // allowed, and rows are told apart by an auto-assigned id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LabelEntity` (`name` TEXT NOT NULL, `entryId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table is not among the tables that dropAllTables or clearAllTables touch. It
        // is created after the entity tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under key 42. Running this again overwrites that
        // row's stored value instead of failing on the duplicate key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09d98f47b1f883ae3dc0354cab0d81b5')");
      }

      // Runs when Room chooses a destructive migration. It drops the same thirteen entity tables
      // that createAllTables makes, then tells each registered callback. The callbacks run after
      // the drops, so they see an empty schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ModeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `NoonlightEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `InvitationEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceMaskEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ReadingEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MFADeviceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ProMonitoringStatusEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ProMonitoringConfigEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ProMonitoringDeviceConfigEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ProMonitoringEmergencyContactEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ScheduleFilterEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CmsDocumentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `LabelEntity`");
        // mCallbacks is checked for null first, because the database may have been built without
        // any callbacks.
        if (mCallbacks != null) {
          // The loop uses an index and caches the size up front. Each callback is called in the
          // order it was registered.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards the creation event to each registered callback. The tables themselves are built
      // by createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order inside this method matters. mDatabase is stored first, then the invalidation
      // tracker is initialised on this connection, and only then are the user callbacks run, so
      // those callbacks find the tracker ready. Moving the tracker setup after the callbacks would
      // let a callback's writes go unobserved.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. DBUtil removes the FTS sync triggers so that migration SQL
      // is not blocked by them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table in turn by building the expected TableInfo and comparing it with what
      // TableInfo.read finds in the open file. It returns at the first mismatch, so tables after
      // that one are not examined, and the message names that table along with the Expected and
      // Found layouts. A true result needs all thirteen tables to match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // In each Column, the third argument is notNull, the fourth is the position of the column
        // in the primary key (1 for the single key column, 0 for any other), and the fifth is the
        // default value, which is null for every column here. The HashMap is keyed by column name,
        // so the order of the puts does not have to follow the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsModeEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsModeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsModeEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsModeEntity.put("resourceUri", new TableInfo.Column("resourceUri", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModeEntity = new TableInfo("ModeEntity", _columnsModeEntity, _foreignKeysModeEntity, _indicesModeEntity);
        final TableInfo _existingModeEntity = TableInfo.read(_db, "ModeEntity");
        // When TableInfo.read finds no ModeEntity table, the result differs from the expected
        // layout, so the check fails on a missing table as well as on a changed column.
        if (!_infoModeEntity.equals(_existingModeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ModeEntity(is.torratia.canary.database.entities.ModeEntity).\n"
                  + " Expected:\n" + _infoModeEntity + "\n"
                  + " Found:\n" + _existingModeEntity);
        }
        // customerId uses notNull false to match its nullable declaration. If the CREATE statement
        // gained NOT NULL, this entry would have to change, or validation would fail.
        final HashMap<String, TableInfo.Column> _columnsNoonlightEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsNoonlightEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNoonlightEntity.put("customerId", new TableInfo.Column("customerId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoonlightEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoonlightEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoonlightEntity = new TableInfo("NoonlightEntity", _columnsNoonlightEntity, _foreignKeysNoonlightEntity, _indicesNoonlightEntity);
        final TableInfo _existingNoonlightEntity = TableInfo.read(_db, "NoonlightEntity");
        if (!_infoNoonlightEntity.equals(_existingNoonlightEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NoonlightEntity(is.torratia.canary.database.entities.NoonlightEntity).\n"
                  + " Expected:\n" + _infoNoonlightEntity + "\n"
                  + " Found:\n" + _existingNoonlightEntity);
        }
        // The capacity of 10 equals the number of InvitationEntity columns. That number is only a
        // sizing hint, and a wrong value would not affect correctness.
        final HashMap<String, TableInfo.Column> _columnsInvitationEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsInvitationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInvitationEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsInvitationEntity.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsInvitationEntity.put("inviter", new TableInfo.Column("inviter", "TEXT", true, 0, null, 1));
        _columnsInvitationEntity.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsInvitationEntity.put("location", new TableInfo.Column("location", "INTEGER", true, 0, null, 1));
        _columnsInvitationEntity.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsInvitationEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsInvitationEntity.put("userType", new TableInfo.Column("userType", "TEXT", true, 0, null, 1));
        _columnsInvitationEntity.put("proMonitoring", new TableInfo.Column("proMonitoring", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvitationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvitationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvitationEntity = new TableInfo("InvitationEntity", _columnsInvitationEntity, _foreignKeysInvitationEntity, _indicesInvitationEntity);
        final TableInfo _existingInvitationEntity = TableInfo.read(_db, "InvitationEntity");
        if (!_infoInvitationEntity.equals(_existingInvitationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InvitationEntity(is.torratia.canary.database.entities.InvitationEntity).\n"
                  + " Expected:\n" + _infoInvitationEntity + "\n"
                  + " Found:\n" + _existingInvitationEntity);
        }
        // id is put last, the same as its place in the CREATE statement. Its primary-key position
        // 1 matches INTEGER PRIMARY KEY AUTOINCREMENT, and AUTOINCREMENT itself is not part of the
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsDeviceMaskEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsDeviceMaskEntity.put("deviceUUID", new TableInfo.Column("deviceUUID", "TEXT", true, 0, null, 1));
        _columnsDeviceMaskEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsDeviceMaskEntity.put("maskIn", new TableInfo.Column("maskIn", "INTEGER", true, 0, null, 1));
        _columnsDeviceMaskEntity.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        _columnsDeviceMaskEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceMaskEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceMaskEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceMaskEntity = new TableInfo("DeviceMaskEntity", _columnsDeviceMaskEntity, _foreignKeysDeviceMaskEntity, _indicesDeviceMaskEntity);
        final TableInfo _existingDeviceMaskEntity = TableInfo.read(_db, "DeviceMaskEntity");
        if (!_infoDeviceMaskEntity.equals(_existingDeviceMaskEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceMaskEntity(is.torratia.canary.database.entities.DeviceMaskEntity).\n"
                  + " Expected:\n" + _infoDeviceMaskEntity + "\n"
                  + " Found:\n" + _existingDeviceMaskEntity);
        }
        // ReadingEntity is the only table whose expected TableInfo carries an index.
        final HashMap<String, TableInfo.Column> _columnsReadingEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsReadingEntity.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsReadingEntity.put("deviceUri", new TableInfo.Column("deviceUri", "TEXT", true, 0, null, 1));
        _columnsReadingEntity.put("sensorType", new TableInfo.Column("sensorType", "INTEGER", true, 0, null, 1));
        _columnsReadingEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsReadingEntity.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
        _columnsReadingEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingEntity = new HashSet<TableInfo.ForeignKey>(0);
        // The expected set holds exactly one index. Its name, unique flag, column list and ASC
        // orders must all match what SQLite reports for the index created in createAllTables.
        final HashSet<TableInfo.Index> _indicesReadingEntity = new HashSet<TableInfo.Index>(1);
        _indicesReadingEntity.add(new TableInfo.Index("index_ReadingEntity_created_deviceUri_sensorType", true, Arrays.asList("created", "deviceUri", "sensorType"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoReadingEntity = new TableInfo("ReadingEntity", _columnsReadingEntity, _foreignKeysReadingEntity, _indicesReadingEntity);
        final TableInfo _existingReadingEntity = TableInfo.read(_db, "ReadingEntity");
        if (!_infoReadingEntity.equals(_existingReadingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReadingEntity(is.torratia.canary.database.entities.ReadingEntity).\n"
                  + " Expected:\n" + _infoReadingEntity + "\n"
                  + " Found:\n" + _existingReadingEntity);
        }
        // The keys must match factor_type and phone_number exactly, with underscores, as created.
        final HashMap<String, TableInfo.Column> _columnsMFADeviceEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsMFADeviceEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMFADeviceEntity.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        _columnsMFADeviceEntity.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, 1));
        _columnsMFADeviceEntity.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
        _columnsMFADeviceEntity.put("modified", new TableInfo.Column("modified", "TEXT", false, 0, null, 1));
        _columnsMFADeviceEntity.put("factor_type", new TableInfo.Column("factor_type", "TEXT", true, 0, null, 1));
        _columnsMFADeviceEntity.put("customer", new TableInfo.Column("customer", "INTEGER", true, 0, null, 1));
        _columnsMFADeviceEntity.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
        _columnsMFADeviceEntity.put("secret", new TableInfo.Column("secret", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMFADeviceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMFADeviceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMFADeviceEntity = new TableInfo("MFADeviceEntity", _columnsMFADeviceEntity, _foreignKeysMFADeviceEntity, _indicesMFADeviceEntity);
        final TableInfo _existingMFADeviceEntity = TableInfo.read(_db, "MFADeviceEntity");
        if (!_infoMFADeviceEntity.equals(_existingMFADeviceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MFADeviceEntity(is.torratia.canary.database.entities.MFADeviceEntity).\n"
                  + " Expected:\n" + _infoMFADeviceEntity + "\n"
                  + " Found:\n" + _existingMFADeviceEntity);
        }
        // ProMonitoringStatusEntity has fifteen columns. Only id and resolvedBy carry notNull
        // true, which mirrors the NOT NULL markers in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsProMonitoringStatusEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsProMonitoringStatusEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProMonitoringStatusEntity.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("resolved", new TableInfo.Column("resolved", "INTEGER", false, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("escalated", new TableInfo.Column("escalated", "INTEGER", false, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("verificationRequested", new TableInfo.Column("verificationRequested", "INTEGER", false, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("dispatched", new TableInfo.Column("dispatched", "INTEGER", false, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("closed", new TableInfo.Column("closed", "INTEGER", false, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("entryId", new TableInfo.Column("entryId", "TEXT", false, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("alarmId", new TableInfo.Column("alarmId", "TEXT", false, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("resolvedBy", new TableInfo.Column("resolvedBy", "INTEGER", true, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("userReviewed", new TableInfo.Column("userReviewed", "INTEGER", false, 0, null, 1));
        _columnsProMonitoringStatusEntity.put("userReceived", new TableInfo.Column("userReceived", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProMonitoringStatusEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProMonitoringStatusEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProMonitoringStatusEntity = new TableInfo("ProMonitoringStatusEntity", _columnsProMonitoringStatusEntity, _foreignKeysProMonitoringStatusEntity, _indicesProMonitoringStatusEntity);
        final TableInfo _existingProMonitoringStatusEntity = TableInfo.read(_db, "ProMonitoringStatusEntity");
        if (!_infoProMonitoringStatusEntity.equals(_existingProMonitoringStatusEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ProMonitoringStatusEntity(is.torratia.canary.database.entities.ProMonitoringStatusEntity).\n"
                  + " Expected:\n" + _infoProMonitoringStatusEntity + "\n"
                  + " Found:\n" + _existingProMonitoringStatusEntity);
        }
        // locationId gets primary-key position 1 here. No separate id column exists in this table.
        final HashMap<String, TableInfo.Column> _columnsProMonitoringConfigEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsProMonitoringConfigEntity.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 1, null, 1));
        _columnsProMonitoringConfigEntity.put("userEnabled", new TableInfo.Column("userEnabled", "INTEGER", true, 0, null, 1));
        _columnsProMonitoringConfigEntity.put("snoozedUntil", new TableInfo.Column("snoozedUntil", "INTEGER", false, 0, null, 1));
        _columnsProMonitoringConfigEntity.put("escalationDelay", new TableInfo.Column("escalationDelay", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProMonitoringConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProMonitoringConfigEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProMonitoringConfigEntity = new TableInfo("ProMonitoringConfigEntity", _columnsProMonitoringConfigEntity, _foreignKeysProMonitoringConfigEntity, _indicesProMonitoringConfigEntity);
        final TableInfo _existingProMonitoringConfigEntity = TableInfo.read(_db, "ProMonitoringConfigEntity");
        if (!_infoProMonitoringConfigEntity.equals(_existingProMonitoringConfigEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ProMonitoringConfigEntity(is.torratia.canary.database.entities.ProMonitoringConfigEntity).\n"
                  + " Expected:\n" + _infoProMonitoringConfigEntity + "\n"
                  + " Found:\n" + _existingProMonitoringConfigEntity);
        }
        // The key column is spelled deviceID here, while ProMonitoringStatusEntity spells it
        // deviceId. Each map must copy the spelling of its own table.
        final HashMap<String, TableInfo.Column> _columnsProMonitoringDeviceConfigEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsProMonitoringDeviceConfigEntity.put("deviceID", new TableInfo.Column("deviceID", "INTEGER", true, 1, null, 1));
        _columnsProMonitoringDeviceConfigEntity.put("userEnabled", new TableInfo.Column("userEnabled", "INTEGER", true, 0, null, 1));
        _columnsProMonitoringDeviceConfigEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProMonitoringDeviceConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProMonitoringDeviceConfigEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProMonitoringDeviceConfigEntity = new TableInfo("ProMonitoringDeviceConfigEntity", _columnsProMonitoringDeviceConfigEntity, _foreignKeysProMonitoringDeviceConfigEntity, _indicesProMonitoringDeviceConfigEntity);
        final TableInfo _existingProMonitoringDeviceConfigEntity = TableInfo.read(_db, "ProMonitoringDeviceConfigEntity");
        if (!_infoProMonitoringDeviceConfigEntity.equals(_existingProMonitoringDeviceConfigEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ProMonitoringDeviceConfigEntity(is.torratia.canary.database.entities.ProMonitoringDeviceConfigEntity).\n"
                  + " Expected:\n" + _infoProMonitoringDeviceConfigEntity + "\n"
                  + " Found:\n" + _existingProMonitoringDeviceConfigEntity);
        }
        // locationId and customerId take position 0, since only the trailing id is the key.
        final HashMap<String, TableInfo.Column> _columnsProMonitoringEmergencyContactEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsProMonitoringEmergencyContactEntity.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 0, null, 1));
        _columnsProMonitoringEmergencyContactEntity.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0, null, 1));
        _columnsProMonitoringEmergencyContactEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProMonitoringEmergencyContactEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProMonitoringEmergencyContactEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProMonitoringEmergencyContactEntity = new TableInfo("ProMonitoringEmergencyContactEntity", _columnsProMonitoringEmergencyContactEntity, _foreignKeysProMonitoringEmergencyContactEntity, _indicesProMonitoringEmergencyContactEntity);
        final TableInfo _existingProMonitoringEmergencyContactEntity = TableInfo.read(_db, "ProMonitoringEmergencyContactEntity");
        if (!_infoProMonitoringEmergencyContactEntity.equals(_existingProMonitoringEmergencyContactEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ProMonitoringEmergencyContactEntity(is.torratia.canary.database.entities.ProMonitoringEmergencyContactEntity).\n"
                  + " Expected:\n" + _infoProMonitoringEmergencyContactEntity + "\n"
                  + " Found:\n" + _existingProMonitoringEmergencyContactEntity);
        }
        // Expected layout of ScheduleFilterEntity. Besides id, only day is marked notNull, and end
        // is quoted in the CREATE statement only as an identifier; it is compared by plain name
        // here.
        final HashMap<String, TableInfo.Column> _columnsScheduleFilterEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsScheduleFilterEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScheduleFilterEntity.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0, null, 1));
        _columnsScheduleFilterEntity.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
        _columnsScheduleFilterEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsScheduleFilterEntity.put("start", new TableInfo.Column("start", "TEXT", false, 0, null, 1));
        _columnsScheduleFilterEntity.put("end", new TableInfo.Column("end", "TEXT", false, 0, null, 1));
        _columnsScheduleFilterEntity.put("expires", new TableInfo.Column("expires", "TEXT", false, 0, null, 1));
        _columnsScheduleFilterEntity.put("repeats", new TableInfo.Column("repeats", "INTEGER", false, 0, null, 1));
        _columnsScheduleFilterEntity.put("disabled", new TableInfo.Column("disabled", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleFilterEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleFilterEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleFilterEntity = new TableInfo("ScheduleFilterEntity", _columnsScheduleFilterEntity, _foreignKeysScheduleFilterEntity, _indicesScheduleFilterEntity);
        final TableInfo _existingScheduleFilterEntity = TableInfo.read(_db, "ScheduleFilterEntity");
        if (!_infoScheduleFilterEntity.equals(_existingScheduleFilterEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ScheduleFilterEntity(is.torratia.canary.database.entities.ScheduleFilterEntity).\n"
                  + " Expected:\n" + _infoScheduleFilterEntity + "\n"
                  + " Found:\n" + _existingScheduleFilterEntity);
        }
        // id is declared with type TEXT and primary-key position 1, which matches the TEXT primary
        // key of CmsDocumentEntity.
        final HashMap<String, TableInfo.Column> _columnsCmsDocumentEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsCmsDocumentEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCmsDocumentEntity.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
        _columnsCmsDocumentEntity.put("docBody", new TableInfo.Column("docBody", "TEXT", false, 0, null, 1));
        _columnsCmsDocumentEntity.put("docExpirationDate", new TableInfo.Column("docExpirationDate", "INTEGER", false, 0, null, 1));
        _columnsCmsDocumentEntity.put("docPrimaryButton", new TableInfo.Column("docPrimaryButton", "TEXT", false, 0, null, 1));
        _columnsCmsDocumentEntity.put("docPromoCode", new TableInfo.Column("docPromoCode", "TEXT", false, 0, null, 1));
        _columnsCmsDocumentEntity.put("docRecurrence", new TableInfo.Column("docRecurrence", "TEXT", false, 0, null, 1));
        _columnsCmsDocumentEntity.put("docShowAd", new TableInfo.Column("docShowAd", "INTEGER", true, 0, null, 1));
        _columnsCmsDocumentEntity.put("docTemplateId", new TableInfo.Column("docTemplateId", "TEXT", false, 0, null, 1));
        _columnsCmsDocumentEntity.put("docTitle", new TableInfo.Column("docTitle", "TEXT", false, 0, null, 1));
        _columnsCmsDocumentEntity.put("docSecondaryButton", new TableInfo.Column("docSecondaryButton", "TEXT", false, 0, null, 1));
        _columnsCmsDocumentEntity.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsCmsDocumentEntity.put("headerText", new TableInfo.Column("headerText", "TEXT", false, 0, null, 1));
        _columnsCmsDocumentEntity.put("docPrimaryTemplateId", new TableInfo.Column("docPrimaryTemplateId", "TEXT", false, 0, null, 1));
        _columnsCmsDocumentEntity.put("docSecondaryTemplateId", new TableInfo.Column("docSecondaryTemplateId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCmsDocumentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCmsDocumentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCmsDocumentEntity = new TableInfo("CmsDocumentEntity", _columnsCmsDocumentEntity, _foreignKeysCmsDocumentEntity, _indicesCmsDocumentEntity);
        final TableInfo _existingCmsDocumentEntity = TableInfo.read(_db, "CmsDocumentEntity");
        if (!_infoCmsDocumentEntity.equals(_existingCmsDocumentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CmsDocumentEntity(is.torratia.canary.database.entities.CmsDocumentEntity).\n"
                  + " Expected:\n" + _infoCmsDocumentEntity + "\n"
                  + " Found:\n" + _existingCmsDocumentEntity);
        }
        // LabelEntity is the last table checked. Passing it means every table matched.
        final HashMap<String, TableInfo.Column> _columnsLabelEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsLabelEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsLabelEntity.put("entryId", new TableInfo.Column("entryId", "TEXT", true, 0, null, 1));
        _columnsLabelEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLabelEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLabelEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLabelEntity = new TableInfo("LabelEntity", _columnsLabelEntity, _foreignKeysLabelEntity, _indicesLabelEntity);
        final TableInfo _existingLabelEntity = TableInfo.read(_db, "LabelEntity");
        if (!_infoLabelEntity.equals(_existingLabelEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LabelEntity(is.torratia.canary.database.entities.LabelEntity).\n"
                  + " Expected:\n" + _infoLabelEntity + "\n"
                  + " Found:\n" + _existingLabelEntity);
        }
        // A valid result carries no message. Room only reads the message when the result is false.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs to happen after a migration here. There are no FTS triggers or views to
      // rebuild.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "09d98f47b1f883ae3dc0354cab0d81b5", "ab276379ed54ba1052fa3acea3958655");
    // A null configuration.name asks SQLiteOpenHelper for an in-memory database rather than a
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Which helper is built depends on the factory supplied in the configuration. This class only
    // passes the callback through.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches exactly the thirteen tables from createAllTables. A table left out of this
  // list would not notify observers when it changes. Both maps are empty because the schema has no
  // FTS shadow tables and no views.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ModeEntity","NoonlightEntity","InvitationEntity","DeviceMaskEntity","ReadingEntity","MFADeviceEntity","ProMonitoringStatusEntity","ProMonitoringConfigEntity","ProMonitoringDeviceConfigEntity","ProMonitoringEmergencyContactEntity","ScheduleFilterEntity","CmsDocumentEntity","LabelEntity");
  }

  // Empties every entity table while keeping the schema. assertNotMainThread rejects a call on the
  // main thread, because the deletes and the VACUUM block. All thirteen DELETEs share one
  // transaction, so if one throws, setTransactionSuccessful is skipped and none of the deletes are
  // kept.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the database object rather than _db directly, so Room's
      // own transaction handling and invalidation tracking apply.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ModeEntity`");
      _db.execSQL("DELETE FROM `NoonlightEntity`");
      _db.execSQL("DELETE FROM `InvitationEntity`");
      _db.execSQL("DELETE FROM `DeviceMaskEntity`");
      _db.execSQL("DELETE FROM `ReadingEntity`");
      _db.execSQL("DELETE FROM `MFADeviceEntity`");
      _db.execSQL("DELETE FROM `ProMonitoringStatusEntity`");
      _db.execSQL("DELETE FROM `ProMonitoringConfigEntity`");
      _db.execSQL("DELETE FROM `ProMonitoringDeviceConfigEntity`");
      _db.execSQL("DELETE FROM `ProMonitoringEmergencyContactEntity`");
      _db.execSQL("DELETE FROM `ScheduleFilterEntity`");
      _db.execSQL("DELETE FROM `CmsDocumentEntity`");
      _db.execSQL("DELETE FROM `LabelEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies pages from the write-ahead log back into the main file. The
      // cursor is closed at once, because only the side effect of the query is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction leaves it open, inTransaction stays true, and the file is not
      // compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No automatic migrations are declared, so the list is always empty and schema changes rely on
  // manual migrations or a destructive migration.
  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Returns a new empty set on each call, since no automatic migration needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each of the ten DAO interfaces to the converter classes its implementation reports
  // through getRequiredConverters. Room uses this map to check the type converters supplied when
  // the database is built.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ModeDao.class, ModeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NoonlightDao.class, NoonlightDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InvitationDao.class, InvitationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceMaskDao.class, DeviceMaskDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReadingDao.class, ReadingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MfaDeviceDao.class, MfaDeviceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProMonitoringDao.class, ProMonitoringDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ScheduleFilterDao.class, ScheduleFilterDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CmsDocumentDao.class, CmsDocumentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LabelDao.class, LabelDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The first read needs no lock, and only a null result enters the
  // synchronized block. The block checks again because two threads can both see null, and for
  // example, when two threads call at once, the first one in creates the CmsDocumentDaoImpl and
  // the second finds it already set, so both get the same object.
  @Override
  public CmsDocumentDao getAppDao() {
    if (cmsDocumentDao != null) {
      return cmsDocumentDao;
    } else {
      // The lock is the database instance itself, so it is shared by all ten getters and by any
      // other code that synchronises on this object.
      synchronized(this) {
        if(cmsDocumentDao == null) {
          cmsDocumentDao = new CmsDocumentDaoImpl(this);
        }
        return cmsDocumentDao;
      }
    }
  }

  // Returns the single DeviceMaskDaoImpl, created under the lock on first use. Every later call
  // returns the same instance.
  @Override
  public DeviceMaskDao getCacheDao() {
    if (deviceMaskDao != null) {
      return deviceMaskDao;
    } else {
      synchronized(this) {
        if(deviceMaskDao == null) {
          deviceMaskDao = new DeviceMaskDaoImpl(this);
        }
        return deviceMaskDao;
      }
    }
  }

  // Returns the single InvitationDaoImpl, created under the lock on first use. Every later call
  // returns the same instance.
  @Override
  public InvitationDao getEntityDao() {
    if (invitationDao != null) {
      return invitationDao;
    } else {
      synchronized(this) {
        if(invitationDao == null) {
          invitationDao = new InvitationDaoImpl(this);
        }
        return invitationDao;
      }
    }
  }

  // Returns the single ModeDaoImpl, created under the lock on first use. Every later call returns
  // the same instance.
  @Override
  public ModeDao getUserDao() {
    if (modeDao != null) {
      return modeDao;
    } else {
      synchronized(this) {
        if(modeDao == null) {
          modeDao = new ModeDaoImpl(this);
        }
        return modeDao;
      }
    }
  }

  // Returns the single NoonlightDaoImpl, created under the lock on first use. Every later call
  // returns the same instance.
  @Override
  public NoonlightDao getDeviceDao() {
    if (noonlightDao != null) {
      return noonlightDao;
    } else {
      synchronized(this) {
        if(noonlightDao == null) {
          noonlightDao = new NoonlightDaoImpl(this);
        }
        return noonlightDao;
      }
    }
  }

  // Returns the single ProMonitoringDaoImpl, created under the lock on first use. Every later call
  // returns the same instance.
  @Override
  public ProMonitoringDao getStatusDao() {
    if (proMonitoringDao != null) {
      return proMonitoringDao;
    } else {
      synchronized(this) {
        if(proMonitoringDao == null) {
          proMonitoringDao = new ProMonitoringDaoImpl(this);
        }
        return proMonitoringDao;
      }
    }
  }

  // Returns the single MfaDeviceDaoImpl, created under the lock on first use. Every later call
  // returns the same instance.
  @Override
  public MfaDeviceDao getSettingsDao() {
    if (mfaDeviceDao != null) {
      return mfaDeviceDao;
    } else {
      synchronized(this) {
        if(mfaDeviceDao == null) {
          mfaDeviceDao = new MfaDeviceDaoImpl(this);
        }
        return mfaDeviceDao;
      }
    }
  }

  // Returns the single ReadingDaoImpl, created under the lock on first use. Every later call
  // returns the same instance.
  @Override
  public ReadingDao getTokenDao() {
    if (readingDao != null) {
      return readingDao;
    } else {
      synchronized(this) {
        if(readingDao == null) {
          readingDao = new ReadingDaoImpl(this);
        }
        return readingDao;
      }
    }
  }

  // Returns the single ScheduleFilterDaoImpl, created under the lock on first use. Every later
  // call returns the same instance.
  @Override
  public ScheduleFilterDao getHistoryDao() {
    if (scheduleFilterDao != null) {
      return scheduleFilterDao;
    } else {
      synchronized(this) {
        if(scheduleFilterDao == null) {
          scheduleFilterDao = new ScheduleFilterDaoImpl(this);
        }
        return scheduleFilterDao;
      }
    }
  }

  // Returns the single LabelDaoImpl, created under the lock on first use. It is the last of the
  // ten getters that follow this pattern.
  @Override
  public LabelDao getItemDao() {
    if (labelDao != null) {
      return labelDao;
    } else {
      synchronized(this) {
        if(labelDao == null) {
          labelDao = new LabelDaoImpl(this);
        }
        return labelDao;
      }
    }
  }
}
