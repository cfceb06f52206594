/*
 * Reacts to connectivity broadcasts. Once a connected network is present, it restarts active
 * location monitoring if the preference allows, then uploads the geofence events queued in
 * GeofenceDao through ClientLocationApi, fifty at a time.
 */
package is.torratia.canary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.api.ClientLocationApi;

import geofence.GeofenceEvent;

import services.database.GeofenceDao;

import is.torratia.canary.services.geofence.ActiveMonitoringService;
import is.torratia.canary.util.Prefs;

import java.util.List;

public class ConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            List<GeofenceEvent> list;
            if (Prefs.isLocationMonitoringEnabled())
                ActiveMonitoringService.start(context.getApplicationContext(), "SLC");
            // The offset grows by 50 per page: 120 stored items are read as pages of 50, 50 and
            // 20, and the empty fourth page ends the loop.
            int offset = 0;
            // Upload stored items in pages of 50 until an empty page comes back
            do {
                list = GeofenceDao.findRange(offset, 50);
                if (list.size() > 0) {
                    ClientLocationApi.sendClientLocations(list);
                }
                offset += 50;
            } while (list.size() > 0);
        }
    }
}
