/*
 * Reports the active network as a label: WIFI, roaming, a cellular subtype name, Bluetooth,
 * Ethernet, VPN, Wifi Aware, Lowpan, or Undetermined. From API 23 it reads the active network's
 * NetworkCapabilities; on earlier versions it uses the deprecated NetworkInfo. Both paths check
 * roaming first for cellular, and any null or unmatched case becomes Undetermined before the label
 * is logged and returned.
 */
package app.ads.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.draratix.android.sdk.utility.DraraTixLog;

public final class NetworkConnectionTypeProvider implements ConnectionInfo {
    public final Context context;

    public NetworkConnectionTypeProvider(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public String getConnectionType() {
        String connectionType;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager =
                ContextCompat.getSystemService(this.context, ConnectivityManager.class);
            NetworkCapabilities networkCapabilities = connectivityManager == null
                ? null
                : connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // Both INTERNET and VALIDATED are required, so a connected network that has not passed
            // validation, such as one behind a captive portal, reports Undetermined.
            if (networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ) {
                // Transports are tested in a fixed order, so a network that has both Wi-Fi and VPN
                // transports reports WIFI.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    connectionType = "WIFI";
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    TelephonyManager telephonyManager =
                        ContextCompat.getSystemService(this.context, TelephonyManager.class);
                    // Roaming takes precedence over the subtype; otherwise the label is the
                    // NetworkInfo subtype name, for example LTE, which can be null.
                    if (telephonyManager != null && telephonyManager.isNetworkRoaming()) {
                        connectionType = "roaming";
                    } else {
                        // connectivityManager cannot be null here, because networkCapabilities was
                        // obtained through it.
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        connectionType = activeNetworkInfo != null ? activeNetworkInfo.getSubtypeName() : null;
                    }
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    connectionType = "Bluetooth";
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    connectionType = "Ethernet";
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    connectionType = "VPN";
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                    connectionType = "Wifi Aware";
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                    connectionType = "Lowpan";
                } else {
                    connectionType = null;
                }
            } else {
                connectionType = null;
            }
        } else {
            ConnectivityManager connectivityManager =
                ContextCompat.getSystemService(this.context, ConnectivityManager.class);
            // Before API 23 only Wi-Fi and mobile types get a label; any other connected type, or
            // no connection at all, gives null.
            NetworkInfo activeNetworkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            boolean isWiFi = activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            boolean isCellular = activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            if (isConnected) {
                if (isWiFi) {
                    connectionType = "WIFI";
                } else if (isCellular) {
                    TelephonyManager telephonyManager =
                        ContextCompat.getSystemService(this.context, TelephonyManager.class);
                    if (telephonyManager != null && telephonyManager.isNetworkRoaming()) {
                        connectionType = "roaming";
                    } else {
                        connectionType = activeNetworkInfo != null ? activeNetworkInfo.getSubtypeName() : null;
                    }
                } else {
                    connectionType = null;
                }
            } else {
                connectionType = null;
            }
        }
        // Every null result from either path becomes Undetermined, so callers always receive a
        // non-null label.
        if (connectionType == null) {
            connectionType = "Undetermined";
        }

        DraraTixLog.d("Connection Type:" + connectionType);
        return connectionType;
    }
}
