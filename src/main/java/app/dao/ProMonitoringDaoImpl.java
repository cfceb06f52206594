/*
 * Implements ProMonitoringDao on Room for four tables. Each public method picks a prebuilt
 * insertion adapter, delete statement or row reader and passes it to one of three shared helpers.
 * insert and delete run inside CoroutinesRoom.execute as write transactions. query runs as a read
 * with a cancellation signal and maps rows through a RowReader. Nullable values go through
 * bindString, bindLong, string, integer and date, which turn Java null into SQL NULL and back,
 * while dateConverter maps dates to and from numbers. Each suspend method returns the helper's
 * value or COROUTINE_SUSPENDED to its Kotlin caller.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.ProMonitoringConfigEntity;
import app.entity.ProMonitoringDeviceConfigEntity;
import app.entity.ProMonitoringEmergencyContactEntity;
import app.entity.ProMonitoringStatusEntity;

import db.converters.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes the four pro-monitoring tables: alarm status, location config, device config
 * and emergency contacts. Dates are stored as epoch milliseconds.
 */
public final class ProMonitoringDaoImpl implements ProMonitoringDao {

    /**
     * Every adapter, shared statement and query below is bound to this database.
     */
    public final RoomDatabase database;

    /**
     * One converter serves both the insertion binders and the row readers, so a date written by an
     * insert is read back by date() with the matching mapping.
     */
    public final DateConverter dateConverter = new DateConverter();

    /**
     * The four insertion adapters are built in the constructor. Each compiles its INSERT once and
     * reuses it across calls.
     */
    public final EntityInsertionAdapter<ProMonitoringEmergencyContactEntity> emergencyContactInsertionAdapter;

    public final EntityInsertionAdapter<ProMonitoringStatusEntity> statusInsertionAdapter;

    public final EntityInsertionAdapter<ProMonitoringConfigEntity> configInsertionAdapter;

    public final EntityInsertionAdapter<ProMonitoringDeviceConfigEntity> deviceConfigInsertionAdapter;

    /**
     * Each delete statement has one placeholder, which delete() binds to the location or device
     * id.
     */
    public final SharedSQLiteStatement deleteEmergencyContactsStatement;

    public final SharedSQLiteStatement deleteStatusStatement;

    public final SharedSQLiteStatement deleteConfigStatement;

    public final SharedSQLiteStatement deleteDeviceConfigStatement;

