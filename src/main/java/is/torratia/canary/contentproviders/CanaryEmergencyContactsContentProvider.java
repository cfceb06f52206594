/*
 * Exposes emergency_contacts_table through one content URI; the parent provider supplies all SQL
 * and uses the getters here for the table, columns and matcher.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryEmergencyContactsContentProvider extends CanaryContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://is.torratia.canary.emergencycontactsprovider/emergencycontacts");

    /**
     * Has both "_id" and "id" as separate columns; a projection must name whichever it wants
     * exactly.
     */
    public static final String[] columns = {"_id", "id", "contact_type", "customer_id", "location_id"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Static matcher shared by all instances; the registered code must stay 10.
        uriMatcher.addURI("is.torratia.canary.emergencycontactsprovider", "emergencycontacts", 10);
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
        return "is.torratia.canary.emergencycontactsprovider";
    }

    @Override
    public String getPath() {
        return "emergencycontacts";
    }

    @Override
    public String getTableName() {
        return "emergency_contacts_table";
    }
}
