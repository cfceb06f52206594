package app.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.location.Location
import android.net.wifi.WifiManager
import android.os.BatteryManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.api.ClientLocationApi
import `is`.torratia.canary.R
import java.util.Date

/**
 * Location reports of the geofence receivers.
 */
object LocationHelper {

    /**
     * Sends the fix to the server's client-location log under the given transition
     * ("Geofence_Enter", "Geofence_Exit"), with the battery level (a fraction) and the Wi-Fi state.
     */
    @JvmStatic
    fun reportLocation(context: Context?, location: Location, transition: String, force: Boolean) {
        var battery = 0f
        var wifiEnabled = false
        context?.applicationContext?.let { app ->
            app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let {
                val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                if (level >= 0 && scale > 0) battery = level / scale.toFloat()
            }
            wifiEnabled = (app.getSystemService(Context.WIFI_SERVICE) as WifiManager?)?.isWifiEnabled == true
        }
        ClientLocationApi.createClientLocation(location.latitude, location.longitude, transition,
            location.accuracy, battery, "", Date(), Date(location.time), wifiEnabled, force)
    }

    /**
     * A diagnostic notification on the app's channel, shown by debuggable builds only.
     */
    @JvmStatic
    fun showNotification(message: String, context: Context?) {
        val app = context?.applicationContext ?: return
        if (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) {
            return
        }
        val notification = NotificationCompat.Builder(app, "canary_notification_channel")
            .setSmallIcon(R.drawable.notification_logo)
            .setContentTitle("Geofence")
            .setContentText(message)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(app).notify(message.hashCode(), notification)
    }
}
