/*
 * Turns each incoming Firebase data message into a system notification plus in-app side effects.
 * onMessageReceived reads the payload map and posts a NotificationEvent to the EventBus for
 * recognised event types. It then logs an analytics event and builds a notification whose tap
 * target depends on which of the type checks matches. Motion events also pass their entry, device
 * and thumbnail data to APINotificationWorker after the notification is shown.
 */
package is.torratia.canary.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.analytics.Analytics;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import is.torratia.canary.R;
import is.torratia.canary.services.jobs.APINotificationWorker;
import is.torratia.canary.ui.LaunchActivity;
import is.torratia.canary.ui.MainActivity;
import is.torratia.canary.ui.WatchLiveActivity;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import events.NotificationEvent;

import app.dialogs.AppLog;
import app.dialogs.EventBus;
import app.dialogs.AppForegroundState;

public class FCMPushNotificationService extends FirebaseMessagingService {

    /**
     * Exact, case-sensitive match that selects the live-view branch further down.
     */
    private boolean isNveMotionDetected(String eventType) {
        if (eventType == null) {
            return false;
        }
        return eventType.equals("nve_motion_detected");
    }

    /**
     * Allow-list of event types the in-app listeners are told about; null or any other string,
     * including a differently cased one, returns false.
     */
    public static boolean isSupportedEventType(String eventType) {
        if (eventType == null) {
            return false;
        }

        switch (eventType) {
            case "entry_exported":
            case "entry_exported_share":
            case "power_source_on":
            case "nve_motion_detected":
            case "motion_start":
            case "motion_stop":
            case "battery_critical_low":
            case "battery_low":
            case "battery_full":
            case "power_source_off":
            case "temperature_low":
            case "temperature_high":
            case "humidity_low":
            case "humidity_high":
            case "connect":
            case "disconnect":
                return true;
        }

        return false;
    }

    /**
     * Event types whose notification opens a specific entry; this check runs first in the branch
     * chain below.
     */
    private boolean isEntryEvent(String eventType) {
        if (eventType == null) {
            return false;
        }

        switch (eventType) {
            case "entry_exported":
            case "entry_exported_share":
            case "motion_start":
            case "motion_stop":
                return true;
        }

        return false;
    }

    private boolean isHomeHealthEvent(String eventType) {
        if (TextUtils.isEmpty(eventType)) {
            return false;
        }
        switch (eventType) {
            case "temperature_low":
            case "temperature_high":
            case "humidity_low":
            case "humidity_high":
                return true;
        }

        return false;
    }

    private boolean isDisconnectEvent(String eventType) {
        if (eventType == null) {
            return false;
        }

        return eventType.equals("disconnect");
    }

    /**
     * Start and stop both count, so both share the per-entry notification id and the worker
     * hand-off below.
     */
    public static boolean isMotionEvent(String eventType) {
        if (eventType == null) {
            return false;
        }

        return (eventType.equals("motion_start")
                || eventType.equals("motion_stop"));
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        AppLog.logInfo("FCMPushNotificationService", "onMessageReceived");

        Map<String, String> data = message.getData();

        // A missing or empty message becomes "" so the builder and NotificationEvent never receive
        // null.
        String messageBody = data.get("message");

        if (TextUtils.isEmpty(messageBody)) {
            messageBody = "";
        }

        String entryId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // falls back to a random id when the push carries no entry id
            entryId = data.getOrDefault("entry_id", UUID.randomUUID().toString());
        } else {
            // Below API 24 getOrDefault is unavailable, so entryId stays null when the key is
            // absent; the null checks further down guard that case.
            entryId = data.get("entry_id");
        }

        String eventType = data.get("event_type");
        int videoExportDuration = 0;
        int videoExportSize = 0;
        // Absent keys leave 0, but a non-numeric value makes Integer.parseInt throw
        // NumberFormatException, ending this call before any event or notification.
        if (data.containsKey("video_export_duration")) {
            videoExportDuration = Integer.parseInt(data.get("video_export_duration"));
        }
        if (data.containsKey("video_export_size")) {
            videoExportSize = Integer.parseInt(data.get("video_export_size"));
        }

        int locationId;
        String deviceName;

        String deviceUUID = data.get("event_device_uuid");
        // Same rule as the export fields: absent gives 0, non-numeric throws.
        int alertId = data.containsKey("alert_id") ? Integer.parseInt(data.get("alert_id")) : 0;

        // Unsupported types still get a notification; only the bus post is skipped for them.
        if (isSupportedEventType(eventType)) {
            EventBus.post(new NotificationEvent(entryId, messageBody, eventType, videoExportDuration, videoExportSize, alertId));
        }

        Analytics.trackEvent("push_notification", "received", AppForegroundState.isAppInBackground() ?
                "background" : "in_app", deviceUUID, 0, entryId);

