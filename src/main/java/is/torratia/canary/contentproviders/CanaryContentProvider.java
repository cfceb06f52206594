/*
 * Implements query, insert, update and delete over a single SQLite table whose name, column
 * whitelist, content URI and matcher come from subclass getters. Every operation first passes the
 * URI through table(), which rejects anything the subclass matcher does not map to TABLE, and then
 * runs against the database handle inherited from the base class. Writes notify observers of the
 * caller's URI, and query registers its cursor on that same URI, so a cursor opened on a URI is
 * told of later writes made through that URI.
 */
package is.torratia.canary.contentproviders;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;

/**
 * A provider over one table of canary_base.sqlite, at one authority and path whose UriMatcher code
 * is 10. Subclasses name the table, its columns and its URI.
 */
public abstract class CanaryContentProvider extends CanaryBaseContentProvider {
    /**
     * Must equal the code each subclass passes to addURI, otherwise table() rejects every URI.
     */
    private static final int TABLE = 10;

    public abstract Uri getContentUri();

    public abstract String[] getColumns();

    public abstract UriMatcher getUriMatcher();

    public abstract String getAuthority();

    public abstract String getPath();

    public abstract String getTableName();

    /**
     * The matcher only knows the bare collection path, so a URI such as ".../avatars/5" gets
     * NO_MATCH against the pattern "avatars" and throws here before any SQL runs.
     */
    private String table(Uri uri) {
        if (getUriMatcher().match(uri) != TABLE) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return getTableName();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(table(uri));
        // A null projection falls back to the full column list; a supplied one must be a subset of
        // it.
        if (projection == null) {
            projection = getColumns();
        } else {
            checkProjection(projection, TABLE);
        }
        // Grouping and having are passed as null; selection, its arguments and sortOrder go to
        // SQLite as given.
        Cursor cursor = queryBuilder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // "nullhack" is passed as SQLiteDatabase's nullColumnHack, the column written as NULL when
        // values is empty; on failure insert returns -1, and that value is appended to the URI
        // below as is.
        long id = database.insert(table(uri), "nullhack", values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(getContentUri(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowsDeleted = database.delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rowsUpdated = database.update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

    @Override
    protected void checkProjection(String[] projection, int uriType) {
        // Matching is exact and case-sensitive, while order and repeats do not matter: for the
        // customer table {"email","email"} passes and {"email","age"} throws. An empty projection
        // passes, since an empty list is contained in any set. uriType is not consulted.
        if (!new HashSet<>(Arrays.asList(getColumns())).containsAll(Arrays.asList(projection))) {
            throw new IllegalArgumentException("Unknown columns in projection");
        }
    }
}
