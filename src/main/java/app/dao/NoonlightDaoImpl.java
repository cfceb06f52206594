/*
 * Keeps rows that pair an id with an optional customer id, through Room. The constructor builds
 * three statement holders on one database: an insert-or-replace adapter, a delete-by-id adapter
 * and a shared DELETE by customer id. The three write methods run as suspending calls, each inside
 * its own transaction that rolls back if the statement throws. getByCustomerId is a blocking read
 * that returns the first matching row, or null when none matches.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.NoonlightEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoonlightDaoImpl implements NoonlightDao  {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<NoonlightEntity> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<NoonlightEntity> deletionAdapter;

    public final SharedSQLiteStatement deleteByCustomerStatement;

    public NoonlightDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NoonlightEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NoonlightEntity` (`id`,`customerId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NoonlightEntity entity) {
                statement.bindLong(1, entity.getId());
                // customerId is a boxed Integer. Null is stored as SQL NULL, and any other value
                // is unboxed and widened to long.
                if (entity.getCustomerId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getCustomerId());
                }
            }
        };
        // Only the id is bound, so the other field of the passed entity does not affect which row
        // goes; an entity with id 5 deletes row 5 whatever its customerId.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<NoonlightEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `NoonlightEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NoonlightEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // One compiled statement is reused across calls, so each acquire must be paired with a
        // release.
        this.deleteByCustomerStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM NoonlightEntity WHERE customerId == ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final NoonlightEntity entity, Continuation<? super Unit> continuation) {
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

    @Override
    public Object delete(final NoonlightEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // If no row has the entity's id, nothing is deleted and no error is raised.
                    deletionAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByCustomerId(final int customerId,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is bound before the transaction starts. It is released in the
                // finally block after endTransaction, so it goes back to the holder even when the
                // delete throws.
                final SupportSQLiteStatement _stmt = deleteByCustomerStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, customerId);
                database.beginTransaction();
                try {
                    // Removes every row with that customer id, which can be zero rows or many.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByCustomerStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public NoonlightEntity getByCustomerId(int id) {
        // Rows whose customerId is NULL never match, because an SQL comparison with NULL is never
        // true.
        final String _sql = "SELECT * FROM NoonlightEntity WHERE customerId == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
            final NoonlightEntity _result;
            // When several rows share the customer id, only the first row SQLite returns is
            // mapped, and with no ORDER BY that row's identity is not fixed.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpCustomerId;
                // Because the WHERE clause only matches equal values, a row returned by this query
                // never has NULL here, but the mapping still handles it.
                if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                    _tmpCustomerId = null;
                } else {
                    _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
                }
                _result = new NoonlightEntity(_tmpId,_tmpCustomerId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because both columns map directly to int or Integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
