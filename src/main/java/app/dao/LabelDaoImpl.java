/*
 * Inserts, lists and deletes label rows in the LabelEntity table through Room, with rows grouped
 * by an entry id. Each public method builds its work in a Callable for CoroutinesRoom.execute. The
 * insert and the delete open their own transaction, while the lookup binds its filter before
 * dispatch and reads without one. When an entity's id is 0, the insert lets the database pick the
 * id. The lookup rebuilds each label from its name and entry id, then sets the id separately.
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

import app.entity.LabelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LabelDaoImpl implements LabelDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LabelEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteByEntryIdStatement;

    public LabelDaoImpl(RoomDatabase __db) {
        database = __db;
        // Placeholder positions match the column list in createQuery: name at 1, entryId at 2, and
        // id at 3, which feeds the nullif wrapper.
        insertionAdapter = new EntityInsertionAdapter<LabelEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, LabelEntity label) {
                if (label.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, label.getName());
                }
                // A null entry id is stored as SQL NULL; such a row cannot be found again through
                // getByEntryId.
                if (label.getEntryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, label.getEntryId());
                }
                statement.bindLong(3, label.getId());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when the bound id is 0 and the id itself otherwise, so
                // 0 becomes NULL and 12 stays 12. If the id column is an INTEGER PRIMARY KEY,
                // SQLite then assigns a fresh id for NULL. OR ABORT makes a constraint conflict
                // throw, and because insert runs inside a transaction, that throw leaves it
                // unmarked and rolled back.
                return "INSERT OR ABORT INTO `LabelEntity` (`name`,`entryId`,`id`) VALUES (?,?,nullif(?, 0))";
            }
        };
        deleteByEntryIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every label attached to one entry id, regardless of how many there are.
                return "DELETE FROM LabelEntity WHERE entryId == ?";
            }
        };
    }

    public static RoomDatabase getDatabase(LabelDaoImpl dao) {
        return dao.database;
    }

    public static EntityInsertionAdapter getInsertionAdapter(LabelDaoImpl dao) {
        return dao.insertionAdapter;
    }

    public static SharedSQLiteStatement getDeleteByEntryIdStatement(LabelDaoImpl dao) {
        return dao.deleteByEntryIdStatement;
    }

    /**
     * Returns an empty list because no type converters are needed: the columns are two strings and
     * one integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(LabelEntity label, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LabelDaoImpl.getDatabase(LabelDaoImpl.this).beginTransaction();
                try {
                    // An abort from a conflicting row propagates out of call, skipping
                    // setTransactionSuccessful, and reaches the caller's coroutine through
                    // execute.
                    LabelDaoImpl.getInsertionAdapter(LabelDaoImpl.this).insert(label);
                    LabelDaoImpl.getDatabase(LabelDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LabelDaoImpl.getDatabase(LabelDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByEntryId(String entryId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = LabelDaoImpl.getDeleteByEntryIdStatement(LabelDaoImpl.this).acquire();
                // A null entryId binds SQL NULL. In SQLite, NULL == NULL is never true, so a null
                // argument deletes no rows.
                if (entryId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entryId);
                }
                LabelDaoImpl.getDatabase(LabelDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    LabelDaoImpl.getDatabase(LabelDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LabelDaoImpl.getDatabase(LabelDaoImpl.this).endTransaction();
                    // The statement is released after the transaction ends, inside finally, so a
                    // failed delete still returns it for reuse.
                    LabelDaoImpl.getDeleteByEntryIdStatement(LabelDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getByEntryId(String entryId, Continuation<? super List<LabelEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LabelEntity WHERE entryId == ?", 1);
        // The same NULL comparison rule applies here: a null entryId returns an empty list.
        if (entryId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, entryId);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false means a read with no transaction. The signal lets a cancelled coroutine cancel the
        // work.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<LabelEntity>>() {
            @Override
            public List<LabelEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(LabelDaoImpl.getDatabase(LabelDaoImpl.this), query, false, null);
                List<LabelEntity> list;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "entryId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                        String labelEntryId = cursor.isNull(columnIndexOrThrow1) ? null : cursor.getString(columnIndexOrThrow1);
                        // The label is built from name and entry id only. Its id is then copied
                        // from the id column through the setter.
                        LabelEntity label = new LabelEntity(name, labelEntryId);
                        label.setId(cursor.getInt(columnIndexOrThrow2));
                        list.add(label);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }
}
