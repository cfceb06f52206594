/*
 * Describes cache_geofence_table to CanaryContentProvider: each getter hands the base class one
 * fixed piece, namely the content URI, column list, URI matcher, authority, path and table name.
 * The authority and path appear in CONTENT_URI, in the matcher and in getAuthority and getPath, so
 * a change to one must be made in all three places.
 */
package is.torratia.canary.contentproviders.geofence;

import is.torratia.canary.contentproviders.CanaryContentProvider;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * The queue of location fixes that GeofenceDao keeps in cache_geofence_table until
 * ConnectionReceiver uploads them.
 */
public class CacheGeofenceContentProvider extends CanaryContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://is.torratia.canary.cachegeofenceprovider/cachegeofences");

    public static final String[] columns = {"_id", "accuracy", "battery", "date", "location_date", "lat", "lng", "transition_type", "gps", "wifi", "uuid"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The bare collection URI matches with code 10; an id suffix or any other path gives
        // NO_MATCH (-1).
        uriMatcher.addURI("is.torratia.canary.cachegeofenceprovider", "cachegeofences", 10);
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public String[] getColumns() {
        return columns;
    }

    @Override
    public UriMatcher getUriMatcher() {
        return uriMatcher;
    }

    @Override
    public String getAuthority() {
        return "is.torratia.canary.cachegeofenceprovider";
    }

    @Override
    public String getPath() {
        return "cachegeofences";
    }

    @Override
    public String getTableName() {
        return "cache_geofence_table";
    }
}
