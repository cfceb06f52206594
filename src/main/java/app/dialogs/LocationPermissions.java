/*
 * Checks location permissions and the GPS provider, and builds lists of permission names to
 * request. The background permission exists only from API 29 (Android 10). On older versions it is
 * left out of both the checks and the request list, and it counts as not needed.
 */
package app.dialogs;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class LocationPermissions {
    public static boolean isGpsEnabled(Context context){
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports only the GPS provider; network-based location being on does not count.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    public static boolean needsBackgroundLocationPermission(Context context){
        // Below API 29 this is always false, because there is no separate background permission
        // there.
        return Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(context, permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }
    public static boolean isLocationPermissionMissing(Context context){
        // Missing means either fine or coarse is not granted; the result is false only when both
        // are held.
        return ContextCompat.checkSelfPermission(context,permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context,permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }
    public static boolean isAnyLocationPermissionMissing(Context context){
        // && binds tighter than ||, so the background check is reached only on API 29 and above,
        // and only after both foreground checks pass.
        return ContextCompat.checkSelfPermission(context,permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context,permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q &&
                        ContextCompat.checkSelfPermission(context, permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }
    public static List<String> getForegroundLocationPermissions(){
        // Builds a new mutable list on each call, so callers may add to it.
        List<String> permissions = new ArrayList<>();
        permissions.add(permission.ACCESS_COARSE_LOCATION);
        permissions.add(permission.ACCESS_FINE_LOCATION);
        return permissions;
    }
    public static List<String> getAllLocationPermissions(){
        List<String> permissions = new ArrayList<>();
        permissions.add(permission.ACCESS_COARSE_LOCATION);
        permissions.add(permission.ACCESS_FINE_LOCATION);
        // Background is appended last, so on API 29 and above the list is coarse, fine,
        // background.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
            permissions.add(permission.ACCESS_BACKGROUND_LOCATION);
        }
        return permissions;
    }
}
