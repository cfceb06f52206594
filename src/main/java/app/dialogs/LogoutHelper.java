/*
 * Signs the user out, optionally first sending the device's push token to the server.
 * confirmLogOut asks the user in an Activity; logOut then shows a progress dialog, fetches the
 * Firebase messaging token and passes it to DeviceTokenApi. Success, a 404 or 401 reply, or a
 * failed token fetch each lead to performLogout, while other server errors show a message and
 * leave the session intact. performLogout clears session, geofence, sync and image-cache state,
 * then restarts at the set-up screen in a fresh task.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;
import com.safedk.android.utils.Logger;

import api.model.UserSession;

import app.analytics.Analytics;
import app.api.DeviceTokenApi;

import is.torratia.canary.R;
import is.torratia.canary.util.AppUtils;

import org.json.JSONException;

import com.nostra13.universalimageloader.core.ImageLoader;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import sync.TaskScheduler;

import services.database.AppScope;
import geofence.GeofenceManager;
import is.torratia.canary.ui.SetupFragmentStackActivity;

public class LogoutHelper {

  public static void logOutNow(Context context) {
    performLogout(context);
  }

  public static void logOutWithoutDialog(final Context context) {
    logOut(context, false);
  }

  public static void logOut(final Context context, boolean confirm) {
    if (confirm) {
      // The progress dialog stays up until the token fetch fails or the server call returns.
      final AlertDialog dialog = DialogFactory.showSizedMessageDialog(context, context.getString(R.string.dialog_logging_out));
      dialog.show();

      FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> unregisterDevice(context, dialog, token))
          .addOnFailureListener(e -> {
            dialog.dismiss();
            logOutNow(context);
          });
    } else {
      performLogout(context);
    }
  }

  private static void performLogout(Context context){
    // Session and geofence clearing run between prepareLogout and finishLogout.
    LinearContainerBindingBase.prepareLogout();
    UserSession.clear();
    GeofenceManager.INSTANCE.clear(context.getApplicationContext());
    LinearContainerBindingBase.finishLogout();
    TaskScheduler.stopSync();
    TemperatureHelper.setLastLocationId(-1);
    // Clear cached data
    ImageLoader.getInstance().clearMemoryCache();
    ImageLoader.getInstance().clearDiskCache();

    // Launching SetupFragmentStackActivity as a new task
    Intent i = new Intent(context, SetupFragmentStackActivity.class);
    // Clearing the task removes the signed-in screens from the back stack so Back cannot return to
    // them; NEW_TASK lets a non-Activity context start the screen.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivitySafely(context,i);
    // A transition can be overridden only when the caller is an Activity.
    if (context instanceof Activity) {
      ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out_delay);
    }

    // AppScope is initialized again last, after all the state above has been cleared.
    AppScope.Companion.initialize(context);
  }

  private static void unregisterDevice(final Context context, final AlertDialog dialog, String token) {
      DeviceTokenApi.registerDeviceTokenAsync(token, new Callback<Void>() {

        @Override
        public void failure(RetrofitError error) {
          // The dialog closes on every failure, before the status is examined.
          dialog.dismiss();
          Response response = error.getResponse();
          if (response != null && (response.getStatus() == 404 || response.getStatus() == 401)) {
            // If we receive a 404 or 401 treat it like there was nothing that needed to be unregistered.
            logOutNow(context);
          } else {
            // Other failures keep the user signed in, and the message dialog appears only for an
            // Activity context.
            try {
              if (context instanceof Activity)
                DialogFactory.showHeaderOnlyDialog(context, AppUtils.getErrorMessageFromRetrofit(error));
            } catch (JSONException e) {
              // If we can't deserialize a notice then we just won't add one at all.
            }
          }
        }

        @Override
        public void success(Void anInt, Response response) {
          // Local logout runs before the dialog closes, and analytics are reset before the log_out
          // event is recorded.
          logOutNow(context);
          dialog.dismiss();
          Analytics.reset();
          Analytics.logEvent("authentication", "log_out");
        }
      });
  }

  private static void onLogOutConfirmed( final Context context, View v) {
    logOut(context, true);
  }

  public static void confirmLogOut(final Context context) {
    // Without an Activity there is no confirmation, and logout goes straight to the server step.
    if (context instanceof Activity) {
      DialogFactory.showSimpleDialog(context, v -> onLogOutConfirmed(context, v), null,
          context.getString(R.string.dialog_logging_out),
          context.getString(R.string.dialog_content_log_out),
          context.getString(R.string.log_out),
          context.getString(R.string.dialog_cancel));
    } else {
      logOut(context, true);
    }
  }

  public static void logOutWithPushCleanup(final Context context) {
    logOut(context, true);
  }

  public static void startActivitySafely(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    // run the block only if the intent exists
    if (intent == null) {
      // A null intent is ignored instead of being passed to startActivity.
      return;
    }
    context.startActivity(intent);
  }

}
