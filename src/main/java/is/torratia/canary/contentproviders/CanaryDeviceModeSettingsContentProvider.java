/*
 * Describes the device mode settings data set, with its content URI, authority, path, table name
 * and columns, and hands each to CanaryContentProvider through overrides. The authority and path
 * strings are repeated in the URI, the matcher and the getters, so changing one means changing
 * all.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryDeviceModeSettingsContentProvider extends CanaryContentProvider {

    public static final Uri contentUri = Uri.parse("content://is.torratia.canary.devicemodesettingsprovider/devicemodesettingsdata");

    /**
     * getColumns returns this same array, in this order.
     */
    public static final String[] columns = {"_id", "mode_setting_id", "watch_live", "video_recording", "device_uuid",
            "person_notifications", "all_motion", "record_people", "mode", "mode_name", "last_modified", "last_updated",
            "record_all_motion"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only this authority and path match, giving code 10; any other URI yields NO_MATCH.
        uriMatcher.addURI("is.torratia.canary.devicemodesettingsprovider", "devicemodesettingsdata", 10);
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
        return "is.torratia.canary.devicemodesettingsprovider";
    }

    @Override
    public String getPath() {
        return "devicemodesettingsdata";
    }

    @Override
    public String getTableName() {
        return "device_mode_settings_table";
    }
}
