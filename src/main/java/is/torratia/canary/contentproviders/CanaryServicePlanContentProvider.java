/*
 * Serves one SQLite table, service_plan_table, as a content provider over a single collection URI,
 * through the inherited database handle. query, insert, delete and update each check the URI
 * against the only registered pattern and throw IllegalArgumentException otherwise. A null
 * projection is replaced by the full PROJECTION list. A non-null one must be a subset of it, which
 * checkProjection enforces. Every write notifies observers of the URI it was given.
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
 * Holds the service plan for customer.
 */
public class CanaryServicePlanContentProvider extends CanaryBaseContentProvider {

	/**
	 * Row URIs from insert are built on this; its authority and path must match the URI_MATCHER
	 * registration.
	 */
	public static final Uri CONTENT_URI = 
		Uri.parse("content://is.torratia.canary.serviceplanprovider/serviceplans");

	/**
	 * Only the exact serviceplans path matches; a URI ending in a row id is treated as unknown.
	 */
	private static final UriMatcher URI_MATCHER;

	// Service plan table
	private static final int SERVICE_PLANS = 10;

	
	/**
	 * Column whitelist for checkProjection, and the columns returned when the caller passes no
	 * projection.
	 */
	private static final String[] PROJECTION = {
		"_id",
		"created",
		"expiration",
		"id",
		"plan_type",
		"trial",
		"num_exported_videos",
		"owner"
	};


	
	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI("is.torratia.canary.serviceplanprovider", "serviceplans", SERVICE_PLANS);

	}

	/**
	 * Passes selection, arguments and sort order straight to SQLiteQueryBuilder, with no grouping.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		// Uisng SQLiteQueryBuilder instead of query() method
		int uriType = URI_MATCHER.match(uri);
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		// Set the table
		switch (uriType) {
		case SERVICE_PLANS:
			queryBuilder.setTables("service_plan_table");
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		if (projection == null) {
			switch (uriType) {
			case SERVICE_PLANS:
				projection = PROJECTION;
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
			}
		} else {
			// Check if the caller has requested a column which does not exists
			checkProjection(projection, uriType);
		}

		// The two nulls are groupBy and having; the cursor is registered to the caller's URI, not
		// CONTENT_URI.
		Cursor cursor = queryBuilder.query(database, projection, selection,
				selectionArgs, null, null, sortOrder);
		// make sure that potential listeners are getting notified
		cursor.setNotificationUri(getContext().getContentResolver(), uri);

		return cursor;
	}

	/**
	 * Returns no MIME type for any URI.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int uriType = URI_MATCHER.match(uri);

		switch (uriType) {
		case SERVICE_PLANS:
			// "nullhack" lets SQLite insert a row when values is empty. On failure insert yields
			// -1, and that becomes the appended id.
			long id = database.insert("service_plan_table", "nullhack", values);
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
		case SERVICE_PLANS:
			// With a null selection every row in the table is removed.
			rowsDeleted = database.delete("service_plan_table",
					selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// Notification happens whether or not rows were deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int uriType = URI_MATCHER.match(uri);

		int rowsUpdated = 0;

		switch (uriType) {
		case SERVICE_PLANS:
			// Returns the number of rows changed; observers are told even if that is zero.
			rowsUpdated = database.update("service_plan_table",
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
		// Uses set containment, so repeated columns count once and an empty array is accepted. For
		// example, {"owner", "plan"} throws since "plan" is not listed.
		if (projection != null) {
			// Check for invalid columns
			HashSet<String> requestedColumns = 
					new HashSet<String>(Arrays.asList(projection));
			HashSet<String> availableColumns;
			switch (uriType) {
			case SERVICE_PLANS:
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
