package is.torratia.canary.services.geofence;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Asks ActiveMonitoringService for its first fix once Play services' client has connected. The
 * start intent names the sync type; a sticky restart brings no intent.
 */
class ConnectCallback implements GoogleApiClient.ConnectionCallbacks {
    private final ActiveMonitoringService service;
    private final Intent intent;

    ConnectCallback(ActiveMonitoringService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void onConnected(Bundle bundle) {
        String syncType = (intent != null) ? intent.getStringExtra("sync_type") : null;
        service.requestLocation(syncType != null ? syncType : "Restart");
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
