/*
 * Serves one SQLite table, plan_type_tables, through a content provider, using the database handle
 * inherited from the base class. Each of query, insert, delete and update matches the incoming URI
 * against the single registered pattern and throws IllegalArgumentException for anything else.
 * Queries with no projection get every column in PROJECTION, and a caller's projection is first
 * checked against that same list. Writes notify observers of the caller's URI, and returned
 * cursors watch it.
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
 * A class holding plan types for customer.
 */
public class CanaryPlanTypeContentProvider extends CanaryBaseContentProvider {
	
	/**
	 * Base for the row URIs that insert returns; its authority and path must stay equal to the
	 * ones registered with URI_MATCHER.
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://is.torratia.canary.plantypeprovider/plantypes");

	/**
	 * Only the bare collection path is registered, so a URI with an id appended, such as one
	 * returned by insert, yields NO_MATCH and is rejected by every method.
	 */
	private static final UriMatcher URI_MATCHER;

	// Plan Type table
	private static final int PLAN_TYPES = 10;

	
	/**
	 * Serves both as the default column list for query and as the whitelist that checkProjection
	 * compares against.
	 */
	private static final String[] PROJECTION = {
		"_id",
		"base_price",
		"isdefault",
		"id",
		"max_exported_videos",
		"max_starred_entries",
		"name",
		"past_entry_days",
		"watch_live_seconds",
		"max_plan",
		"code"
	};

	

	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI("is.torratia.canary.plantypeprovider", "plantypes", PLAN_TYPES);

	}

	/**
	 * Builds the query over plan_type_tables with no grouping or having clause; selection and
	 * sortOrder pass through unchanged.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		// Uisng SQLiteQueryBuilder instead of query() method
		int uriType = URI_MATCHER.match(uri);
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		// Set the table
		switch (uriType) {
		case PLAN_TYPES:
			queryBuilder.setTables("plan_type_tables");
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		if (projection == null) {
			switch (uriType) {
			case PLAN_TYPES:
				projection = PROJECTION;
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
			}
		} else {
			// Check if the caller has requested a column which does not exists
			checkProjection(projection, uriType);
		}

		
		// The two nulls are groupBy and having.
		Cursor cursor = queryBuilder.query(database, projection, selection,
				selectionArgs, null, null, sortOrder);
		// make sure that potential listeners are getting notified
		cursor.setNotificationUri(getContext().getContentResolver(), uri);

		return cursor;
	}

	/**
	 * No MIME type is reported for any URI.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int uriType = URI_MATCHER.match(uri);

		switch (uriType) {
		case PLAN_TYPES:
			// The "nullhack" column name is only used by SQLite when values is empty, so that a
			// row can still be inserted. A failed insert returns -1, which is then appended to the
			// URI unchanged.
			long id = database.insert("plan_type_tables", "nullhack", values);
			getContext().getContentResolver().notifyChange(uri, null);
			return ContentUris.withAppendedId(CONTENT_URI, id);
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int uriType = URI_MATCHER.match(uri);

		int rowsDeleted = 0;
		switch (uriType) {
		case PLAN_TYPES:
			// A null selection deletes every row; the count of removed rows is returned.
			rowsDeleted = database.delete("plan_type_tables",
					selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// Observers are notified even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int uriType = URI_MATCHER.match(uri);

		int rowsUpdated = 0;

		switch (uriType) {
		case PLAN_TYPES:
			rowsUpdated = database.update("plan_type_tables",
					values, selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);

		return rowsUpdated;

	}

	/**
	 * Check that only columns which exists in the database are queried.
	 */
	@Override
	protected void checkProjection(String[] projection, int uriType) {
		// Compares sets, so duplicate names collapse and an empty projection passes. For example,
		// {"name", "price"} throws because "price" is not in PROJECTION.
		if (projection != null) {
			// Check for invalid columns
			HashSet<String> requestedColumns = 
					new HashSet<String>(Arrays.asList(projection));
			HashSet<String> availableColumns;
			switch (uriType) {
			case PLAN_TYPES:
				availableColumns = 
					new HashSet<String>(Arrays.asList(PROJECTION));
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uriType);
			}
			if (!availableColumns.containsAll(requestedColumns)) {
				throw new IllegalArgumentException(
						"Unknown columns in projection");
			}
		}
	}
}
