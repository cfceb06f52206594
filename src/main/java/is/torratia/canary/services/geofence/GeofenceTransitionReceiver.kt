package `is`.torratia.canary.services.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

/**
 * Receives Play services' geofence transitions (registered by GeofenceManager) and hands each
 * crossed location to GeofenceAPICallService, which reports the arrival or departure.
 */
class GeofenceTransitionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent) ?: return
        if (event.hasError()) {
            return
        }
        val arrival = event.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
        event.triggeringGeofences?.forEach { geofence ->
            context.sendBroadcast(Intent(context, GeofenceAPICallService::class.java)
                .putExtra("locationUri", geofence.requestId)
                .putExtra("arrival", arrival)
                .putExtra("location", event.triggeringLocation))
        }
    }
}
