/*
 * Serves customer_settings_table through the parent's generic operations. Unlike most sibling
 * providers, its URI sits in the nested Contract class, and getContentUri() reads it from there,
 * so insert builds its returned URI from that value.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryCustomerSettingsContentProvider extends CanaryContentProvider {

    /**
     * Holds the content URI; callers read it through Contract.getContentUri().
     */
    public static final class Contract {
        private static final Uri contentUri = Uri.parse("content://is.torratia.canary.customersettingsprovider/customersettings");

        public static Uri getContentUri() {
            return contentUri;
        }
    }

    /**
     * No "_id" is listed, so a projection naming "_id" is rejected, and a null projection yields
     * only these four columns.
     */
    public static final String[] columns = {"customer_id", "safe_track_enabled", "customer_new_timeline", "seen_safe_track_experience"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The authority and path here must match the Contract URI and the getters below, or the
        // parent's table() throws for that URI.
        uriMatcher.addURI("is.torratia.canary.customersettingsprovider", "customersettings", 10);
    }

    @Override
    public Uri getContentUri() {
        return Contract.getContentUri();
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
        return "is.torratia.canary.customersettingsprovider";
    }

    @Override
    public String getPath() {
        return "customersettings";
    }

    @Override
    public String getTableName() {
        return "customer_settings_table";
    }
}
