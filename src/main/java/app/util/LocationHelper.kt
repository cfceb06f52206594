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
import androidx.core.content.ContextCompat
import app.api.model.LocationModel
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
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

    /**
     * The geofence circle drawn on the settings maps: centred on the point, radius in metres, in the
     * app's geofence colours.
     */
    @JvmStatic
    fun createCircleOptions(context: Context, center: LatLng, radius: Int): CircleOptions =
        CircleOptions().center(center).radius(radius.toDouble()).strokeWidth(4f)
            .strokeColor(ContextCompat.getColor(context, R.color.geofence_stroke))
            .fillColor(ContextCompat.getColor(context, R.color.geofence_fill))

    /** The location's own geofence (its position and stored radius). */
    @JvmStatic
    fun createGeofenceCircleOptions(context: Context, location: LocationModel): CircleOptions =
        createCircleOptions(context, location.toLatLng(), location.geofenceRadius)

    /** The distance in metres between two points (WGS84, as Location.distanceBetween measures it). */
    @JvmStatic
    fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lng1, lat2, lng2, result)
        return result[0].toDouble()
    }

    /**
     * Centres the camera on the point at the zoom, then scrolls it by a quarter of the map view's
     * height, so the point sits in the upper part of the map, above the buttons drawn over it.
     */
    @JvmStatic
    fun moveCameraWithOffset(mapView: android.view.View, map: com.google.android.gms.maps.GoogleMap, lat: Double, lng: Double, zoom: Float) {
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom))
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.scrollBy(0f, mapView.height / 4f))
    }
}
