package is.torratia.canary.util;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import is.torratia.canary.base.BaseApplication;

/**
 * Helpers shared across the app: build flags and the ids inside API resource URIs such as
 * "/v1/customers/42/".
 */
public class AppUtils {

    public static boolean isDebuggable() {
        return (BaseApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isDebuggable();
    }

    /**
     * The last number in a resource URI, or 0 when there is none.
     */
    public static int extractId(String resourceUri) {
        if (TextUtils.isEmpty(resourceUri)) {
            return 0;
        }
        String[] parts = resourceUri.split("/");
        for (int i = parts.length - 1; i >= 0; i--) {
            if (!parts[i].isEmpty()) {
                try {
                    return Integer.parseInt(parts[i]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public static int parseId(String resourceUri) {
        return extractId(resourceUri);
    }

    public static String buildResourceUri(String prefix, int id) {
        return prefix + id + "/";
    }

    /**
     * The entry id in an entry's resource URI ("/v1/entries/123/" gives "123"); text that is no URI
     * comes back unchanged, and null stays null.
     */
    public static String formatEntry(String entry) {
        if (entry == null || !entry.contains("/")) {
            return entry;
        }
        String[] parts = entry.split("/");
        for (int i = parts.length - 1; i >= 0; i--) {
            if (!parts[i].isEmpty()) {
                return parts[i];
            }
        }
        return entry;
    }
}
