/*
 * Runs a background service that watches the device's position with the fused location provider
 * and decides whether the user has entered or left one of the stored geofences. start launches it
 * unless monitoring is blocked. onCreate builds the GoogleApiClient and registers on the EventBus,
 * and onStartCommand connects it with a ConnectCallback that keeps the start intent.
 * checkGeofences compares a fix with the GeofenceRepository locations and LocationStore's current
 * location, and submits an enter or leave change only while the static leaveRequested flag is
 * clear. Fixes are recorded through logLocation. The request helpers differ only in rate, from 30
 * seconds to 15 minutes.
 */
package is.torratia.canary.services.geofence;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;

import app.dialogs.EventBus;
import bus.Subscribe;

import events.ConnectivityEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import geofence.GeofenceEvent;
import geofences.GeofenceLocation;

import locations.CurrentLocation;
import locations.LocationStore;

import wifi.WifiAccessPoint;

import app.api.ClientLocationApi;
import app.api.LocationChangeApi;

import repository.GeofenceRepository;
import repository.WifiRepository;

import services.database.GeofenceDao;

import geo.GeoMath;

import is.torratia.canary.util.AnalyticsLogger;
import is.torratia.canary.util.BluetoothUtils;
import is.torratia.canary.util.Clock;
import is.torratia.canary.util.ConnectivityUtils;
import is.torratia.canary.util.Prefs;

import java.util.Date;
import java.util.List;

public class ActiveMonitoringService extends Service {
    /**
     * Built in onCreate and connected in onStartCommand; every location request and removal goes
     * through this client.
     */
    GoogleApiClient apiClient;

    /**
     * Static, so it is shared by every instance of the service in the process; it is set before
     * each enter or leave submission and blocks further submissions while true.
     */
    static boolean leaveRequested = false;
    /**
     * Time of the last upload from logLocation, used for its 30 second throttle; null until the
     * first upload.
     */
    private Date lastApiCall;


    /**
     * Goes through the application context so the caller's lifetime does not matter; the sync type
     * travels as the "sync_type" extra and nothing starts while monitoring is blocked.
     */
    public static void start(Context context, String syncType){
        if(!ConnectivityUtils.isMonitoringBlocked()) {
            Context appContext = context.getApplicationContext();
            Intent intent = new Intent(appContext, ActiveMonitoringService.class);
            intent.putExtra("sync_type", syncType);
            appContext.startService(intent);
        }
    }

    public static void stop(Context context){
        Context appContext = context.getApplicationContext();

        Intent intent = new Intent(appContext, ActiveMonitoringService.class);
        appContext.stopService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; it does not support binding.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsLogger.log("ActiveMonitoringService", "onCreate");

        apiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
        EventBus.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AnalyticsLogger.log("ActiveMonitoringService", "onStartCommand");

        // A first start registers a callback and connects; a later start on a connected client
        // calls reconnect, so the callbacks registered earlier, with their own intents, run again.
        if (!BluetoothUtils.isLocationBlocked(this)) {
            if(!apiClient.isConnected()) {
                apiClient.registerConnectionCallbacks(new ConnectCallback(this, intent));
                apiClient.connect();
            } else {
                apiClient.reconnect();
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, and the intent
        // passed to onStartCommand may then be null.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        AnalyticsLogger.log("ActiveMonitoringService", "onDestroy");

        EventBus.unregister(this);

        if(apiClient != null && apiClient.isConnected())
            apiClient.disconnect();
        super.onDestroy();
    }


    void requestLocation(String syncType) {
        if (!BluetoothUtils.isLocationBlocked(this)) {
            // Same request as requestStandardUpdates (every 5 minutes, low power, 750 m), but the
            // LocationCallback carries the sync type.
            LocationRequest requestFull = this.createRequest(300000L, LocationRequest.PRIORITY_LOW_POWER, 750);
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, requestFull, new LocationCallback(this, syncType));
        }
    }

    boolean isMockLocation(Location location){
        // isFromMockProvider exists only from API 18, so older devices always report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && location.isFromMockProvider();
    }

    @Subscribe
    public void onStartEvent(ConnectivityEvent event){
        // Handles any ConnectivityEvent, including the delayed one checkGeofences posts after an
        // inaccurate fix, by asking for a high-accuracy fix with default intervals that
        // ConnectivityCallback receives.
        if(!BluetoothUtils.isLocationBlocked(this)) {
            if (apiClient.isConnected()) {
                LocationRequest request = new LocationRequest();
                request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, new ConnectivityCallback(this));
            }
        }
    }

