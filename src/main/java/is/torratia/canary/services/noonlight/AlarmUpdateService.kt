/*
 * Keeps a foreground service that sends the device's location for an active alarm to SafetrekApi.
 * onCreate creates the notification channel, goes foreground, and prepares a high-accuracy
 * location request and a handler thread. Each start command reads alarm_id; START subscribes to
 * fused location updates unless a location permission is missing, and STOP ends the service. Every
 * location result is posted with the current alarmId. Binding drops the foreground state, and
 * onDestroy removes the updates and quits the handler thread.
 */
package `is`.torratia.canary.services.noonlight

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.api.SafetrekApi
import app.dialogs.LocationPermissions
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import `is`.torratia.canary.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

public class AlarmUpdateService : Service(){
    var locationClient: FusedLocationProviderClient? = null
    var handler: Handler? = null
    var locationRequest: LocationRequest? = null
    /**
     * Overwritten by every start command, and it becomes 0 when the intent has no alarm_id.
     */
    var alarmId: Int = 0
    val channelId = "alarm_service_channel"
    val threadName = "AlarmUpdateService"
    /**
     * Only the newest fix in each batch is reported.
     */
    val locationCallback = object: LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            locationResult.lastLocation?.let {
                reportLocation(it)
            }
        }
    }

    val binder = LocalBinder()
    val updateIntervalMs = 10000L
    /**
     * With the 10000 ms interval, this is 5000 ms.
     */
    val fastestIntervalMs = updateIntervalMs / 2
    val smallestDisplacement = 5.0f
    /**
     * A fixed id means repeated startForeground calls update the same notification instead of
     * adding new ones.
     */
    val notificationId = 12345678

    companion object {}

    private fun configureLocationRequest() {
        locationRequest = LocationRequest().also {
            it.interval = updateIntervalMs
            it.fastestInterval = fastestIntervalMs
            it.smallestDisplacement = smallestDisplacement
            it.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    private fun reportLocation(location: Location) {
        // Both callbacks are empty, so a failed update is neither retried nor reported.
        SafetrekApi.updateAlarmLocation(alarmId, location, object : Callback<Void> {
            override fun success(t: Void?, response: Response?) {
            }

            override fun failure(error: RetrofitError?) {
            }
        })
    }

    /**
     * Lets clients bound inside the same process get the service instance directly.
     */
    inner class LocalBinder: Binder() {
        fun getService(): AlarmUpdateService {
            return this@AlarmUpdateService
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        alarmId = intent?.getIntExtra("alarm_id",0) ?: 0
        // This runs before the action is checked, so the service goes foreground even for a STOP
        // command.
        startForegroundNotification()
        when(intent?.action) {
            "STOP" -> {
                stopForeground(true)
                stopSelf()
            }
            "START" -> {
                // When a permission is missing, the service stops and returns START_NOT_STICKY, so
                // the system does not restart it.
                if(LocationPermissions.isAnyLocationPermissionMissing(baseContext)) {
                    stopForeground(true)
                    stopSelf()
                    return START_NOT_STICKY
                }
                locationRequest?.let{
                    // Looper.myLooper() is the looper of the thread running onStartCommand, so
                    // location callbacks are delivered on that thread.
                    locationClient?.requestLocationUpdates(it, locationCallback, Looper.myLooper()!!)
                }
            }
        }
        // START_STICKY lets the system restart the service with a null intent; then alarmId
        // becomes 0 and neither action matches.
        return START_STICKY
    }

    private fun startForegroundNotification() {
        val notification = NotificationCompat.Builder(this, channelId)
            .setContentText(baseContext.getText(R.string.survive_push))
            .setContentTitle(baseContext.getText(R.string.app_name))
            .setOngoing(true)
            .setSmallIcon(R.drawable.notification_logo)
            .build()

        startForeground(notificationId, notification)
    }

    override fun onCreate() {
        super.onCreate()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    channelId, getString(io.presage.R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager!!.createNotificationChannel(channel)
        }
        startForegroundNotification()
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        configureLocationRequest()
        // The thread is started before its looper is wrapped; onDestroy later quits that looper.
        val handlerThread = HandlerThread(threadName).also { it.start() }
        handler = Handler(handlerThread.looper)
    }

    override fun onBind(intent: Intent): IBinder {
        // While a client is bound, the binding keeps the service alive, so the foreground
        // notification is removed.
        stopForeground(true)
        return binder
    }

    override fun onRebind(intent: Intent?) {
        stopForeground(true)
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        stopForeground(true)
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        // Location updates are removed first, so no new callback arrives while the handler thread
        // shuts down.
        locationClient?.removeLocationUpdates(locationCallback)
        handler!!.removeCallbacksAndMessages(null)
        handler!!.looper.quitSafely()
    }

}
