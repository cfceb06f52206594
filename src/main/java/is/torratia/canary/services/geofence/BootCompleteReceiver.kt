/*
 * On any broadcast, re-registers the app's geofences with the application context, but only when a
 * connection is reported; otherwise nothing happens.
 */
package `is`.torratia.canary.services.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import network.ConnectionChecker
import geofence.GeofenceManager

class BootCompleteReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (ConnectionChecker.isConnected()) {

            val appContext = context.applicationContext
            GeofenceManager.registerGeofences(appContext)

        }
    }
}