    /**
     * A fix that ClientLocationApi could not send (offline) is queued in cache_geofence_table;
     * ConnectionReceiver uploads the queue when the network is back.
     */
    @Subscribe
    public void onUnsentFix(GeofenceEvent event) {
        GeofenceDao.save(event);
    }

    final void requestFrequentUpdates() {
        if(!BluetoothUtils.isLocationBlocked(this)) {
            // Every 30 seconds, balanced power, and only after moving at least 100 m.
            LocationRequest request = this.createRequest(30000L, LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, 100);
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, new FrequentUpdatesCallback(this));
        }
    }

    /**
     * Clamped at zero: a geofence 80 m away with 120 m accuracy gives 0, meaning the fix may lie
     * at its centre.
     */
    private double distanceMinusAccuracy(double distance, float accuracy){
        double value = distance - accuracy;
        return (value < 0) ? 0 : value;
    }

    final void requestStandardUpdates() {
        if(!BluetoothUtils.isLocationBlocked(this)) {
            LocationRequest requestFull = this.createRequest(300000L, LocationRequest.PRIORITY_LOW_POWER, 750);
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, requestFull, new StandardUpdatesCallback(this));
        }
    }

    final void requestSlowUpdates() {
        if(!BluetoothUtils.isLocationBlocked(this)) {
            // Slowest rate: every 15 minutes, and only after moving 7500 m.
            LocationRequest requestFull = this.createRequest(900000L, LocationRequest.PRIORITY_LOW_POWER, 7500);
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, requestFull, new SlowUpdatesCallback(this));
        }
    }

    /**
     * Tells the caller whether removal was attempted; with a disconnected client nothing is
     * removed and false comes back.
     */
    boolean removeUpdates(GoogleApiClient googleApiClient, LocationListener listener) {

        if(googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, listener);
            return true;
        } else {
            return false;
        }
    }

    private LocationRequest createRequest(long interval, int priority, float displacement) {
        LocationRequest request = new LocationRequest();
        request.setInterval(interval);
        // The fastest interval equals the interval, so updates requested by other apps do not
        // reach this listener more often.
        request.setFastestInterval(interval);
        request.setPriority(priority);
        request.setSmallestDisplacement(displacement);
        return request;
    }

    /**
     * Returns distance minus accuracy for the first geofence within 150 m, or the raw distance
     * when that fix is too inaccurate. It returns 0 while the device is still on the current
     * location's Wi-Fi, and otherwise the smallest distance minus accuracy. A 0,0 fix or an empty
     * geofence list gives Double.MAX_VALUE.
     */
    double checkGeofences(Location location, String syncType, boolean force) {

        List<GeofenceLocation> geofences = GeofenceRepository.getLocations();

        double lastLat = location.getLatitude();
        double lastLng = location.getLongitude();

        // A fix at exactly 0,0 is treated as no fix, so nothing is logged or submitted.
        if(lastLat == 0 && lastLng == 0)
            return Double.MAX_VALUE;

        CurrentLocation currentLocation = LocationStore.getCurrentLocation();

        double dist;
        double distMinusAccuracy;
        double minDist = Double.MAX_VALUE;
        double minMinusAccuracy = Double.MAX_VALUE;

        double latitude;
        double longitude;
        float accuracy;
        // The first geofence closer than 150 m (minus accuracy) decides the result
        for(GeofenceLocation geofence : geofences) {
            latitude = geofence.latitude;
            longitude = geofence.longitude;
            dist = GeoMath.distance(latitude, lastLat, longitude, lastLng);
            accuracy = location.getAccuracy();
            distMinusAccuracy = distanceMinusAccuracy(dist, accuracy);
            if(dist < minDist) {
                minDist = dist;
            }

            if(distMinusAccuracy < minMinusAccuracy){
                minMinusAccuracy = distMinusAccuracy;
            }

            // Example: a fix 200 m from a geofence with 60 m accuracy gives 140 and counts as
            // reached; the current Wi-Fi access point is then saved under the geofence id for
            // isConnectedToLocationWifi.
            if(distMinusAccuracy < 150) {

                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if(wifiInfo != null) {
                    WifiRepository.saveAccessPoint(wifiInfo, geofence.id);
                }

                // Entry is submitted only when a current location is known and differs from this
                // geofence; a null current location, or this same geofence, falls to the refresh
                // branch.
                if (currentLocation != null && !currentLocation.locationUri.equalsIgnoreCase(geofence.resourceUri)) {
                    // Accuracy worse than 150 m is too loose: the fix is logged as "Bad", and
                    // unless forced a ConnectivityEvent is posted ten seconds later to request a
                    // high-accuracy fix.
                    if(location.getAccuracy() > 150) {
                        if(!force)
                            EventBus.postDelayed(new ConnectivityEvent(), 10000);

                        logLocation(location, syncType + "Bad", force);
                        return dist;
                    }
                    logLocation(location, syncType + "Entering", force);
                    // The flag is set before the request, so a fix that arrives while the request
                    // is pending submits nothing.
                    if(!leaveRequested) {
                        leaveRequested = true;
                        LocationChangeApi.submitLocationChange(geofence.resourceUri, lastLat, lastLng, true, new EnterCallback(this, geofence));
                    }
                } else {
                    AnalyticsLogger.log("ActiveMonitoringService", "At location");
                    logLocation(location, syncType + "Refresh", force);
                }
                return distMinusAccuracy;
            }
        }

        // Reached only when no geofence is within 150 m; the geofence matching the current
        // location is the one the user may be leaving.
        boolean atLocation = false;
        for (GeofenceLocation geofence : geofences) {

            if(currentLocation == null || !currentLocation.locationUri.equalsIgnoreCase(geofence.resourceUri)) {
                AnalyticsLogger.log("ActiveMonitoringService", "Not at location");
                continue;
            } else
                atLocation = true;

            // Check if out of geo location, but still connected to wifi
            if(isConnectedToLocationWifi(geofence))
                return 0;

            logLocation(location, syncType + "Leaving", force);
            if(!leaveRequested) {
                leaveRequested = true;
                LocationChangeApi.submitLocationChange(geofence.resourceUri, lastLat, lastLng, false, new LeaveCallback(this));
            }
        }

        // Fixes not tied to the current location are still recorded, labelled "Refresh".
        if(!atLocation)
            logLocation(location, syncType + "Refresh", force);

        return minMinusAccuracy;
    }



    /**
     * Compares the connected access point's BSSID, ignoring case, with those saved for the
     * geofence; without a Wi-Fi connection it returns false at once.
     */
    private boolean isConnectedToLocationWifi(GeofenceLocation geofenceLocation) {

        if(!ConnectivityUtils.isWifiConnected(getBaseContext()))
            return false;

        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if(wifiInfo != null) {
            List<WifiAccessPoint> wifiAccessPoints = WifiRepository.getAccessPoints(geofenceLocation.id);
            for(WifiAccessPoint accessPoint : wifiAccessPoints) {
                if(accessPoint.bssid != null && accessPoint.bssid.equalsIgnoreCase(wifiInfo.getBSSID()))
                    return true;
            }
        }

        return false;
    }


    /**
     * Uploads one client location with syncType plus a suffix such as "Entering", the fix, a
     * battery fraction, the Wi-Fi state, the phone id when permitted and the fix time; it does
     * nothing while location logging is off.
     */
    private void logLocation(Location location, String syncType, boolean force) {
        if(!Prefs.isLocationLoggingEnabled())
            return;

        // Unforced calls are throttled to one every 30 seconds
        if(!force && (lastApiCall != null && Clock.now().getTime() - lastApiCall.getTime() < 30 * 1000)) {
            AnalyticsLogger.log("ActiveMonitoringService", "not making api call");
        } else {
            // The timestamp is updated before sending: an unforced call 20 seconds later is
            // skipped, while a forced call always goes through and restarts the window.
            lastApiCall = Clock.now();

            double lat = location.getLatitude();
            double lng = location.getLongitude();
            float locationAccuracy = location.getAccuracy();

            float batteryPercent = 0;
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver for the sticky battery broadcast returns its last intent
            // without subscribing.
            Intent batteryStatus = getApplicationContext().registerReceiver(null, intentFilter);
            if(batteryStatus != null) {
                int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // A fraction, not a percent: level 45 on scale 100 gives 0.45.
                batteryPercent = level / (float)scale;
            }

            WifiManager wifiService = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            boolean isWifiEnabled = wifiService.isWifiEnabled();

            Date locationDate = new Date(location.getTime());
            TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            // Without the READ_PHONE_STATE permission the device id goes out empty.
            String deviceId = (permissionCheck == PackageManager.PERMISSION_GRANTED) ? telephonyManager.getDeviceId() : "";

            ClientLocationApi.createClientLocation(lat, lng, syncType, locationAccuracy,
                    batteryPercent, deviceId, Clock.now(), locationDate, isWifiEnabled, force);
        }
    }
}
