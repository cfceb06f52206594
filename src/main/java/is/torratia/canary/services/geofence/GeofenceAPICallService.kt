/*
 * Receives a broadcast that carries a location uri, a Location and an arrival flag. It submits the
 * location change to the server and records it locally as a geofence enter or exit.
 * GeofenceApiCallback handles the server's answer: on success it shows a notification and logs
 * arrivals to analytics. On failure it rebuilds the same broadcast with the same three extras and
 * sets an alarm to deliver it to this receiver about 20 seconds later, so each failed call is
 * tried again.
 */
package `is`.torratia.canary.services.geofence

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.SystemClock
import app.analytics.Analytics
import app.api.LocationChangeApi
import app.util.LocationHelper
import `is`.torratia.canary.util.AppUtils
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class GeofenceAPICallService : BroadcastReceiver() {

    companion object {}

    override fun onReceive(context: Context, intent: Intent) {

        val locationUri = intent!!.getStringExtra("locationUri")
        // A broadcast without a Location extra is dropped here, so a retry works only because the
        // failure path puts the location back into the intent.
        val broadcastLocation: Location = intent.getParcelableExtra<Location>("location") ?: return
        val arrival = intent.getBooleanExtra("arrival", false)

        LocationChangeApi.submitLocationChange(locationUri, broadcastLocation.latitude, broadcastLocation.longitude, arrival,
                GeofenceApiCallback(locationUri, context, arrival, broadcastLocation))
        LocationHelper.reportLocation(
            context,
            broadcastLocation,
            if (arrival) "Geofence_Enter" else "Geofence_Exit",
            false
        )
    }

    class GeofenceApiCallback(private val locationUri: String?,
                              private val context: Context?,
                              private val arrival: Boolean,
                              private val location: Location?) : Callback<Void> {

        override fun success(aVoid: Void?, response: Response) {
            LocationHelper.showNotification("Successful geofence api call in service ${AppUtils.extractId(locationUri)}", context)
            if (arrival) {
                Analytics.logEvent("geofence", "arrival", null, null, AppUtils.extractId(locationUri), null)
            }
        }

        override fun failure(error: RetrofitError) {
            LocationHelper.showNotification("Failed geofence api call in service ${AppUtils.extractId(locationUri)}" +
                                                    "because ${error.kind}", context)
            //schedule this call again

            val intent = Intent(context?.applicationContext, GeofenceAPICallService::class.java)
            intent.putExtra("locationUri", locationUri)
            intent.putExtra("arrival", arrival)
            intent.putExtra("location", location)

            // A request code taken from elapsed realtime gives each retry its own PendingIntent,
            // so a later failure's extras do not replace one still pending.
            val pintent = PendingIntent.getBroadcast(context?.applicationContext, SystemClock.elapsedRealtime().toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            val mgr = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            mgr?.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 20000, pintent)
            // Only HTTP errors carry a response, so a pure network failure is retried without
            // logging an analytics event.
            error.response?.let {
                Analytics.logEvent("geofence", "error_${it.status}", it.reason, null, AppUtils.extractId(locationUri), null)
            }
        }
    }
}
