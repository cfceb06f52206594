/*
 * Exposes device_token_table, whose listed columns are "_id", "build_number" and "device_token",
 * through one content URI handled by the generic operations in CanaryContentProvider.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryDeviceTokenContentProvider extends CanaryContentProvider {

    public static final Uri d = Uri.parse("content://is.torratia.canary.devicetokenprovider/devicetokens");

    public static final String[] columns = {"_id", "build_number", "device_token"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Code 10 is the value the parent's table() requires; any other path throws
        // IllegalArgumentException.
        uriMatcher.addURI("is.torratia.canary.devicetokenprovider", "devicetokens", 10);
    }

    @Override
    public Uri getContentUri() {
        return d;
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
        return "is.torratia.canary.devicetokenprovider";
    }

    @Override
    public String getPath() {
        return "devicetokens";
    }

    @Override
    public String getTableName() {
        return "device_token_table";
    }
}
