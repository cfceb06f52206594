package app.dialogs;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Reads the answer to a runtime permission request.
 */
public class PermissionHelper {

    /**
     * True when every requested permission was granted. An empty answer (the request was
     * cancelled) counts as not granted.
     */
    public static boolean handlePermissionResult(String[] permissions, int[] grantResults, Activity activity) {
        if (permissions == null || grantResults == null || grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                AppLog.logInfo("PermissionHelper", "permission denied");
                return false;
            }
        }
        return true;
    }
}
