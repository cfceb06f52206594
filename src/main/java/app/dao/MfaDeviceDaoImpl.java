/*
 * Keeps multi-factor device records in the MFADeviceEntity table through Room. It can
 * insert-or-replace one device, read all devices, read one device by id, and delete every device.
 * The suspending methods hand a Callable to CoroutinesRoom.execute; writes run inside their own
 * begin/success/end transaction, and reads run with a cancellation signal. getById is the only
 * blocking method: it runs its query on the calling thread and returns null when no row matches.
 * getAll and fetchAll issue the same query with the same row mapping, so both return every stored
 * device.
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

import app.entity.MfaDeviceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MfaDeviceDaoImpl implements MfaDeviceDao {
    /**
     * Database shared by the adapter, the delete statement, and every query in this class.
     */
    public final RoomDatabase database;
    /**
     * Binds nine values per device for the INSERT OR REPLACE in createQuery; only insert uses it.
     */
    public final EntityInsertionAdapter<MfaDeviceEntity> insertionAdapter;
    /**
     * Parameterless DELETE compiled once and reused; deleteAll acquires it and releases it in
     * finally.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public MfaDeviceDaoImpl(RoomDatabase __db) {
        database = __db;
        // Placeholder positions match the column list in createQuery, but some column names differ
        // from the getters. For example, getFactorType feeds factor_type at 6, getCustomerId feeds
        // customer at 7, and getPhoneNumber feeds phone_number at 8. Reordering either side writes
        // values under the wrong column.
        insertionAdapter = new EntityInsertionAdapter<MfaDeviceEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, MfaDeviceEntity device) {
                statement.bindLong(1, device.getId());
                // enabled and verified are stored as 1 or 0. The readers below turn any nonzero
                // value back into true.
                statement.bindLong(2, (long) (device.getEnabled() ? 1 : 0));
                statement.bindLong(3, (long) (device.getVerified() ? 1 : 0));
                // created and modified are bound as strings, or as NULL when absent. No date
                // conversion happens here, so they are stored and returned as the same text.
                if (device.getCreated() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, device.getCreated());
                }
                if (device.getModified() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, device.getModified());
                }
                if (device.getFactorType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, device.getFactorType());
                }
                // The customer id is bound as an integer with no null branch.
                statement.bindLong(7, device.getCustomerId());
                if (device.getPhoneNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, device.getPhoneNumber());
                }
                // Handled like the other nullable strings: a null secret is stored as NULL and
                // read back as null.
                if (device.getSecret() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, device.getSecret());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means that inserting a device whose key matches a stored row replaces
                // that row. Saving an updated device therefore needs no separate update call.
                return "INSERT OR REPLACE INTO `MFADeviceEntity` (`id`,`enabled`,`verified`,`created`,`modified`,`factor_type`,`customer`,`phone_number`,`secret`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every device row is removed. On an empty table this removes
                // nothing and is not an error.
                return "DELETE FROM MFADeviceEntity";
            }
        };
    }

    public static RoomDatabase getDatabase(MfaDeviceDaoImpl dao) {
        return dao.database;
    }

    public static EntityInsertionAdapter getInsertionAdapter(MfaDeviceDaoImpl dao) {
        return dao.insertionAdapter;
    }

    public static SharedSQLiteStatement getDeleteAllStatement(MfaDeviceDaoImpl dao) {
        return dao.deleteAllStatement;
    }

    /**
     * Returns an empty list because no type converters are needed: the columns are integers,
     * strings, and booleans stored as integers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getAll(Continuation<? super List<MfaDeviceEntity>> continuation) {
        // Acquired with zero arguments because the query has no placeholders to bind.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MFADeviceEntity", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false means a read with no transaction. The signal lets a cancelled coroutine cancel the
        // read.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<MfaDeviceEntity>>() {
            @Override
            public List<MfaDeviceEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(MfaDeviceDaoImpl.getDatabase(MfaDeviceDaoImpl.this), query, false, null);
                List<MfaDeviceEntity> list;
                try {
                    // Column positions are resolved by name before the loop. A missing column
                    // throws rather than reading the wrong one.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "verified");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "factor_type");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "customer");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "secret");
                    // Presized to the row count. An empty table yields an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        boolean enabled = cursor.getInt(columnIndexOrThrow1) != 0;
                        boolean verified = cursor.getInt(columnIndexOrThrow2) != 0;
                        String created = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String modified = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        String factorType = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        int customer = cursor.getInt(columnIndexOrThrow6);
                        String phoneNumber = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                        String secret = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                        // Argument order must match the entity constructor, with customer passed
                        // seventh.
                        list.add(new MfaDeviceEntity(id, enabled, verified, created, modified, factorType, customer, phoneNumber, secret));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object insert(MfaDeviceEntity device, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MfaDeviceDaoImpl.getDatabase(MfaDeviceDaoImpl.this).beginTransaction();
                try {
                    // The adapter binds and executes one INSERT OR REPLACE. An exception skips
                    // setTransactionSuccessful, so endTransaction rolls the insert back.
                    MfaDeviceDaoImpl.getInsertionAdapter(MfaDeviceDaoImpl.this).insert(device);
                    MfaDeviceDaoImpl.getDatabase(MfaDeviceDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MfaDeviceDaoImpl.getDatabase(MfaDeviceDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public MfaDeviceEntity getById(int id) {
        // The pooled query is bound with the id and returned to the pool in the finally block
        // below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MFADeviceEntity WHERE id == ?", 1);
        query.bindLong(1, id);
        // Room throws here if this blocking read is made from a suspending transaction's context,
        // which keeps blocking calls out of those transactions.
        database.assertNotSuspendingTransaction();
        // Stays null when the cursor is empty, and that null becomes the method's result.
        MfaDeviceEntity device = null;
        // Runs synchronously on the caller's thread, with no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "verified");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "factor_type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "customer");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "secret");
            // Only the first row is mapped. If no row has the id, the device stays null; if
            // several did, any after the first would be ignored.
            if (cursor.moveToFirst()) {
                int deviceId = cursor.getInt(columnIndexOrThrow);
                boolean enabled = cursor.getInt(columnIndexOrThrow1) != 0;
                boolean verified = cursor.getInt(columnIndexOrThrow2) != 0;
                String created = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String modified = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                String factorType = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                int customer = cursor.getInt(columnIndexOrThrow6);
                String phoneNumber = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                String secret = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                device = new MfaDeviceEntity(deviceId, enabled, verified, created, modified, factorType, customer, phoneNumber, secret);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return device;
    }

    @Override
    public Object fetchAll(Continuation<? super List<MfaDeviceEntity>> continuation) {
        // Same query and mapping as getAll. Each call acquires its own pooled query and releases
        // it after reading.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MFADeviceEntity", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<MfaDeviceEntity>>() {
            @Override
            public List<MfaDeviceEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(MfaDeviceDaoImpl.getDatabase(MfaDeviceDaoImpl.this), query, false, null);
                List<MfaDeviceEntity> list;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "verified");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "factor_type");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "customer");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "secret");
                    // Presized to the row count; an empty table yields an empty list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        boolean enabled = cursor.getInt(columnIndexOrThrow1) != 0;
                        boolean verified = cursor.getInt(columnIndexOrThrow2) != 0;
                        String created = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String modified = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        String factorType = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        int customer = cursor.getInt(columnIndexOrThrow6);
                        String phoneNumber = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                        String secret = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                        // Built in the same argument order as in getAll and getById.
                        list.add(new MfaDeviceEntity(id, enabled, verified, created, modified, factorType, customer, phoneNumber, secret));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The true flag runs this as a write in a transaction context, around an explicit
        // transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // There is nothing to bind, so the statement is acquired and executed as is.
                SupportSQLiteStatement statement = MfaDeviceDaoImpl.getDeleteAllStatement(MfaDeviceDaoImpl.this).acquire();
                MfaDeviceDaoImpl.getDatabase(MfaDeviceDaoImpl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    MfaDeviceDaoImpl.getDatabase(MfaDeviceDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ending the transaction rolls back unless the delete succeeded. The statement
                    // is then released even if executeUpdateDelete threw.
                    MfaDeviceDaoImpl.getDatabase(MfaDeviceDaoImpl.this).endTransaction();
                    MfaDeviceDaoImpl.getDeleteAllStatement(MfaDeviceDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }
}
