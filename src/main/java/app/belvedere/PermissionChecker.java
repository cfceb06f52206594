package app.belvedere;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks required permissions
 */
public class PermissionChecker {

    /**
     * Is a given permission declared in the app's manifest?
     *
     * @param context Context required to access package manager
     * @param permission the permission to check
     * @return the result of the query
     */
    public static boolean isPermissionDeclared(Context context, String permission) {
        String packageName = context.getPackageName();
        try {
            // Any failure, including an unknown package, reports the permission as not declared.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] permissions = info.requestedPermissions;
            // requestedPermissions is null when the manifest declares none, and that gives false.
            if (permissions != null && permissions.length > 0) {
                for (String perm : permissions) {
                    // An exact, case-sensitive match against the declared names.
                    if (perm.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Is a given permission granted?
     *
     * @param context Context required to access package manager
     * @param permission the permission to check
     * @return the result of the query
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        // This checks only the runtime grant and not whether the manifest declares the permission.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
