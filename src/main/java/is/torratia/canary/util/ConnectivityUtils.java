package is.torratia.canary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import is.torratia.canary.base.BaseApplication;

/**
 * Network state and small helpers the older services and views share.
 */
public class ConnectivityUtils {

    public static boolean isConnected() {
        return AppUtils.isOnline(BaseApplication.getContext());
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) return false;
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Presence monitoring stays off while it is switched off in Prefs. */
    public static boolean isMonitoringBlocked() {
        return !Prefs.isLocationMonitoringEnabled();
    }

    /** The id at the end of an API resource URI such as "/v1/devices/42/"; 0 when none. */
    public static int parseId(String resourceUri) {
        return AppUtils.extractId(resourceUri);
    }

    public static int getIdFromUri(String resourceUri) {
        return AppUtils.extractId(resourceUri);
    }

    /** The view's top on the screen, in px. */
    public static int getAbsoluteY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}
