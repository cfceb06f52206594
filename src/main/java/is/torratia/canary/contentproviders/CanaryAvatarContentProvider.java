/*
 * Exposes avatar_table through one content URI; the generic query, insert, update and delete in
 * CanaryContentProvider call back into the getters here for the table name, the allowed columns
 * and the URI matcher.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryAvatarContentProvider extends CanaryContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://is.torratia.canary.avatarprovider/avatars");

    /**
     * Serves as the projection whitelist and as the default projection when a query passes null,
     * in this column order.
     */
    public static final String[] columns = {"_id", "id", "image", "customer_id", "thumbnail_url"};

    /**
     * Static, so every instance shares it; the code 10 registered below is the one value table()
     * in the parent accepts.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("is.torratia.canary.avatarprovider", "avatars", 10);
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
        return "is.torratia.canary.avatarprovider";
    }

    @Override
    public String getPath() {
        return "avatars";
    }

    @Override
    public String getTableName() {
        return "avatar_table";
    }
}
