/*
 * Stores, reads and deletes invitation rows in the InvitationEntity table through Room. The
 * constructor builds one insertion adapter and two reusable delete statements against the given
 * database. Each suspending method wraps its work in a Callable that is handed to
 * CoroutinesRoom.execute, which runs it away from the calling coroutine and resumes the
 * continuation with the result. The three writes each open their own begin/success/end
 * transaction, so a failure part way through rolls back. The one read binds its location filter
 * before dispatch and maps each cursor row into a new InvitationEntity.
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

import app.entity.InvitationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InvitationDaoImpl implements InvitationDao {
    /**
     * Database that the adapter, both shared statements and the read query all run against; the
     * inner Callables reach it through the static getDatabase accessor.
     */
    public final RoomDatabase database;
    /**
     * Turns one InvitationEntity into the bound values of the INSERT OR REPLACE statement; only
     * insert uses it.
     */
    public final EntityInsertionAdapter<InvitationEntity> insertionAdapter;
    /**
     * Compiled once and reused across calls; acquire hands the statement out and release must give
     * it back, which deleteByLocation does in its finally block.
     */
    public final SharedSQLiteStatement deleteByLocationStatement;
    /**
     * Reusable statement for deleteById, with the same acquire and release rule as the location
     * delete.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public InvitationDaoImpl(RoomDatabase __db) {
        database = __db;
        // bind fills placeholders 1 to 10 in the same order as the column list in createQuery.
        // Changing one without the other writes values under the wrong columns; for example,
        // swapping positions 4 and 5 would store the last name as the inviter.
        insertionAdapter = new EntityInsertionAdapter<InvitationEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, InvitationEntity invitation) {
                statement.bindLong(1, invitation.getId());
                // Each nullable string is checked first, so a null becomes SQL NULL rather than
                // reaching bindString. getByLocation turns NULL back into null.
                if (invitation.getEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, invitation.getEmail());
                }
                if (invitation.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, invitation.getFirstName());
                }
                if (invitation.getInviter() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, invitation.getInviter());
                }
                if (invitation.getLastName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, invitation.getLastName());
                }
                // id at 1 and location at 6 are bound as integers with no null branch.
                statement.bindLong(6, invitation.getLocation());
                if (invitation.getPhone() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, invitation.getPhone());
                }
                if (invitation.getStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, invitation.getStatus());
                }
                if (invitation.getUserType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, invitation.getUserType());
                }
                // The flag is stored as 1 for true and 0 for false. getByLocation treats any
                // nonzero value as true.
                statement.bindLong(10, (long) (invitation.getProMonitoring() ? 1 : 0));
            }

            @Override
            public String createQuery() {
                // OR REPLACE means an invitation that conflicts on a key with an existing row
                // deletes that row and writes the new one. Saving the same invitation twice
                // therefore overwrites the first copy instead of throwing.
                return "INSERT OR REPLACE INTO `InvitationEntity` (`id`,`email`,`firstName`,`inviter`,`lastName`,`location`,`phone`,`status`,`userType`,`proMonitoring`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        deleteByLocationStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every invitation whose location equals the bound value. The count of
                // deleted rows is not returned to the caller.
                return "DELETE FROM InvitationEntity WHERE location == ?";
            }
        };
        deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the rows whose id equals the bound value. An id with no match deletes
                // nothing and is not an error.
                return "DELETE FROM InvitationEntity WHERE id == ?";
            }
        };
    }

    /**
     * Static accessors for the fields above; the anonymous Callables in this class reach the
     * database, adapter and statements only through them.
     */
    public static RoomDatabase getDatabase(InvitationDaoImpl dao) {
        return dao.database;
    }

    public static EntityInsertionAdapter getInsertionAdapter(InvitationDaoImpl dao) {
        return dao.insertionAdapter;
    }

    public static SharedSQLiteStatement getDeleteByLocationStatement(InvitationDaoImpl dao) {
        return dao.deleteByLocationStatement;
    }

    public static SharedSQLiteStatement getDeleteByIdStatement(InvitationDaoImpl dao) {
        return dao.deleteByIdStatement;
    }

    /**
     * Returns an empty list because no type converters are needed: every column is an integer, a
     * string, or a boolean stored as an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteById(int id, Continuation<? super Unit> continuation) {
        // The true flag tells Room this is a write that runs in a transaction context. The
        // explicit begin and end inside still wrap the single DELETE.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before beginTransaction. The finally block
                // ends the transaction first, which rolls back unless setTransactionSuccessful
                // ran. It then releases the statement, so it goes back even after an exception.
                SupportSQLiteStatement statement = InvitationDaoImpl.getDeleteByIdStatement(InvitationDaoImpl.this).acquire();
                statement.bindLong(1, id);
                InvitationDaoImpl.getDatabase(InvitationDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    InvitationDaoImpl.getDatabase(InvitationDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    InvitationDaoImpl.getDatabase(InvitationDaoImpl.this).endTransaction();
                    InvitationDaoImpl.getDeleteByIdStatement(InvitationDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(InvitationEntity invitation, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                InvitationDaoImpl.getDatabase(InvitationDaoImpl.this).beginTransaction();
                try {
                    // The adapter acquires its statement, calls bind and executes it. If it
                    // throws, setTransactionSuccessful is skipped and endTransaction rolls the
                    // insert back.
                    InvitationDaoImpl.getInsertionAdapter(InvitationDaoImpl.this).insert(invitation);
                    InvitationDaoImpl.getDatabase(InvitationDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    InvitationDaoImpl.getDatabase(InvitationDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByLocation(int location, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = InvitationDaoImpl.getDeleteByLocationStatement(InvitationDaoImpl.this).acquire();
                statement.bindLong(1, location);
                InvitationDaoImpl.getDatabase(InvitationDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    InvitationDaoImpl.getDatabase(InvitationDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    InvitationDaoImpl.getDatabase(InvitationDaoImpl.this).endTransaction();
                    InvitationDaoImpl.getDeleteByLocationStatement(InvitationDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getByLocation(int location, Continuation<? super List<InvitationEntity>> continuation) {
        // The query comes from Room's pool and is bound here, on the caller's thread, before the
        // Callable runs. The finally block inside call returns it to the pool, even when mapping
        // fails.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM InvitationEntity WHERE location == ?", 1);
        query.bindLong(1, location);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false means a plain read with no transaction. The cancellation signal lets Room cancel
        // the work when the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<InvitationEntity>>() {
            @Override
            public List<InvitationEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(InvitationDaoImpl.getDatabase(InvitationDaoImpl.this), query, false, null);
                List<InvitationEntity> list;
                try {
                    // Column positions are looked up by name once, before the loop, so the column
                    // order of SELECT * does not matter. A missing column throws instead of
                    // silently reading the wrong one.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "inviter");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "location");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "userType");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "proMonitoring");
                    // The list is presized to the row count. A location with no rows yields an
                    // empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        String email = cursor.isNull(columnIndexOrThrow1) ? null : cursor.getString(columnIndexOrThrow1);
                        String firstName = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String inviter = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String lastName = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        // Named invitationLocation so it does not shadow the location parameter
                        // that was bound into the query.
                        int invitationLocation = cursor.getInt(columnIndexOrThrow5);
                        String phone = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        String status = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                        String userType = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                        boolean proMonitoring = cursor.getInt(columnIndexOrThrow9) != 0;
                        // Argument order must match the entity constructor. String arguments are
                        // null wherever the column held NULL.
                        list.add(new InvitationEntity(id, email, firstName, inviter, lastName, invitationLocation, phone, status, userType, proMonitoring));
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
