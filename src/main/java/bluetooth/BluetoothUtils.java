package bluetooth;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks before a Bluetooth LE scan: whether the phone has Bluetooth, and the location permission
 * and location services that scanning needs (Android 6 to 11).
 */
public class BluetoothUtils {

    public static final int REQUEST_LOCATION_ACCESS = 21;

    public static boolean isBluetoothSupported(Context context) {
        return BluetoothAdapter.getDefaultAdapter() != null
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean hasLocationAccess(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Scanning needs the location permission on Android 6 to 11 when it is not granted yet. */
    public static boolean needsLocationPermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                && !hasLocationAccess(context);
    }

    public static void requestLocationAccess(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_ACCESS);
    }

    /** Location is blocked when the permission is missing or every location provider is off. */
    public static boolean isLocationBlocked(Context context) {
        if (!hasLocationAccess(context)) {
            return true;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager == null || !(manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
