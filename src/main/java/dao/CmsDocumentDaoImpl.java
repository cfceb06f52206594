/*
 * Implements CmsDocumentDao on Room by hand. insert binds an entity's fifteen fields into an
 * INSERT OR REPLACE statement. getById reads one row back into a CmsDocumentEntity. Both run as
 * suspending calls through CoroutinesRoom.execute and take the Continuation as their last
 * argument. Dates cross the database as Long timestamps through one DateConverter shared by the
 * write and read paths. The boolean column is stored as 1 or 0.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.CmsDocumentDao;
import app.entity.CmsDocumentEntity;

import db.converters.DateConverter;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes CmsDocumentEntity rows (cached CMS promo documents), keyed by document id.
 */
public final class CmsDocumentDaoImpl implements CmsDocumentDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<CmsDocumentEntity> insertionAdapter;

    /**
     * Used by both bind and readDate, so a date goes through the same conversion on the way in and
     * on the way out.
     */
    public final DateConverter dateConverter = new DateConverter();

    public CmsDocumentDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CmsDocumentEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE replaces a row that conflicts on a key instead of failing. The
                // fifteen placeholders match bind's indexes 1 to 15 in order.
                return "INSERT OR REPLACE INTO `CmsDocumentEntity` (`id`,`updatedAt`,`docBody`,`docExpirationDate`,`docPrimaryButton`,`docPromoCode`,`docRecurrence`,`docShowAd`,`docTemplateId`,`docTitle`,`docSecondaryButton`,`image`,`headerText`,`docPrimaryTemplateId`,`docSecondaryTemplateId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CmsDocumentEntity entity) {
                // Each index must stay in step with the column list in createQuery; changing one
                // side alone writes values into the wrong columns.
                bindString(statement, 1, entity.getId());
                bindLong(statement, 2, dateConverter.toTimestamp(entity.getUpdatedAt()));
                bindString(statement, 3, entity.getDocBody());
                bindLong(statement, 4, dateConverter.toTimestamp(entity.getDocExpirationDate()));
                bindString(statement, 5, entity.getDocPrimaryButton());
                bindString(statement, 6, entity.getDocPromoCode());
                bindString(statement, 7, entity.getDocRecurrence());
                // Stored as 1 or 0; getById reads any non-zero value back as true.
                statement.bindLong(8, entity.getDocShowAd() ? 1 : 0);
                bindString(statement, 9, entity.getDocTemplateId());
                bindString(statement, 10, entity.getDocTitle());
                bindString(statement, 11, entity.getDocSecondaryButton());
                bindString(statement, 12, entity.getImage());
                bindString(statement, 13, entity.getHeaderText());
                bindString(statement, 14, entity.getDocPrimaryTemplateId());
                bindString(statement, 15, entity.getDocSecondaryTemplateId());
            }
        };
    }

    /**
     * Binds SQL NULL for a null string, because bindString rejects null.
     */
    static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * The parameter is a boxed Long so that a null timestamp becomes SQL NULL; a primitive long
     * parameter would unbox the null and throw.
     */
    static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    @Override
    public Object insert(final CmsDocumentEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entity);
                    // Without this call, endTransaction in the finally block rolls the insert
                    // back, so an exception from insert leaves the table unchanged.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(final String id, Continuation<? super CmsDocumentEntity> continuation) {
        final String _sql = "SELECT *  FROM CmsDocumentEntity WHERE id == ?";
        // Taken from Room's shared pool with one argument slot; the finally block below releases
        // it after the read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id binds NULL, and NULL == NULL is not true in SQL, so no row matches and the
        // call returns null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // Lets cancelling the calling coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CmsDocumentEntity>() {
            @Override
            public CmsDocumentEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    // Each column is looked up by name, so the arguments follow the constructor's
                    // order, not the table's. id is read without readString's null check.
                    return new CmsDocumentEntity(
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                            readDate(_cursor, "updatedAt"),
                            readString(_cursor, "docBody"),
                            readDate(_cursor, "docExpirationDate"),
                            readString(_cursor, "docPrimaryButton"),
                            readString(_cursor, "docPromoCode"),
                            readString(_cursor, "docRecurrence"),
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "docShowAd")) != 0,
                            readString(_cursor, "docTemplateId"),
                            readString(_cursor, "docTitle"),
                            readString(_cursor, "docSecondaryButton"),
                            readString(_cursor, "image"),
                            readString(_cursor, "headerText"),
                            readString(_cursor, "docPrimaryTemplateId"),
                            readString(_cursor, "docSecondaryTemplateId"));
                } finally {
                    // Runs even when a column lookup throws, so the cursor is always closed and
                    // the statement is always returned to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * getColumnIndexOrThrow throws if the column is missing; a NULL cell becomes null.
     */
    String readString(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    Date readDate(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        // A NULL cell passes null to the converter rather than the 0 that getLong would return,
        // which would read as a real timestamp.
        return dateConverter.fromTimestamp(cursor.isNull(index) ? null : cursor.getLong(index));
    }

    /**
     * Lists no converters: the DateConverter this class uses is created in its own field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
