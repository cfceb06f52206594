/*
 * Exposes night_mode_table through one content URI; all SQL runs in CanaryContentProvider, which
 * takes the table, the columns and the matcher from here.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryNightModeScheduleContentProvider extends CanaryContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://is.torratia.canary.nightmodeprovider/nightmodes");

    /**
     * Whitelist and default projection in this order.
     */
    public static final String[] columns = {"_id", "night_mode_id", "day", "location_id", "end_time", "start_time"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Code 10 is the one value the parent accepts; only the "nightmodes" path is registered.
        uriMatcher.addURI("is.torratia.canary.nightmodeprovider", "nightmodes", 10);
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
        return "is.torratia.canary.nightmodeprovider";
    }

    @Override
    public String getPath() {
        return "nightmodes";
    }

    @Override
    public String getTableName() {
        return "night_mode_table";
    }
}
