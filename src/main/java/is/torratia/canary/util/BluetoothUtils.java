/*
 * Static checks and a request for what Bluetooth LE scanning needs: LE support plus a default
 * adapter, the fine-location permission, and location services switched on. isLocationBlocked
 * checks the permission first and reads the location switch only once it is granted.
 * requestLocationAccess asks with REQUEST_LOCATION, so the activity's permission callback can pick
 * out its answer by that code.
 */
package is.torratia.canary.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Bluetooth set-up needs the Bluetooth radio and, for scanning, location access with location
 * services on.
 */
public class BluetoothUtils {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult must compare against
     * it.
     */
    public static final int REQUEST_LOCATION = 7001;

    public static boolean isBluetoothSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean hasLocationAccess(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean needsLocationPermission(Context context) {
        // True whenever fine location is not granted, including after a denial.
        return !hasLocationAccess(context);
    }

    public static void requestLocationAccess(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION);
    }

    /** Scanning is blocked without location access or with location services off. */
    public static boolean isLocationBlocked(Context context) {
        if (!hasLocationAccess(context)) return true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as blocked, the same as location turned off.
        return manager == null || !manager.isLocationEnabled();
    }
}
