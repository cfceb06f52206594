/*
 * Stores and reads ModeEntity rows through Room. The constructor builds one insertion adapter on
 * the given database. insert writes through that adapter inside a transaction as a suspending
 * call, while getById and getAll are blocking reads on the caller's thread. Both reads map cursor
 * rows to new ModeEntity objects, turning SQL NULL in the text columns into null fields. Each read
 * closes its cursor and releases its pooled query in a finally block, so an exception during
 * mapping leaks neither.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.ModeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ModeDaoImpl implements ModeDao  {

    /**
     * Shared by the insertion adapter and every query below, so all of them run against the same
     * database and its transactions.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<ModeEntity> insertionAdapter;

    public ModeDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter compiles its SQL from createQuery and fills it through bind, so the bind
        // positions must follow the column order in that SQL.
        this.insertionAdapter = new EntityInsertionAdapter<ModeEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that breaks a uniqueness constraint get replaced instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `ModeEntity` (`id`,`name`,`resourceUri`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ModeEntity entity) {
                statement.bindLong(1, entity.getId());
                // Null text needs an explicit bindNull, because bindString does not accept null;
                // resourceUri below follows the same rule.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getResourceUri() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getResourceUri());
                }
            }
        };
    }

    @Override
    public Object insert(final ModeEntity entity, Continuation<? super Unit> continuation) {
        // With the inTransaction flag set to true, Room runs the callable off the caller's thread
        // and suspends the coroutine until it finishes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the
                // finally block rolls the write back.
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
    public ModeEntity getById(int id) {
        final String _sql = "SELECT * FROM ModeEntity WHERE id == ?";
        // The pooled query is sized for one argument and must be released after use, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Fails fast if this blocking read is made inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up once before reading rows, and a missing column throws
            // instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUri");
            final ModeEntity _result;
            // Only the first row is used, and no match yields null; for example, getById(7) with
            // no row whose id is 7 returns null.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpResourceUri;
                if (_cursor.isNull(_cursorIndexOfResourceUri)) {
                    _tmpResourceUri = null;
                } else {
                    _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
                }
                _result = new ModeEntity(_tmpId,_tmpName,_tmpResourceUri);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ModeEntity> getAll() {
        final String _sql = "SELECT * FROM ModeEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUri");
            // The list is pre-sized to the row count, so an empty table gives an empty list and
            // never null.
            final List<ModeEntity> _result = new ArrayList<ModeEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ModeEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpResourceUri;
                if (_cursor.isNull(_cursorIndexOfResourceUri)) {
                    _tmpResourceUri = null;
                } else {
                    _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
                }
                _item = new ModeEntity(_tmpId,_tmpName,_tmpResourceUri);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every column maps directly to int or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
