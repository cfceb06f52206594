/*
 * Inspects failed Retrofit calls, reacts to two cases and then lets the error propagate unchanged.
 * An SSL handshake failure posts an SslErrorEvent. A 401 response, unless ConnectionChecker says
 * to ignore it, resets the location prompt preferences, reinitialises the app scope and stops
 * sync. In the foreground it then posts an UnauthorizedEvent; in the background it shows a
 * notification that opens the setup activity.
 */
package app.network;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import io.presage.R;

import is.torratia.canary.base.BaseApplication;
import is.torratia.canary.ui.SetupFragmentStackActivity;

import javax.net.ssl.SSLHandshakeException;

import services.database.AppScope;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

import sync.TaskScheduler;

import netevents.SslErrorEvent;
import netevents.UnauthorizedEvent;

import app.dialogs.AppForegroundState;
import app.dialogs.EventBus;
import app.dialogs.LocationPromptPrefs;
import network.ConnectionChecker;

/**
 * Retrofit error handler
 */
public class RetrofitErrorHandler implements ErrorHandler {
    @Override
    public Throwable handleError(RetrofitError cause) {

        // handleFailure is called only for its side effects, and the original error is returned so
        // the caller still receives it.
        handleFailure(cause);


        return cause;
    }

    public static void handleFailure(RetrofitError cause) {
        Response resp = cause.getResponse();

        // The SSL check runs first and returns, so a handshake failure never reaches the 401
        // handling, even when a response is present.
        if (cause.getCause() instanceof SSLHandshakeException) {
            EventBus.post(new SslErrorEvent());
            return;
        }

        if (resp != null && resp.getStatus() == 401) {

            if (ConnectionChecker.shouldIgnoreUnauthorized()){
                return;
            }

           Context context = BaseApplication.getContext();
           LocationPromptPrefs.reset();
           AppScope.Companion.initialize(context);

            TaskScheduler.stopSync();

            // The foreground case returns before any notification is built, so the user gets
            // either the posted event or the notification, not both.
            if (!AppForegroundState.isInBackground()){
                EventBus.post(new UnauthorizedEvent());
                return;
            }

            String msg = context.getString(R.string.unauthorized_error);

            // Build the notification
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(context.getString(R.string.app_name));
            style.bigText(msg);

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(BaseApplication.getContext())
                            .setSmallIcon(R.drawable.notification_logo)
                            .setStyle(style)
                            .setContentText(msg)
                            .setAutoCancel(true);

            // Pending intent
            Intent intent = new Intent(context, SetupFragmentStackActivity.class);
            // The task is cleared and the back stack is rebuilt from the setup activity's parents,
            // so tapping the notification starts a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(SetupFragmentStackActivity.class);

            stackBuilder.addNextIntent(intent);
            builder.setContentIntent(stackBuilder.getPendingIntent(0, 0x44000000));

            // Notify
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id means a repeated 401 replaces the earlier notification instead of adding
            // a second one.
            notificationManager.notify(3429189, builder.build());
        }
    }
}