        // The device name is used only when a device uuid is present; otherwise the title is empty
        // even if a name was sent.
        if (!TextUtils.isEmpty(deviceUUID)) {
            deviceName = data.get("event_device_name");
            deviceName = (TextUtils.isEmpty(deviceName)) ? "" : deviceName;
        } else {
            deviceName = "";
        }

        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(getBaseContext(), "canary_notification_channel")
                .setStyle(new NotificationCompat.BigTextStyle())
                .setContentTitle(messageBody)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_canary_logo_notification);
        // This replaces the title set above, so the title shows the device name and the text shows
        // the message.
        builder.setContentTitle(deviceName);
        builder.setContentText(messageBody);
        // Only the exact value canary.wav selects the bundled sound resource; anything else,
        // including absence, uses the system default notification sound.
        if ("canary.wav".equals(data.get("notification_sound"))) {
            Uri soundUri = Uri.parse("android.resource://" + getBaseContext().getPackageName() + "/" + R.raw.canary);
            builder.setSound(soundUri);
        } else {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(soundUri);
        }
        // Every branch uses a random request code so each notification keeps its own
        // PendingIntent; with a fixed code, FLAG_UPDATE_CURRENT would overwrite the extras of
        // earlier notifications that are still showing.
        PendingIntent notifIntent;
        // The categories are disjoint string sets; a type in none of them, including null, falls
        // through to the plain LaunchActivity intent.
        if (isEntryEvent(eventType)) {
            Intent myIntent = new Intent(getApplicationContext(), LaunchActivity.class);
            if (eventType.equalsIgnoreCase("entry_exported")) {
                myIntent.putExtra("OPEN_MENU", true);
            }

            if (eventType.equalsIgnoreCase("entry_exported_share")) {
                myIntent.putExtra("SHOW_SHARE_OVERLAY", true);
            }

            myIntent.setAction("entry");
            myIntent.putExtra("entryId", entryId);
            myIntent.putExtra("alertId", alertId);
            myIntent.putExtra("from_notification", true);
            // The entry intent goes on top of the parent chain declared for MainActivity, and the
            // whole stack is wrapped in one PendingIntent.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(getBaseContext());
            taskStackBuilder.addParentStack(MainActivity.class);
            taskStackBuilder.addNextIntent(myIntent);
            notifIntent = taskStackBuilder.getPendingIntent(new Random().nextInt(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (isHomeHealthEvent(eventType)) {
            Intent myIntent = new Intent(getBaseContext(), LaunchActivity.class);
            myIntent.setAction("homehealth");
            myIntent.putExtra("event_device_uuid", deviceUUID);
            notifIntent = PendingIntent.getActivity(getBaseContext(), new Random().nextInt
                    (), myIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (isDisconnectEvent(eventType)) {
            Intent myIntent = new Intent(getBaseContext(), LaunchActivity.class);
            myIntent.setAction("disconnect");
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notifIntent = PendingIntent.getActivity(getBaseContext(), new Random().nextInt(), myIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (isNveMotionDetected(eventType)) {
            Intent myIntent = new Intent(getBaseContext(), WatchLiveActivity.class);
            myIntent.putExtra("device_uuid", deviceUUID);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notifIntent = PendingIntent.getActivity(getBaseContext(), new Random().nextInt(), myIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent myIntent = new Intent(getBaseContext(), LaunchActivity.class);
            notifIntent = PendingIntent.getActivity(getBaseContext(), new Random().nextInt(), myIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        }

        builder.setContentIntent(notifIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // Motion events use entryId.hashCode() as the id, so a motion_stop for the same entry
            // replaces the motion_start notification instead of adding a second one; all other
            // events get a random id and stack separately.
            if (isMotionEvent(eventType) && entryId != null) {
                mNotificationManager.notify(entryId.hashCode(), builder.build());
            } else {
                mNotificationManager.notify(new Random().nextInt(), builder.build());
            }

            // The location id defaults to 0 when absent; a non-numeric value throws after the
            // notification has already been shown.
            String thumbnailUrl = data.get("thumbnail_url");
            String locationIdStr = data.get("event_location_id");
            locationId = (locationIdStr != null) ? Integer.parseInt(locationIdStr) : 0;

            // The worker hand-off needs both an entry id and a thumbnail URL; without either, only
            // the notification remains.
            if (entryId == null) {
                return;
            }
            if (thumbnailUrl == null) {
                return;
            }
            // Only motion start and stop events are enqueued.
            if (isMotionEvent(eventType)) {
                APINotificationWorker.enqueueWork(getApplicationContext(),
                        entryId, messageBody, deviceName, deviceUUID, thumbnailUrl, locationId, alertId);
            }
        }
    }
}
