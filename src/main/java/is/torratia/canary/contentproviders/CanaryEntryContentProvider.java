/*
 * Exposes entry_table through one content URI, supplying the table name, the allowed columns and
 * the matcher the parent's query, insert, update and delete go through.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryEntryContentProvider extends CanaryContentProvider {

    public static final Uri e = Uri.parse("content://is.torratia.canary.entryprovider/entries");

    /**
     * Whitelist and default projection; a column missing here can't be requested, and a null
     * projection returns all of them in this order.
     */
    public static final String[] columns = {"_id", "duration", "end_time", "entry_description", "entry_type", "entry_id", "label_string", "call_type", "last_modified", "location_id", "location_mode", "is_private", "starred", "start_time", "thumbnail_count", "device_mode", "devices", "customer", "exported"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only the bare "entries" path maps to code 10; an id appended to the URI is rejected.
        uriMatcher.addURI("is.torratia.canary.entryprovider", "entries", 10);
    }

    @Override
    public Uri getContentUri() {
        return e;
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
        return "is.torratia.canary.entryprovider";
    }

    @Override
    public String getPath() {
        return "entries";
    }

    @Override
    public String getTableName() {
        return "entry_table";
    }
}
