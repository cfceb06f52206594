package geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.dialogs.LocationPermissions
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import `is`.torratia.canary.services.geofence.GeofenceTransitionReceiver
import services.database.LocationDao

/**
 * Registers a Play services geofence around each stored location that has coordinates (its own
 * radius, else 150 m), keyed by the location's URI. Entering or leaving one reaches
 * GeofenceTransitionReceiver.
 */
object GeofenceManager {
    @JvmField
    val instance: GeofenceManager = this

    private const val DEFAULT_RADIUS_METERS = 150f

    /**
     * Replaces every registered geofence with the stored locations'. Without location permission
     * nothing is registered.
     */
    @JvmStatic
    fun registerGeofences(context: Context) {
        if (LocationPermissions.isAnyLocationPermissionMissing(context)) {
            return
        }
        val geofences = LocationDao.findAllFromResolver(context)
            .filter { it.resourceUri != null && (it.lat != 0.0 || it.lng != 0.0) }
            .map {
                Geofence.Builder()
                    .setRequestId(it.resourceUri!!)
                    .setCircularRegion(it.lat, it.lng,
                        if (it.geofenceRadius > 0) it.geofenceRadius.toFloat() else DEFAULT_RADIUS_METERS)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build()
            }
        val client = LocationServices.getGeofencingClient(context)
        client.removeGeofences(transitionIntent(context))
        if (geofences.isNotEmpty()) {
            // No initial trigger: only real crossings are reported.
            val request = GeofencingRequest.Builder().setInitialTrigger(0).addGeofences(geofences).build()
            client.addGeofences(request, transitionIntent(context))
        }
    }

    fun refreshGeofences(context: Context) = registerGeofences(context)

    @JvmStatic
    fun updateGeofences(context: Context) = registerGeofences(context)

    /** Removes every geofence, as at logout. */
    fun clear(context: Context) {
        LocationServices.getGeofencingClient(context).removeGeofences(transitionIntent(context))
    }

    /** Mutable: Play services adds the transition's extras to it. */
    private fun transitionIntent(context: Context): PendingIntent =
        PendingIntent.getBroadcast(context, 0,
            Intent(context, GeofenceTransitionReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
}
