/*
 * Binds the generic provider to customer_table under one authority and path, supplying the column
 * whitelist and the matcher the parent uses to accept URIs.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryCustomerContentProvider extends CanaryContentProvider {

    /**
     * Collection URI; insert appends new row ids to it. Its authority and path must stay equal to
     * those in addURI, getAuthority() and getPath().
     */
    public static final Uri d = Uri.parse("content://is.torratia.canary.customerprovider/customers");

    /**
     * Projection whitelist and default projection; a null projection returns these columns in this
     * order.
     */
    public static final String[] columns = {"_id", "active_alarm", "created", "email", "first_name", "customer_id", "last_location_change", "language_preference", "last_name", "notifications_sound", "phone", "resource_uri", "username", "celsius", "pending_delete", "phone_verified", "email_verified", "has_seen_data_share_prompt", "dial_code"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("is.torratia.canary.customerprovider", "customers", 10);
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
        return "is.torratia.canary.customerprovider";
    }

    @Override
    public String getPath() {
        return "customers";
    }

    @Override
    public String getTableName() {
        return "customer_table";
    }
}
