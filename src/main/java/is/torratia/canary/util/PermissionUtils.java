package is.torratia.canary.util;

import android.app.Activity;
import android.content.pm.PackageManager;

/** Runtime-permission answers. */
public class PermissionUtils {

    /** Whether every permission asked for was granted (an empty answer, a cancelled request, is not). */
    public static boolean verifyPermissions(String[] permissions, int[] grantResults, Activity activity) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
