/*
 * Runs under the application the manifest names, since there is no @Config override, and checks
 * what it sets up when it starts. The tests cover the image loader and notification channel, the
 * permissions the manifest declares, the text of the settings prompt for a permission with no
 * group, and where LaunchActivity sends a stored user. Each test reads the Robolectric application
 * fresh and shares nothing with the others.
 */
package is.torratia.canary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import api.model.UserProfile;
import api.model.UserSession;

import app.dialogs.DialogFactory;
import app.dialogs.LocationPromptPrefs;
import app.belvedere.PermissionChecker;

import com.nostra13.universalimageloader.core.ImageLoader;

import is.torratia.canary.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import services.database.CustomerDatabaseService;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void theApplicationStartsItsServices() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's CanaryApplication has already run onCreate before the test, so its side
        // effects are in place.
        assertTrue(app instanceof CanaryApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for a channel that was never created.
        assertNotNull(notifications.getNotificationChannel("canary_notification_channel"));
    }

    @Test
    public void theManifestDeclaresThePermissionsTheCodeAsksFor() {
        // A phone refuses a request for a permission that the manifest does not declare.
        Context app = RuntimeEnvironment.getApplication();
        for (String permission : new String[]{"BLUETOOTH_SCAN", "BLUETOOTH_CONNECT", "RECORD_AUDIO", "CAMERA",
                "WRITE_EXTERNAL_STORAGE", "READ_CONTACTS", "WRITE_CONTACTS", "READ_PHONE_STATE"}) {
            // Each short name gets the "android.permission." prefix before the check.
            assertTrue(permission, PermissionChecker.isPermissionDeclared(app, "android.permission." + permission));
        }
    }

    @Test
    public void aPermissionWithoutAGroupIsNamedByItsOwnLabelInTheSettingsPrompt() {
        Context app = RuntimeEnvironment.getApplication();
        // The permission is registered with a label and no group, so the prompt must fall back on
        // the label. From the label "Camera" the expected text is "Allow access to your camera in
        // Settings.".
        PermissionInfo camera = new PermissionInfo();
        camera.name = "android.permission.CAMERA";
        camera.nonLocalizedLabel = "Camera";
        shadowOf(app.getPackageManager()).addPermissionInfo(camera);
        AlertDialog prompt = DialogFactory.showPermissionDialog(app, camera.name);
        assertEquals("Allow access to your camera in Settings.",
                ((TextView) prompt.findViewById(R.id.title_text_4)).getText().toString());
    }

    @Test
    public void aSignedInUserIsRoutedByTheNotificationsAction() {
        Context app = RuntimeEnvironment.getApplication();
        // The user is stored in the preferences and customer database, and then the in-memory
        // session is cleared, so only the stored record remains for LaunchActivity to find.
        UserProfile user = new UserProfile();
        user.userId = 7;
        user.email = "demo@canary.test";
        user.firstName = "Demo";
        user.lastName = "User";
        user.phone = "5550100";
        user.username = "demo";
        user.languagePreference = "en";
        LocationPromptPrefs.saveEmail(user.email);
        CustomerDatabaseService.saveCustomer(app, user);
        UserSession.clear();

        // The "watchlive" action must route to WatchLiveActivity, carrying the device_uuid extra
        // through unchanged.
        Intent watchLive = new Intent(app, LaunchActivity.class).setAction("watchlive").putExtra("device_uuid", "abc");
        // create() only: LaunchActivity finishes in onCreate, after which Android runs no onStart or
        // onResume (setup() would).
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, watchLive).create().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("is.torratia.canary.ui.WatchLiveActivity", next.getComponent().getClassName());
        assertEquals("abc", next.getStringExtra("device_uuid"));

        // With no action, the activity opens MainActivity and finishes itself.
        LaunchActivity plain = Robolectric.buildActivity(LaunchActivity.class).create().get();
        assertEquals("is.torratia.canary.ui.MainActivity", shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
        assertTrue(plain.isFinishing());
    }
}
