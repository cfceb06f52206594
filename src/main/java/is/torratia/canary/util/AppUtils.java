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

    public static String buildResourceUri(String prefix, long id) {
        return prefix + id + "/";
    }

    public static String buildResourceUri(String prefix, String id) {
        return prefix + id + "/";
    }

    /**
     * The last segment of a resource URI ("/v1/devices/ab-12/" gives "ab-12"), or "" when there is
     * none.
     */
    public static String getStringFromResourceUri(String resourceUri) {
        if (TextUtils.isEmpty(resourceUri)) {
            return "";
        }
        String[] parts = resourceUri.split("/");
        for (int i = parts.length - 1; i >= 0; i--) {
            if (!parts[i].isEmpty()) {
                return parts[i];
            }
        }
        return "";
    }

    public static String extractIdString(String resourceUri) {
        return getStringFromResourceUri(resourceUri);
    }

    public static String extractUuid(String resourceUri) {
        return getStringFromResourceUri(resourceUri);
    }

    public static int getIdFromUri(String resourceUri) {
        return extractId(resourceUri);
    }

    public static int idFromUri(String resourceUri) {
        return extractId(resourceUri);
    }

    public static int parseIdFromUri(String resourceUri) {
        return extractId(resourceUri);
    }

    public static long parseLongOrZero(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0L;
        }
    }

    /**
     * Demo mode (canned data without an account) is not part of this build.
     */
    public static boolean isDemoMode() {
        return false;
    }

    /**
     * An entry reference as its id: "/timeline/entries/42/" gives "42"; a bare id stays as it is.
     */
    public static String formatEntry(String entry) {
        if (entry == null || !entry.contains("/")) {
            return entry;
        }
        return getStringFromResourceUri(entry);
    }
}
