/*
 * Exposes location_table through one content URI. The parent's generic operations take the table
 * name, the column whitelist and the matcher from the getters here and notify observers of the
 * caller's URI after each write.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryLocationContentProvider extends CanaryContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://is.torratia.canary.locationprovider/locations");

    /**
     * A second public name for the same Uri object as CONTENT_URI.
     */
    public static final Uri e = CONTENT_URI;

    /**
     * Matched case-sensitively, so "countryCode" must be written in this mixed case in a
     * projection while the other names use underscores.
     */
    public static final String[] columns = {"_id", "address", "address_two", "city", "countryCode", "created", "current_mode", "geofence_radius", "location_id", "lat", "lng", "last_modified", "name", "owner", "privacy", "night_mode_enabled", "state", "zip", "has_entry_flagged_total", "has_entry_total", "has_armed_total", "customer_present", "auto_mode_enabled", "trial_expired", "verified", "address_verified"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The authority and path must match CONTENT_URI and the getters below.
        uriMatcher.addURI("is.torratia.canary.locationprovider", "locations", 10);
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
        return "is.torratia.canary.locationprovider";
    }

    @Override
    public String getPath() {
        return "locations";
    }

    @Override
    public String getTableName() {
        return "location_table";
    }
}
