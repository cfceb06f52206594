/*
 * Stores and fetches sensor reading rows through Room, with each suspend-style call handed to
 * CoroutinesRoom.execute along with its Continuation. Inserts go through the write helper, which
 * wraps them in a transaction. deleteBefore instead acquires a shared prepared statement, binds
 * it, runs it and releases it. Reads build a RoomSQLiteQuery and pass it to readAll, either
 * through query or, in getAllBySensor, directly. readAll maps each cursor row to a ReadingEntity
 * and releases the query. One DateConverter instance serves both binding and reading, so created
 * is written as a long timestamp and read back as a date.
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

import app.entity.ReadingEntity;

import db.converters.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes ReadingEntity rows (sensor readings per device URI and sensor type). The
 * primary key column is `id` (readingId); created is stored as epoch milliseconds.
 */
public final class ReadingDaoImpl implements ReadingDao {

    /**
     * Database on which every statement and transaction in this class runs.
     */
    public final RoomDatabase database;

    /**
     * Builds and binds the INSERT OR REPLACE statement for one entity or a list; a row whose id
     * already exists is replaced.
     */
    public final EntityInsertionAdapter<ReadingEntity> insertionAdapter;

    /**
     * Shared DELETE statement reused across deleteBefore calls; each call acquires it and must
     * release it in its finally block so the next call can reuse it.
     */
    public final SharedSQLiteStatement deleteBeforeStatement;

    /**
     * Converts created between the entity's date value and the long stored in the column, for both
     * bind and readAll.
     */
    public final DateConverter dateConverter = new DateConverter();

    public ReadingDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ReadingEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of 0 in id, so a reading whose id is still 0 is
                // not written as row 0; for example id 0 binds NULL, while id 12 replaces row 12.
                return "INSERT OR REPLACE INTO `ReadingEntity` (`created`,`deviceUri`,`sensorType`,`status`,`value`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ReadingEntity entity) {
                // Parameters are 1-based and follow the column order in createQuery; created is
                // bound as its converted timestamp.
                statement.bindLong(1, dateConverter.toTimestamp(entity.getCreated()));
                statement.bindString(2, entity.getDeviceUri());
                statement.bindLong(3, entity.getSensorType());
                // status may be null, so null is bound as SQL NULL instead of being passed to
                // bindString.
                if (entity.getStatus() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getStatus());
                }
                statement.bindDouble(5, entity.getValue());
                // Bound last to match the trailing nullif(?, 0) placeholder.
                statement.bindLong(6, entity.getReadingId());
            }
        };
        this.deleteBeforeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single parameter is bound in deleteBefore just before each run.
                return "DELETE FROM ReadingEntity WHERE  created < ?";
            }
        };
    }

    /**
     * Runs body inside a transaction on Room's write path and resumes the continuation with Unit.
     * setTransactionSuccessful is reached only if body returns normally. If body throws,
     * endTransaction in the finally block ends the transaction without committing it, and the
     * exception propagates to the caller.
     */
    private Object write(final Callable<Unit> body, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    body.call();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces a single reading in its own transaction.
     */
    @Override
    public Object insert(final ReadingEntity entity, Continuation<? super Unit> continuation) {
        return write(new Callable<Unit>() {
            @Override
            public Unit call() {
                insertionAdapter.insert(entity);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    /**
     * Writes the whole list in one transaction, so a failure part way through commits none of it;
     * an empty list writes nothing.
     */
    @Override
    public Object insertAll(final List<ReadingEntity> readings, Continuation<? super Unit> continuation) {
        return write(new Callable<Unit>() {
            @Override
            public Unit call() {
                insertionAdapter.insert(readings);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    /**
     * Deletes rows whose created is below time. time is bound as text, or as NULL when it is null;
     * in SQL a comparison with NULL is never true, so a null time deletes nothing.
     */
    @Override
    public Object deleteBefore(final String time, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteBeforeStatement.acquire();
                if (time == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, time);
                }
                // The statement is bound before the transaction starts, and it is released in the
                // finally block even if executeUpdateDelete throws.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteBeforeStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Maps every cursor row to a ReadingEntity, in cursor order. Column indexes are looked up once
     * by name, and getColumnIndexOrThrow fails if a column is absent. The finally block closes the
     * cursor and releases _statement whether mapping succeeds or throws, so no caller may reuse
     * the query after this returns.
     */
    private List<ReadingEntity> readAll(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfDeviceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUri");
            final int _cursorIndexOfSensorType = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorType");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized from the row count so the list does not grow while it fills; zero rows yield
            // an empty list.
            final List<ReadingEntity> _result = new ArrayList<ReadingEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The constructor takes no id, so the id is set separately right after
                // construction.
                final ReadingEntity _item = new ReadingEntity(
                        dateConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfCreated)),
                        _cursor.getString(_cursorIndexOfDeviceUri),
                        _cursor.getInt(_cursorIndexOfSensorType),
                        _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus),
                        _cursor.getFloat(_cursorIndexOfValue));
                _item.setReadingId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs readAll on Room's read path with a cancellation signal tied to the call. With first
     * false it returns the whole list. With first true it returns only the first row, or null when
     * there is none; the single-result methods rely on this together with their ORDER BY.
     */
    private <T> Object query(final RoomSQLiteQuery _statement, final boolean first, Continuation<? super T> continuation) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Object>() {
            @Override
            public Object call() {
                List<ReadingEntity> all = readAll(_statement);
                if (!first) return all;
                // For example, rows whose created values are 5, 9 and 12, ordered ascending,
                // return the row with 5; no rows return null.
                return all.isEmpty() ? null : all.get(0);
            }
        }, (Continuation<Object>) continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<ReadingEntity>> continuation) {
        // Returns every reading; the SQL fixes no order.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM ReadingEntity", 0), false, continuation);
    }

    @Override
    public Object getOldestByDevice(String uuid, Continuation<? super ReadingEntity> continuation) {
        // Ascending created puts the device's oldest reading first, and first = true keeps just
        // that row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ReadingEntity WHERE  deviceUri == ? ORDER BY created ASC", 1);
        _statement.bindString(1, uuid);
        return query(_statement, true, continuation);
    }

    @Override
    public Object getNewestBySensor(String uuid, int sensorId, Continuation<? super ReadingEntity> continuation) {
        // Descending created puts the newest reading for this device and sensor first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ReadingEntity WHERE  deviceUri == ? AND sensorType == ? ORDER BY created DESC", 2);
        _statement.bindString(1, uuid);
        _statement.bindLong(2, sensorId);
        return query(_statement, true, continuation);
    }

    /**
     * Blocking variant: runs on the calling thread and returns the list directly, oldest first,
     * without a cancellation signal.
     */
    @Override
    public List<ReadingEntity> getAllBySensor(String uuid, int sensorId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ReadingEntity WHERE  deviceUri == ? AND sensorType == ? ORDER BY created ASC", 2);
        _statement.bindString(1, uuid);
        _statement.bindLong(2, sensorId);
        // Room rejects this blocking read when it is called inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        return readAll(_statement);
    }

    @Override
    public Object getExcludingSensors(String uuid, int sensorId1, int sensorId2, Continuation<? super ReadingEntity> continuation) {
        // With no ORDER BY, the single row returned is whichever matching row SQLite yields first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ReadingEntity WHERE  deviceUri == ? AND sensorType != ? AND sensorType!=?", 3);
        _statement.bindString(1, uuid);
        _statement.bindLong(2, sensorId1);
        _statement.bindLong(3, sensorId2);
        return query(_statement, true, continuation);
    }

    /**
     * The list is empty; the DateConverter this class uses is created directly as a field instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