    /**
     * Builds the adapters and delete statements once per DAO. No SQL is compiled here; that
     * happens only when a statement is first acquired.
     */
    public ProMonitoringDaoImpl(RoomDatabase database) {
        this.database = database;
        this.emergencyContactInsertionAdapter = new EntityInsertionAdapter<ProMonitoringEmergencyContactEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so an entity not yet given an id is
                // inserted with a NULL id. OR ABORT makes a row that breaks a constraint fail the
                // insert with an exception rather than replace the old row.
                return "INSERT OR ABORT INTO `ProMonitoringEmergencyContactEntity` (`locationId`,`customerId`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProMonitoringEmergencyContactEntity entity) {
                statement.bindLong(1, entity.getLocationId());
                statement.bindLong(2, entity.getCustomerId());
                statement.bindLong(3, entity.getId());
            }
        };
        this.statusInsertionAdapter = new EntityInsertionAdapter<ProMonitoringStatusEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any row that conflicts on a unique key and then writes this
                // one, so insertStatus also overwrites an existing conflicting status.
                return "INSERT OR REPLACE INTO `ProMonitoringStatusEntity` (`id`,`locationId`,`deviceId`,`deviceUuid`,`created`,`resolved`,`escalated`,`verificationRequested`,`dispatched`,`closed`,`entryId`,`alarmId`,`resolvedBy`,`userReviewed`,`userReceived`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProMonitoringStatusEntity entity) {
                statement.bindLong(1, entity.getId());
                // A null locationId binds NULL; otherwise the Integer is widened to a long.
                bindLong(statement, 2, entity.getLocationId() == null ? null : entity.getLocationId().longValue());
                bindString(statement, 3, entity.getDeviceId());
                bindString(statement, 4, entity.getDeviceUuid());
                // Every date column goes through dateConverter.toTimestamp and then the bindLong
                // helper, so a null converted value becomes NULL.
                bindLong(statement, 5, dateConverter.toTimestamp(entity.getCreated()));
                bindLong(statement, 6, dateConverter.toTimestamp(entity.getResolved()));
                // Keeps three states: null binds NULL, true binds 1 and false binds 0.
                // statusReader maps them back the same way.
                bindLong(statement, 7, entity.getEscalated() == null ? null : (entity.getEscalated() ? 1L : 0L));
                bindLong(statement, 8, dateConverter.toTimestamp(entity.getVerificationRequested()));
                bindLong(statement, 9, dateConverter.toTimestamp(entity.getDispatched()));
                bindLong(statement, 10, dateConverter.toTimestamp(entity.getClosed()));
                bindString(statement, 11, entity.getEntryId());
                bindString(statement, 12, entity.getAlarmId());
                statement.bindLong(13, entity.getResolvedBy());
                bindLong(statement, 14, dateConverter.toTimestamp(entity.getUserReviewed()));
                bindLong(statement, 15, dateConverter.toTimestamp(entity.getUserReceived()));
            }
        };
        this.configInsertionAdapter = new EntityInsertionAdapter<ProMonitoringConfigEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ProMonitoringConfigEntity` (`locationId`,`userEnabled`,`snoozedUntil`,`escalationDelay`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProMonitoringConfigEntity entity) {
                statement.bindLong(1, entity.getLocationId());
                // Booleans are stored as 1 or 0, and configReader turns them back with != 0.
                statement.bindLong(2, entity.getUserEnabled() ? 1 : 0);
                bindLong(statement, 3, dateConverter.toTimestamp(entity.getSnoozedUntil()));
                statement.bindLong(4, entity.getEscalationDelay());
            }
        };
        this.deviceConfigInsertionAdapter = new EntityInsertionAdapter<ProMonitoringDeviceConfigEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ProMonitoringDeviceConfigEntity` (`deviceID`,`userEnabled`,`active`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProMonitoringDeviceConfigEntity entity) {
                statement.bindLong(1, entity.getDeviceID());
                statement.bindLong(2, entity.getUserEnabled() ? 1 : 0);
                statement.bindLong(3, entity.getActive() ? 1 : 0);
            }
        };
        // The first three statements delete by locationId and the last by deviceID, matching the
        // keys the delete methods pass.
        this.deleteEmergencyContactsStatement = deleteStatement("DELETE FROM ProMonitoringEmergencyContactEntity WHERE  locationId == ?");
        this.deleteStatusStatement = deleteStatement("DELETE FROM ProMonitoringStatusEntity WHERE  locationId == ?");
        this.deleteConfigStatement = deleteStatement("DELETE FROM ProMonitoringConfigEntity WHERE  locationId == ?");
        this.deleteDeviceConfigStatement = deleteStatement("DELETE FROM ProMonitoringDeviceConfigEntity WHERE  deviceID == ?");
    }

    /**
     * A SharedSQLiteStatement compiles the SQL on first acquire and hands back the same compiled
     * statement while it is not in use, so each delete reuses one statement.
     */
    private SharedSQLiteStatement deleteStatement(final String sql) {
        return new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /**
     * Binds NULL for a null value, since SupportSQLiteStatement's bindString and bindLong cannot
     * take null.
     */
    static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) statement.bindNull(index); else statement.bindString(index, value);
    }

    static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) statement.bindNull(index); else statement.bindLong(index, value);
    }

    /**
     * CoroutinesRoom.execute runs this on Room's transaction dispatcher, unless the database is
     * already in a transaction, and returns the result or COROUTINE_SUSPENDED. If adapter.insert
     * throws, setTransactionSuccessful is skipped, and endTransaction rolls the insert back before
     * the exception reaches the caller.
     */
    private <T> Object insert(final EntityInsertionAdapter<T> adapter, final T entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    adapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The compiled statement is acquired before the transaction and released in finally, after
     * endTransaction, so it goes back for reuse even when executeUpdateDelete throws. A key that
     * matches no rows changes nothing and still succeeds.
     */
    private Object delete(final SharedSQLiteStatement statement, final int key, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = statement.acquire();
                _stmt.bindLong(1, key);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, continuation);
    }

    /** Reads one row of the query's cursor into an entity. */
    private interface RowReader<T> {
        /**
         * Called once per row, with the cursor already moved to that row.
         */
        T read(Cursor cursor);
    }

    /**
     * With first true, the loop stops after one row and returns that entity, or null when there
     * are no rows. With first false, it returns every row as a list, which is empty when none
     * match. For example, getStatusByLocationId over three statuses sorted by created DESC reads
     * only the newest one and returns it. CoroutinesRoom.execute cancels the signal when the
     * calling coroutine is cancelled.
     */
    private <T> Object query(final RoomSQLiteQuery _statement, final boolean first, final RowReader<T> reader, Continuation<?> continuation) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Object>() {
            @Override
            public Object call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<T> _result = new ArrayList<T>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(reader.read(_cursor));
                        if (first) break;
                    }
                    if (first) return _result.isEmpty() ? null : _result.get(0);
                    return _result;
                } finally {
                    // Closing the cursor and releasing the statement in finally returns the
                    // RoomSQLiteQuery to Room's pool even when a reader throws. The statement must
                    // not be used after this.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, (Continuation<Object>) continuation);
    }

    /**
     * Takes a pooled RoomSQLiteQuery with one argument slot and binds value to it; query()
     * releases it afterwards.
     */
    private RoomSQLiteQuery byInt(String sql, int value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        _statement.bindLong(1, value);
        return _statement;
    }

    /**
     * getColumnIndexOrThrow throws when the column is missing from the result, and a NULL column
     * passes null to fromTimestamp.
     */
    private Date date(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return dateConverter.fromTimestamp(cursor.isNull(index) ? null : cursor.getLong(index));
    }

    /**
     * string and integer return null for a NULL column, so nullable entity fields keep their
     * nulls.
     */
    private String string(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private Integer integer(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    private final RowReader<ProMonitoringEmergencyContactEntity> emergencyContactReader = new RowReader<ProMonitoringEmergencyContactEntity>() {
        @Override
        public ProMonitoringEmergencyContactEntity read(Cursor cursor) {
            // The id is not a constructor argument, so it is set after the entity is built.
            ProMonitoringEmergencyContactEntity entity = new ProMonitoringEmergencyContactEntity(integer(cursor, "locationId"), integer(cursor, "customerId"));
            entity.setId(integer(cursor, "id"));
            return entity;
        }
    };

    private final RowReader<ProMonitoringStatusEntity> statusReader = new RowReader<ProMonitoringStatusEntity>() {
        @Override
        public ProMonitoringStatusEntity read(Cursor cursor) {
            // Read as an Integer first, so a NULL column stays null; 1 becomes true and 0 becomes
            // false.
            Integer escalated = integer(cursor, "escalated");
            return new ProMonitoringStatusEntity(integer(cursor, "id"), integer(cursor, "locationId"),
                    string(cursor, "deviceId"), string(cursor, "deviceUuid"), date(cursor, "created"),
                    date(cursor, "resolved"), escalated == null ? null : escalated != 0,
                    date(cursor, "verificationRequested"), date(cursor, "dispatched"), date(cursor, "closed"),
                    string(cursor, "entryId"), string(cursor, "alarmId"), integer(cursor, "resolvedBy"),
                    date(cursor, "userReviewed"), date(cursor, "userReceived"));
        }
    };

    private final RowReader<ProMonitoringConfigEntity> configReader = new RowReader<ProMonitoringConfigEntity>() {
        @Override
        public ProMonitoringConfigEntity read(Cursor cursor) {
            // configInsertionAdapter stores userEnabled as 1 or 0, and any nonzero value reads
            // back as true.
            return new ProMonitoringConfigEntity(integer(cursor, "locationId"), integer(cursor, "userEnabled") != 0,
                    date(cursor, "snoozedUntil"), integer(cursor, "escalationDelay"));
        }
    };

    private final RowReader<ProMonitoringDeviceConfigEntity> deviceConfigReader = new RowReader<ProMonitoringDeviceConfigEntity>() {
        @Override
        public ProMonitoringDeviceConfigEntity read(Cursor cursor) {
            return new ProMonitoringDeviceConfigEntity(integer(cursor, "deviceID"), integer(cursor, "userEnabled") != 0,
                    integer(cursor, "active") != 0);
        }
    };

    /**
     * Fails with an exception if the contact conflicts with an existing row, because this adapter
     * uses OR ABORT.
     */
    @Override
    public Object insertEmergencyContact(ProMonitoringEmergencyContactEntity entity, Continuation<? super Unit> continuation) {
        return insert(emergencyContactInsertionAdapter, entity, continuation);
    }

    @Override
    public Object getEmergencyContactsByLocation(int locationId, Continuation<? super List<ProMonitoringEmergencyContactEntity>> continuation) {
        return query(byInt("SELECT * FROM ProMonitoringEmergencyContactEntity WHERE  locationId == ?", locationId), false, emergencyContactReader, continuation);
    }

    @Override
    public Object deleteEmergencyContactsByLocation(int locationId, Continuation<? super Unit> continuation) {
        return delete(deleteEmergencyContactsStatement, locationId, continuation);
    }

    @Override
    public Object insertStatus(ProMonitoringStatusEntity entity, Continuation<? super Unit> continuation) {
        return insert(statusInsertionAdapter, entity, continuation);
    }

    @Override
    public Object getStatusByLocationId(int locationId, Continuation<? super ProMonitoringStatusEntity> continuation) {
        // ORDER BY created DESC together with first true gives the location's newest status, or
        // null when it has none.
        return query(byInt("SELECT * FROM ProMonitoringStatusEntity WHERE  locationId == ? ORDER BY created DESC", locationId), true, statusReader, continuation);
    }

    @Override
    public Object getStatusByEntryId(String entryId, Continuation<? super ProMonitoringStatusEntity> continuation) {
        // A null entryId binds NULL, and entryId == NULL is never true in SQL, so the result is
        // null. Otherwise the newest matching status is returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ProMonitoringStatusEntity WHERE  entryId == ? ORDER BY created DESC", 1);
        if (entryId == null) _statement.bindNull(1); else _statement.bindString(1, entryId);
        return query(_statement, true, statusReader, continuation);
    }

    @Override
    public Object deleteStatusByLocation(int locationId, Continuation<? super Unit> continuation) {
        return delete(deleteStatusStatement, locationId, continuation);
    }

    @Override
    public Object insertConfig(ProMonitoringConfigEntity entity, Continuation<? super Unit> continuation) {
        return insert(configInsertionAdapter, entity, continuation);
    }

    @Override
    public Object getConfigByLocation(int locationId, Continuation<? super ProMonitoringConfigEntity> continuation) {
        // Returns the location's config, or null when none is stored.
        return query(byInt("SELECT * FROM ProMonitoringConfigEntity WHERE  locationId == ?", locationId), true, configReader, continuation);
    }

    @Override
    public Object deleteConfigByLocation(int locationId, Continuation<? super Unit> continuation) {
        return delete(deleteConfigStatement, locationId, continuation);
    }

    @Override
    public Object insertDeviceConfig(ProMonitoringDeviceConfigEntity entity, Continuation<? super Unit> continuation) {
        return insert(deviceConfigInsertionAdapter, entity, continuation);
    }

    @Override
    public Object getDeviceConfig(int deviceID, Continuation<? super ProMonitoringDeviceConfigEntity> continuation) {
        // Returns the device's config, or null when none is stored.
        return query(byInt("SELECT * FROM ProMonitoringDeviceConfigEntity WHERE  deviceID == ?", deviceID), true, deviceConfigReader, continuation);
    }

    @Override
    public Object deleteDeviceConfigByDeviceId(int deviceID, Continuation<? super Unit> continuation) {
        return delete(deleteDeviceConfigStatement, deviceID, continuation);
    }

    /**
     * Returns an empty list, because this DAO needs no type converters supplied by the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
