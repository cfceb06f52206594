/*
 * Exposes subscription_table through one content URI, supplying the table name, the allowed
 * columns and a matcher for the parent's generic query, insert, update and delete.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanarySubscriptionContentProvider extends CanaryContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://is.torratia.canary.subscriptionprovider/subscriptions");

    /**
     * No "_id" is listed; "location_id" comes first, so a null projection returns it as the first
     * cursor column, and a projection naming "_id" is rejected.
     */
    public static final String[] columns = {"location_id", "timeline_length", "download_and_share", "extended_warranty", "full_video", "membership", "incident_support", "safety_button", "two_way_talk", "activated_on", "unlimited_devices", "video_upload", "video_history", "device_masks", "cvf_person_detection", "app_emergency_calls", "record_in_home_mode", "web_app", "current_service_profiles", "queued_service_profiles"};

    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Static and filled once at class load; the authority and path must stay equal to
        // CONTENT_URI and the getters below.
        uriMatcher.addURI("is.torratia.canary.subscriptionprovider", "subscriptions", 10);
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
        return "is.torratia.canary.subscriptionprovider";
    }

    @Override
    public String getPath() {
        return "subscriptions";
    }

    @Override
    public String getTableName() {
        return "subscription_table";
    }
}
