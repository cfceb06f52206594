/*
 * Turns a pushed event into a custom notification through WorkManager. enqueueWork packs the entry
 * id, title, device name and UUID, thumbnail URL, location id and alert id into input Data and
 * queues a one-time request that waits for a connected network. doWork reads the same keys back,
 * applies the customer's language to the app resources and acknowledges the alert. If a connection
 * is present, it then loads the thumbnail, builds collapsed and expanded RemoteViews plus
 * PendingIntents to LaunchActivity, and posts the notification. A successful acknowledgement
 * chains into fetchAlert, which stores the returned AlarmEvent through
 * ProMonitoringDatabaseService.
 */
package `is`.torratia.canary.services.jobs

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.api.MonitoringApi
import com.nostra13.universalimageloader.core.ImageLoader
import `is`.torratia.canary.R
import `is`.torratia.canary.ui.LaunchActivity
import `is`.torratia.canary.ui.MainActivity
import `is`.torratia.canary.util.AppUtils
import java.util.Locale
import java.util.Random
import models.AlarmEvent
import network.ConnectionChecker
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.CustomerDatabaseService
import services.database.ProMonitoringDatabaseService

/**
 * Instances are created by WorkManager through the two-argument constructor below, so that
 * constructor's signature has to stay as it is.
 */
public class APINotificationWorker : Worker {
    override fun doWork(): Result {
            // The keys must match those written in enqueueWork; a missing string key comes back as
            // null.
            val entryId = inputData.getString("entry_id")
            val title = inputData.getString("title")
            val eventDeviceName = inputData.getString("event_device_name")
            val eventDeviceUUID = inputData.getString("event_device_uuid")
            val thumbnailUrl = inputData.getString("thumbnail_url")
            // enqueueWork stores the location as a Long, and it is narrowed back with toInt where
            // it is used; the default 0 means there is no location, and acknowledgeEvent then
            // skips the call.
            val eventLocationId = inputData.getLong("event_location_id", 0)
            val alertID = inputData.getInt("alert_id", 0)

            // This runs before any getString below, so the action labels and layouts resolve in
            // the customer's language.
            applyLocale()

        if(alertID != 0) {
            acknowledgeEvent(eventLocationId.toInt(),alertID)
        }

            // When offline, the worker still reports success, so WorkManager does not retry and no
            // notification is posted for this event.
            if (!ConnectionChecker.isConnected()) {
                return Result.success()
            }

            // The loader's memory cache is released right after this load. The thumbnail is then
            // used only inside this apply block.
            ImageLoader.getInstance().apply {
                // loadImageSync blocks the worker's background thread until the download finishes,
                // so doWork waits for the image before building any views.
                val thumbnail = loadImageSync(thumbnailUrl)
                clearMemoryCache()


            val statusIntent = Intent(applicationContext, LaunchActivity::class.java).apply {
                putExtra("entryId", entryId)
                putExtra("alertId", alertID)
                putExtra("from_notification", true)
            }

            // The back stack is built from MainActivity's declared parent chain followed by
            // statusIntent, so pressing back from the opened screen follows that chain.
            val pendingIntent = TaskStackBuilder.create(applicationContext).run {
                addParentStack(MainActivity::class.java)
                addNextIntent(statusIntent)
                // A random request code makes each PendingIntent distinct, so FLAG_UPDATE_CURRENT
                // does not overwrite the extras held by an earlier notification's intent.
                getPendingIntent(Random().nextInt(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }

            val remoteView = buildRemoteViews(applicationContext, R.layout.small_notification,
                    eventDeviceName, title, thumbnail)


            val watchLiveIntent = Intent(applicationContext, LaunchActivity::class.java).apply {
                action = "watchlive"
                putExtra("device_uuid", eventDeviceUUID)
                // The location is passed as a resource URI built from the path prefix and the
                // narrowed id, not as the raw number.
                putExtra("location_id", AppUtils.buildResourceUri("/v1/locations/", eventLocationId.toInt()))
                putExtra("entryId", entryId)
            }
            val watchLivePending = PendingIntent.getActivity(applicationContext, Random().nextInt(),
                watchLiveIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)


            // On Android 8 and later, the notification is shown only if a channel with this id has
            // been created.
            val builder = NotificationCompat.Builder(applicationContext, "canary_notification_channel")
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.notification_logo)


            // Both action buttons are added only on API 24 and later; on older versions, tapping
            // the notification body through the content intent is the only way in.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val viewAction = NotificationCompat.Action(Random().nextInt(),
                        applicationContext.getString(R.string.notification_view), pendingIntent)
                builder.addAction(viewAction)

                val watchLiveAction = NotificationCompat.Action(
                    Random().nextInt(),
                    applicationContext.getString(R.string.watch_live),
                    watchLivePending
                )
                builder.addAction(watchLiveAction)
            }

            // The expanded layout gets the same name, title and bitmap as the collapsed one, so
            // both views show the same event.
            val bigContentView = buildRemoteViews(applicationContext, R.layout.big_notification,
                    eventDeviceName, title, thumbnail)


            // DecoratedCustomViewStyle wraps the custom views in the system header and action row.
            builder.setCustomContentView(remoteView)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setCustomBigContentView(bigContentView)
                    .setContentIntent(pendingIntent)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())

