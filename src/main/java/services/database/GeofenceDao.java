/*
 * Caches GeofenceEvent objects in the geofence cache provider through the app-wide resolver. save
 * updates the row whose _id matches a non-zero id and inserts otherwise, and delete removes a row
 * by id. findRange pages through all rows in the provider's order. toContentValues and fromCursor
 * are the two directions of one column mapping, with the gps and wifi booleans stored as integers.
 */
package services.database;

import android.content.ContentValues;
import android.database.Cursor;

import is.torratia.canary.contentproviders.geofence.CacheGeofenceContentProvider;

import java.util.ArrayList;
import java.util.List;

import geofence.GeofenceEvent;

public class GeofenceDao extends AppScope {
    /**
     * _id is not written here; the provider assigns it on insert, and fromCursor reads it back so
     * that a later save updates that row instead of inserting again.
     */
    public static ContentValues toContentValues(GeofenceEvent geofenceEvent) {
        ContentValues values = new ContentValues();

        values.put("accuracy", geofenceEvent.accuracy);
        values.put("battery", geofenceEvent.battery);
        values.put("date", geofenceEvent.date);
        values.put("lat", geofenceEvent.lat);
        values.put("lng", geofenceEvent.lng);
        values.put("transition_type", geofenceEvent.transitionType);
        values.put("uuid", geofenceEvent.uuid);
        values.put("location_date", geofenceEvent.locationDate);

        values.put("gps", geofenceEvent.gps);
        values.put("wifi", geofenceEvent.wifi);

        return values;
    }

    public static GeofenceEvent fromCursor(Cursor cursor) {
        GeofenceEvent geofenceEvent = new GeofenceEvent();
        geofenceEvent.id = cursor.getInt(cursor.getColumnIndex("_id"));
        geofenceEvent.accuracy = cursor.getFloat(cursor.getColumnIndex("accuracy"));
        geofenceEvent.battery = cursor.getFloat(cursor.getColumnIndex("battery"));
        geofenceEvent.date = cursor.getString(cursor.getColumnIndex("date"));
        geofenceEvent.locationDate = cursor.getString(cursor.getColumnIndex("location_date"));
        geofenceEvent.lat = cursor.getDouble(cursor.getColumnIndex("lat"));
        geofenceEvent.lng = cursor.getDouble(cursor.getColumnIndex("lng"));
        geofenceEvent.transitionType = cursor.getString(cursor.getColumnIndex("transition_type"));
        geofenceEvent.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
        // Any positive stored integer reads as true, and 0 reads as false.
        geofenceEvent.gps = cursor.getInt(cursor.getColumnIndex("gps")) > 0;
        geofenceEvent.wifi = cursor.getInt(cursor.getColumnIndex("wifi")) > 0;

        return geofenceEvent;
    }

    public static void save(GeofenceEvent geofenceEvent) {
        ContentValues values = toContentValues(geofenceEvent);

        // An id of 0 marks an event that was never read back from the cache, so it is inserted as
        // a new row.
        if (geofenceEvent.id != 0) {
            String selection = "_id == ?";

            String[] selectionArgs = new String[]{
                    String.valueOf(geofenceEvent.id),
            };

            AppScope.Companion.getContentResolver2().update(CacheGeofenceContentProvider.CONTENT_URI,
                    values, selection, selectionArgs);
        } else {
            AppScope.Companion.getContentResolver2().insert(CacheGeofenceContentProvider.CONTENT_URI, values);
        }
    }

    public static void delete(GeofenceEvent geofenceEvent) {
        // An event with id 0 has no row to match, so nothing is deleted.
        if (geofenceEvent.id != 0) {
            String selection = "_id == ?";

            String[] selectionArgs = new String[]{
                    String.valueOf(geofenceEvent.id),
            };

            AppScope.Companion.getContentResolver2().delete(CacheGeofenceContentProvider.CONTENT_URI,
                    selection, selectionArgs);
        }

    }

    /**
     * offset is a zero-based row position and limit caps the list size. For example, with 12 rows,
     * offset 10 and limit 5, the cursor moves to row 10, adds rows 10 and 11, then hits the end
     * and returns 2 events. An offset past the end makes moveToPosition fail and gives an empty
     * list.
     */
    public static List<GeofenceEvent> findRange(int offset, int limit) {
        List<GeofenceEvent> geoL = new ArrayList<>();

        String selection = null;
        String[] selectionArgs = null;
        // With no sort order, row order is left to the provider, so pages line up across calls
        // only if that default order stays the same.
        String sortOrder = null;

        Cursor cursor = AppScope.Companion.getContentResolver2().query(CacheGeofenceContentProvider.CONTENT_URI,
                null, selection, selectionArgs, sortOrder);


        if (cursor.moveToPosition(offset)) {
            do {
                geoL.add(fromCursor(cursor));
                // The size check runs after each add, so a limit of 0 or less still returns one
                // event when the offset row exists.
                if (geoL.size() >= limit) {
                    break;
                }
            } while (cursor.moveToNext());
        }

        cursor.close();

        return geoL;
    }
}
