/*
 * Maps customer_location_link_table, whose listed columns are "_id", "location_id" and
 * "customer_id", to one content URI; all SQL is built and run in CanaryContentProvider.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryCustomerLocationContentProvider extends CanaryContentProvider {

    public static final Uri d = Uri.parse("content://is.torratia.canary.customerlocationprovider/customerlocations");

    public static final String[] columns = {"_id", "location_id", "customer_id"};

    /**
     * Shared by all instances and filled once at class load; only the "customerlocations" path
     * with code 10 is accepted.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("is.torratia.canary.customerlocationprovider", "customerlocations", 10);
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
        return "is.torratia.canary.customerlocationprovider";
    }

    @Override
    public String getPath() {
        return "customerlocations";
    }

    @Override
    public String getTableName() {
        return "customer_location_link_table";
    }
}