            val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The id comes from entryId.hashCode(), so a second notification for the same entry
            // replaces the first; a null entryId hashes to 0.
            manager.notify(entryId.hashCode(), builder.build())

            acknowledgeEvent(eventLocationId.toInt(),alertID)
        }
            // Success is returned without waiting for the API calls, because they finish later in
            // callbacks.
            return Result.success()
    }

    /**
     * Skips the call when either id is 0. The request is asynchronous, so the worker does not wait
     * for it, and an exception thrown while issuing it is swallowed.
     */
    private fun acknowledgeEvent(locationNumber: Int, alertId: Int) {

        if (locationNumber != 0 && alertId != 0) {
            try {
                MonitoringApi.acknowledgeReceived(locationNumber, alertId, object : Callback<Void> {
                    override fun success(t: Void?, response: Response) {
                        println("success : received notification")
                        // The alert is fetched only after the server has confirmed receipt.
                        fetchAlert(locationNumber, alertId)
                    }

                    override fun failure(error: RetrofitError) {
                        println("failure : received notification")
                    }

                });
            } catch (exception: Exception) {

            }
        }
    }

    /**
     * Uses the same zero guard as acknowledgeEvent; a non-null AlarmEvent response is saved
     * against the location number.
     */
    private fun fetchAlert(locationNumber: Int, alertId: Int) {

        if (locationNumber != 0 && alertId != 0) {
            try {
                MonitoringApi.fetchAlert(locationNumber, alertId, object : Callback<AlarmEvent> {
                    override fun success(t: AlarmEvent?, response: Response) {
                        println("Got : alert")
                        // A null body is ignored, so nothing is written to the database.
                        t?.let {
                            ProMonitoringDatabaseService.insertProMonitoringStatus(applicationContext,locationNumber,t)
                        }
                    }

                    override fun failure(error: RetrofitError) {
                        println("failure : alert")
                    }

                });

            } catch (exception: Exception) {

            }
        }
    }


    private fun buildRemoteViews(context: Context, layoutId: Int, deviceName: String?,
                                 title:String?, thumbnail: Bitmap?):RemoteViews {
        val contentView = RemoteViews(context.packageName, layoutId)
        // Masking uiMode with UI_MODE_NIGHT_MASK leaves only the night bits; for example
        // UI_MODE_NIGHT_YES gives white text, while NO and UNDEFINED both give the blue.
        when(context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                contentView.setTextColor(R.id.deviceName, ContextCompat.getColor(context, R.color.auvergne_blue))
                contentView.setTextColor(R.id.title, ContextCompat.getColor(context, R.color.auvergne_blue))
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                contentView.setTextColor(R.id.deviceName, ContextCompat.getColor(context, R.color.white))
                contentView.setTextColor(R.id.title, ContextCompat.getColor(context, R.color.white))
            }
        }

        contentView.setTextViewText(R.id.deviceName, deviceName)
        contentView.setTextViewText(R.id.title, title)
        contentView.setImageViewBitmap(R.id.thumbnail, thumbnail)
        return contentView
    }

    constructor(appContext: Context, workerParams: WorkerParameters) : super(appContext, workerParams)

    companion object {

        // JvmStatic lets Java callers invoke APINotificationWorker.enqueueWork directly on the
        // class.
        @JvmStatic
        fun enqueueWork(context: Context, entryID: String, title: String?,deviceName:String?,deviceUUID:String?,thumbnailUrl:String?,locationId:Int,alertId:Int) {
            // Each call enqueues a separate request; repeated calls for the same entry are not
            // merged.
            var workerManager = OneTimeWorkRequest.Builder(APINotificationWorker::class.java)

            val data = Data.Builder()
                    .putString("entry_id", entryID)
                    .putString("title", title)
                    .putString("event_device_name", deviceName)
                    .putString("event_device_uuid", deviceUUID)
                    .putString("thumbnail_url", thumbnailUrl)
                    .putLong("event_location_id", locationId.toLong())
                    .putInt("alert_id",alertId)

            // The CONNECTED constraint delays the run until a network is available, and doWork
            // checks connectivity again because the connection can drop in between.
            val serverConstraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            workerManager.setConstraints(serverConstraints)
            workerManager.setInputData(data.build())
            val work = workerManager.build()
            WorkManager.getInstance(context).enqueue(work)
        }
    }

    /**
     * Uses the current customer's languagePreference, or the device language when there is no
     * customer. The shared application Resources are updated, so the change applies across the
     * whole process, not just this worker.
     */
    private fun applyLocale() {
        val currentCustomer = CustomerDatabaseService.findCurrentCustomer()
        val res: Resources = applicationContext.resources
        // Change locale settings in the app.
        val dm = res.displayMetrics
        val conf: Configuration = res.configuration
        conf.setLocale(Locale(currentCustomer?.languagePreference ?: Locale.getDefault().language))
        applicationContext.resources.updateConfiguration(conf, dm)
    }
}
