/*
 * Stores, lists and deletes schedule filter rows through Room, running each operation with
 * CoroutinesRoom.execute and completing it through a Continuation. An insert binds every column of
 * an entity: a nullable string, location or boolean becomes SQL NULL, and a boolean becomes 1 or
 * 0. Both deletes share one helper, which acquires a shared statement, binds a single integer key,
 * runs it in a transaction and then releases it. Both reads go through query, which maps rows back
 * to entities, turns 0/1 back into booleans and releases the query when done.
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

import app.entity.ScheduleFilterEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes ScheduleFilterEntity rows (pro-monitoring schedule filters), keyed by id and
 * grouped by location.
 */
public final class ScheduleFilterDaoImpl implements ScheduleFilterDao {

    /**
     * Database on which every statement and transaction in this class runs.
     */
    public final RoomDatabase database;

    /**
     * INSERT OR REPLACE binder; an entity whose id already exists overwrites that row.
     */
    public final EntityInsertionAdapter<ScheduleFilterEntity> insertionAdapter;

    /**
     * Shared statement that deletes one filter by id; the delete helper acquires and releases it.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Shared statement that deletes every filter of one location.
     */
    public final SharedSQLiteStatement deleteByLocationStatement;

    public ScheduleFilterDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ScheduleFilterEntity>(database) {
            @Override
            public String createQuery() {
                // Nine placeholders in column order; bind fills positions 1 to 9 in the same
                // order.
                return "INSERT OR REPLACE INTO `ScheduleFilterEntity` (`id`,`locationId`,`day`,`name`,`start`,`end`,`expires`,`repeats`,`disabled`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ScheduleFilterEntity entity) {
                // The id is bound exactly as given, with no mapping of 0 to NULL, so 0 is stored
                // as 0.
                statement.bindLong(1, entity.getId());
                // A null location is stored as NULL; otherwise the value is bound as a long.
                if (entity.getLocationId() == null) statement.bindNull(2); else statement.bindLong(2, entity.getLocationId());
                statement.bindLong(3, entity.getDay());
                bindString(statement, 4, entity.getName());
                bindString(statement, 5, entity.getStart());
                bindString(statement, 6, entity.getEnd());
                bindString(statement, 7, entity.getExpires());
                // Booleans are stored as 1 for true, 0 for false and NULL for null; query reverses
                // this by testing for nonzero.
                if (entity.getRepeats() == null) statement.bindNull(8); else statement.bindLong(8, entity.getRepeats() ? 1 : 0);
                if (entity.getDisabled() == null) statement.bindNull(9); else statement.bindLong(9, entity.getDisabled() ? 1 : 0);
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ScheduleFilterEntity WHERE id == ?";
            }
        };
        this.deleteByLocationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ScheduleFilterEntity WHERE  locationId == ?";
            }
        };
    }

    /**
     * Binds value at index, or binds SQL NULL when value is null, so null never reaches
     * bindString.
     */
    static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) statement.bindNull(index); else statement.bindString(index, value);
    }

    /**
     * Inserts or replaces one filter in its own transaction; if the insert throws, the transaction
     * ends without being marked successful.
     */
    @Override
    public Object insert(final ScheduleFilterEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs a shared delete statement whose SQL must take exactly one parameter, bound here to key.
     * The statement is acquired and bound before the transaction begins. It is released in the
     * finally block whether the delete succeeds or throws. A key that matches no row deletes
     * nothing and still completes normally.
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

    /**
     * Removes the filter with this id.
     */
    @Override
    public Object deleteById(int id, Continuation<? super Unit> continuation) {
        return delete(deleteByIdStatement, id, continuation);
    }

    /**
     * Removes every filter whose locationId equals the argument; rows with a NULL locationId never
     * match.
     */
    @Override
    public Object deleteByLocation(int locationId, Continuation<? super Unit> continuation) {
        return delete(deleteByLocationStatement, locationId, continuation);
    }

    /**
     * Runs the read off the caller with a cancellation signal and maps each row, in cursor order,
     * to a ScheduleFilterEntity. The list is empty when nothing matches. The cursor is closed and
     * _statement released in the finally block, so the same query cannot be run twice.
     */
    private Object query(final RoomSQLiteQuery _statement, Continuation<? super List<ScheduleFilterEntity>> continuation) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ScheduleFilterEntity>>() {
            @Override
            public List<ScheduleFilterEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indexes are resolved once by name; a missing column makes
                    // getColumnIndexOrThrow throw before any row is read.
                    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _locationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
                    final int _day = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                    final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _start = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _end = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _expires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
                    final int _repeats = CursorUtil.getColumnIndexOrThrow(_cursor, "repeats");
                    final int _disabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
                    final List<ScheduleFilterEntity> _result = new ArrayList<ScheduleFilterEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Arguments follow the same column order as the insert. Each nullable
                        // column is checked with isNull first. repeats and disabled become true
                        // for any nonzero value: for example 1 gives true, 0 gives false and NULL
                        // gives null.
                        _result.add(new ScheduleFilterEntity(
                                _cursor.getInt(_id),
                                _cursor.isNull(_locationId) ? null : _cursor.getInt(_locationId),
                                _cursor.getInt(_day),
                                _cursor.isNull(_name) ? null : _cursor.getString(_name),
                                _cursor.isNull(_start) ? null : _cursor.getString(_start),
                                _cursor.isNull(_end) ? null : _cursor.getString(_end),
                                _cursor.isNull(_expires) ? null : _cursor.getString(_expires),
                                _cursor.isNull(_repeats) ? null : _cursor.getInt(_repeats) != 0,
                                _cursor.isNull(_disabled) ? null : _cursor.getInt(_disabled) != 0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<ScheduleFilterEntity>> continuation) {
        // All filters; the SQL fixes no order.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM ScheduleFilterEntity", 0), continuation);
    }

    @Override
    public Object getByLocation(int locationId, Continuation<? super List<ScheduleFilterEntity>> continuation) {
        // The location id is bound as a long to the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ScheduleFilterEntity WHERE  locationId == ?", 1);
        _statement.bindLong(1, locationId);
        return query(_statement, continuation);
    }

    /**
     * No type converters are listed for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
