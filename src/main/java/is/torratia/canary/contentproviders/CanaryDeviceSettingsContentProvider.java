/*
 * Exposes device_settings_table through one content URI. The parent's generic operations resolve
 * the table from the matcher set up here, check projections against the column list and notify
 * observers of the caller's URI after each write.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryDeviceSettingsContentProvider extends CanaryContentProvider {

    public static final Uri contentUri = Uri.parse("content://is.torratia.canary.devicesettingsprovider/devicesettings");

    /**
     * Checked by exact string match, so a projection entry must use these spellings; a null
     * projection returns every column in this order.
     */
    public static final String[] columns = {"_id", "air_quality_threshold", "created", "humidity_max", "detection_threshold", "device_id", "humidity_min", "last_modified", "connectivity_notifications", "home_health_notifications", "send_humidity_max_notifications", "send_humidity_min_notifications", "send_temp_max_notifications", "send_temp_min_notifications", "send_air_quality_notifications", "send_power_source_notifications", "send_battery_full_notifications", "battery_saver_use", "temp_max", "temp_min", "pir_recording_range", "updated", "video_rotation", "status_led_level", "mute_microphone", "siren", "chirp"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only the collection path is registered, so updates and deletes select rows through
        // selection arguments rather than an id segment in the URI.
        uriMatcher.addURI("is.torratia.canary.devicesettingsprovider", "devicesettings", 10);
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
        return "is.torratia.canary.devicesettingsprovider";
    }

    @Override
    public String getPath() {
        return "devicesettings";
    }

    @Override
    public String getTableName() {
        return "device_settings_table";
    }
}
