/*
 * Exposes device_table through one content URI, supplying the table name, the allowed columns and
 * a matcher that accepts only the "devices" path.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryDeviceContentProvider extends CanaryContentProvider {

    public static final Uri contentUri = Uri.parse("content://is.torratia.canary.deviceprovider/devices");

    /**
     * Both the projection whitelist and the default projection: a column must appear here before a
     * query can request it by name.
     */
    public static final String[] columns = {"_id", "serial_number", "location_id", "application_version", "device_activated", "activation_status", "device_type", "device_type_name", "device_id", "image_url", "mode", "name", "online", "device_uuid", "siren_active", "uploader_active", "video_recording", "watch_live", "ota_status"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Registered once at class load; code 10 matches the parent's TABLE constant.
        uriMatcher.addURI("is.torratia.canary.deviceprovider", "devices", 10);
    }

    @Override
    public Uri getContentUri() {
        return contentUri;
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
        return "is.torratia.canary.deviceprovider";
    }

    @Override
    public String getPath() {
        return "devices";
    }

    @Override
    public String getTableName() {
        return "device_table";
    }
}
