/*
 * Static helpers for ad views and the host app: they launch URLs as browsable intents, read a
 * banner size and a placement name from a view's XML attributes, list the app's requested
 * permissions and check URLs. startUrlIntent starts its activity through startActivityLogged.
 * startUrlIntent and getRequestedPermissions rethrow failures unchecked through sneakyThrow. Both
 * attribute readers use the DraraTixView styleable and recycle the TypedArray before they return.
 */
package app.ads.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.URLUtil;

import com.draratix.android.R;
import com.draratix.android.sdk.banner.DraraTixBannerSize;
import com.draratix.android.sdk.utility.DraraTixLog;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public final class AndroidUtilsKt {

    public static final boolean startUrlIntent(Context context, String url) {
        try {
            // From API 23 the parse also accepts android-app: URIs besides intent: URIs; a plain
            // http or https URL parses either way into a VIEW intent for that URL.
            int uriFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? Intent.URI_INTENT_SCHEME | Intent.URI_ANDROID_APP_SCHEME
                : Intent.URI_INTENT_SCHEME;

            boolean started = true;
            Intent intent = Intent.parseUri(url, uriFlags);
            // BROWSABLE plus a cleared component and selector leave only implicit resolution among
            // browsable activities, so the URI cannot pick the exact activity that opens.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // setFlags replaces any flags parsed from the URI with NEW_TASK alone, which a
            // non-activity context needs in order to start an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                DraraTixLog.d("Starting Activity for intent " + intent);
                startActivityLogged(context, intent);
            } catch (ActivityNotFoundException e) {
                DraraTixLog.d("Unable to start activity for intent " + intent);
                // Only a missing handler yields false; a URISyntaxException from parseUri or any
                // other throwable goes to the outer catch and is rethrown.
                started = false;
            }
            return started;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final DraraTixBannerSize parseBannerSize(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DraraTixView, 0, 0);
        // Integer.MIN_VALUE marks an unset attribute, and recycle runs before either exit so the
        // TypedArray is released on every path.
        int adSize = array.getInteger(R.styleable.DraraTixView_draraTixAdSize, Integer.MIN_VALUE);
        array.recycle();
        DraraTixBannerSize size = null;
        if (adSize == Integer.MIN_VALUE) {
            DraraTixLog.d("DraraTixAdSize not defined in XML");
            return null;
        }
        // Values 0 to 5 map to size objects, with 5 giving a custom size of 0 by 0; any other
        // value is logged and returns null, the same result as an unset attribute.
        switch (adSize) {
            case 0:
                size = DraraTixBannerSize.DraraTixAdSizeShort.INSTANCE;
                break;
            case 1:
                size = DraraTixBannerSize.DraraTixAdSizeBanner.INSTANCE;
                break;
            case 2:
                size = DraraTixBannerSize.DraraTixAdSizeMediumRectangle.INSTANCE;
                break;
            case 3:
                size = DraraTixBannerSize.DraraTixAdSizeLeaderboard.INSTANCE;
                break;
            case 4:
                size = DraraTixBannerSize.DraraTixAdSizeSkyScraper.INSTANCE;
                break;
            case 5:
                size = new DraraTixBannerSize.DraraTixAdSizeCustom(0, 0);
                break;
            default:
                DraraTixLog.d("Could not determine DraraTixAdSize from attributes");
                break;
        }
        return size;
    }

    public static final List<String> getRequestedPermissions(Context context) {
        try {
            ArrayList<String> requestedPermissions = new ArrayList<>();
            String[] permissions = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest requests none, which yields an empty
            // list; a NameNotFoundException is rethrown unchecked.
            if (permissions != null) {
                for (String permission : permissions) {
                    requestedPermissions.add(permission);
                }
            }
            return requestedPermissions;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    public static final String getPlacementName(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DraraTixView, 0, 0);
        String placementName = array.getString(R.styleable.DraraTixView_draraTixPlacementName);
        array.recycle();
        // An unset attribute is logged and returned as null, so callers must handle null.
        if (placementName == null) {
            DraraTixLog.d("DraraTixPlacementName not defined in XML");
        }
        return placementName;
    }

    public static void startActivityLogged(Context context, Intent intent) {
        // The marker is logged before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the inferred T is unchecked and erased, so the original throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(t) so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }
}
