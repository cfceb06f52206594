/*
 * Exposes video_export_table through one content URI; the parent provider builds all SQL from the
 * table name, the columns and the matcher given here.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryVideoExportContentProvider extends CanaryContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://is.torratia.canary.videoexportprovider/videoexports");

    /**
     * "entryId" is camel case while the others use underscores; since projection checks are exact
     * string matches, callers must use that spelling.
     */
    public static final String[] columns = {"_id", "processing", "device_uuid", "video_size", "video_length", "download_id", "request_at", "entryId"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only the "videoexports" path maps to code 10; any other URI throws in the parent's
        // table().
        uriMatcher.addURI("is.torratia.canary.videoexportprovider", "videoexports", 10);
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
        return "is.torratia.canary.videoexportprovider";
    }

    @Override
    public String getPath() {
        return "videoexports";
    }

    @Override
    public String getTableName() {
        return "video_export_table";
    }
}
