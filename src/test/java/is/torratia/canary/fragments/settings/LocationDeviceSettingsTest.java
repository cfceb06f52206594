/*
 * Drives the location, device, notification and services settings of SettingsFragmentStackActivity
 * under Robolectric against a StubApiServer, and checks that each change reaches the server's JSON
 * or the phone's databases. setUp signs in through AccountApi, then stores the customer, the
 * server's first location and its first camera, so every screen opened afterwards finds data to
 * show. Tests open the activity through open(), either by an intent action or by pushing a
 * fragment, and act on views with taps and clicks. They then poll with idle(), a short sleep plus
 * a drain of the main looper, until the server or the local store shows the expected value. The
 * server, app and user fields are set anew before each test, and tearDown undoes what tests leave
 * in process-wide state.
 */
package is.torratia.canary.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import account.SignInRequest;
import api.AccountApi;
import api.model.UserProfile;
import api.model.UserSession;
import app.api.DeviceApi;
import app.api.LocationApi;
import app.api.model.LocationModel;
import app.api.models.Device;
import app.databinding.AboutDeviceBinding;
import app.databinding.BatteryCardBinding;
import app.databinding.ButtonEditBinding;
import app.databinding.EditFormBinding4;
import app.databinding.ManageServiceSettingsFragmentBinding;
import app.dialogs.LocationPromptPrefs;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import is.torratia.canary.R;
import is.torratia.canary.fragments.HeaderBaseFragment;
import is.torratia.canary.fragments.login.forgotpassword.ForgotPasswordFragment;
import is.torratia.canary.fragments.promonitoring.ProEmergencyContactsFragment;
import is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceFragment;
import is.torratia.canary.fragments.settings.devicename.DeviceNamingFragment;
import is.torratia.canary.fragments.settings.editlocation.EditLocationFragment;
import is.torratia.canary.fragments.settings.geofence.GeofenceFragment;
import is.torratia.canary.fragments.settings.geofencesize.GeofenceSizeFragment;
import is.torratia.canary.fragments.settings.manageservices.ManageServicesFragment;
import is.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreFragment;
import is.torratia.canary.fragments.setup.premium_contract.LinkPremiumServiceSuccessFragment;
import is.torratia.canary.fragments.setup.GetCanaryWifiNetworksFragment;
import is.torratia.canary.fragments.setup.SetupStackTest;
import is.torratia.canary.services.intent.APIIntentServiceSettingsInfo;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.EditTextWithLabel;
import services.database.CustomerDatabaseService;
import services.database.DeviceDatabase;
import services.database.LocationDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The location, device and services settings in SettingsFragmentStackActivity, signed in to the
 * stand-in server; each screen is reached from the one that opens it in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationDeviceSettingsTest {
    /**
     * Given as the camera's uuid in the device-settings, connectivity and retry intents, and built
     * into the device URI of the battery readings stored on the phone.
     */
    private static final String DEVICE_UUID = "6b1c7f2e-0000-4000-8000-000000000001";
    /**
     * Started fresh in setUp and stopped in tearDown; tests read its request log and its stored
     * JSON lists to see what the app sent.
     */
    private StubApiServer server;
    private Application app;
    /**
     * Filled only by the sign-in callback, so it stays null until the main looper has run that
     * callback.
     */
    private UserProfile user;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test builds its own server, so edits that one test makes to the server's lists do
        // not reach the next test.
        server = StubServerSetUp.serve(app);
        SignInRequest request = new SignInRequest();
        request.email = StubApiServer.DEMO_EMAIL;
        request.password = StubApiServer.DEMO_PASSWORD;
        // The callback runs only once the main looper is idled. An empty failure branch means a
        // failed sign-in shows up as user staying null, which the assertion below then reports.
        AccountApi.signIn(request, new Callback<UserProfile>() {
            @Override
            public void success(UserProfile profile, Response response) {
                user = profile;
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
        // Up to 1000 passes of idle(), each sleeping 5 ms first, so the wait is at least about 5
        // seconds before the assertion fails.
        for (int i = 0; i < 1000 && user == null; i++) idle();
        assertNotNull(user);
        // The forgot-password test later expects this same address to be prefilled in its field.
        LocationPromptPrefs.saveEmail(user.email);
        // The customer record is stored before any screen opens, since the settings screens are
        // built after setUp returns.
        CustomerDatabaseService.saveCustomer(app, user);
        // The server's first location is turned into a LocationModel and saved. The tests then
        // address it as id 1 through LocationDao.findById and each newInstance(1).
        LocationDao.save(app, new Gson().fromJson(server.list("/v1/locations").get(0), LocationModel.class));
        // The demo camera, activated and up to date, as the app has stored it.
        JsonObject device = server.list("/v1/devices").get(0);
        // Both flags are set on the JSON before it is converted to a Device, so the stored camera
        // carries them even if the server's copy does not.
        device.addProperty("device_activated", true);
        device.addProperty("ota_status", "current");
        // Only the phone's store gets this Device. Later tests that need other fields, such as
        // firmware or device type, save it again in the same way.
        DeviceDatabase.INSTANCE.saveDevice(app, new Gson().fromJson(device, Device.class));
    }

    @After
    public void tearDown() {
        // The Bluetooth test inserts this address at index 0. Removing it by value leaves the
        // shared list as it was, and does nothing when a test never added it.
        device.CanaryBleDevice.IN_RANGE.remove("C0:A1:2B:00:00:02");
        // The saved email and the session are cleared before the server stops, so no signed-in
        // state carries over into the next test's sign-in.
        LocationPromptPrefs.saveEmail(null);
        UserSession.clear();
        server.stop();
    }

    @Test(timeout = 60000)
    public void locationIsRenamedAtTheServer() {
        // locationSettings already asserts that the name row exists, so the tap below has a
        // target.
        SettingsFragmentStackActivity activity = locationSettings();
        // The name row (the binding's nameField) opens the address screen.
        SettingsScreensTest.tap(activity.findViewById(R.id.address_field));
        // The idle lets the fragment transaction commit, so top() returns the new screen and not
        // the location screen.
        idle();
        EditLocationFragment edit = (EditLocationFragment) top(activity);
        // The field that this screen saves as the name says so.
        assertEquals(app.getString(R.string.location_name_hint), ((EditTextWithLabel) edit.requireView().findViewById(R.id.pinField1)).getLabel().getText().toString());
        // The location is in the US, so its city is required: emptied, its label shows the error.
        EditTextWithLabel city = ((EditFormBinding4) DataBindingUtil.getBinding(edit.requireView())).cityField;
        // Emptying the US location's city is meant to turn the city label to the error colour
        // checked two steps below.
        city.getEditText().setText("");
        idle();
        // The label's current text colour is compared with the red_error colour resolved through
        // ContextCompat, so the check holds whatever theme the activity uses.
        assertEquals(androidx.core.content.ContextCompat.getColor(app, R.color.red_error), city.getLabel().getCurrentTextColor());
        // The city gets a value again before saving, so the form no longer has an empty required
        // field.
        city.getEditText().setText("New York");
        ((EditTextWithLabel) edit.requireView().findViewById(R.id.pinField1)).getEditText().setText("Cabin");
        idle();
        // The save button (the form's first view), which says so.
        assertEquals(app.getString(R.string.common_save), ((TextView) ((ViewGroup) edit.requireView()).getChildAt(0)).getText().toString());
        ((ViewGroup) edit.requireView()).getChildAt(0).performClick();
        // atServer returns null while the field is absent or JSON null, so the equals check stays
        // false and the loop keeps going for up to 2000 passes.
        for (int i = 0; i < 2000 && !"Cabin".equals(atServer("name")); i++) idle();
        assertEquals("Cabin", atServer("name"));
        // The screen saves once more as it leaves; that answer leaves the location screen in place.
        for (int i = 0; i < 2000 && server.requests().stream().filter(r -> r.startsWith("PATCH /v1/locations/1/")).count() < 2; i++) idle();
        // One more idle lets the answer to the second PATCH be handled before checking which
        // screen is on top.
        idle();
        // The rename is checked at the server above. This check only shows that answering the
        // leave-time save did not close the location screen.
        assertTrue(top(activity) instanceof LocationSettingsFragment);
    }

    @Test(timeout = 60000)
    public void locationSettingsHeadersHelpOpensItsGetHelp() {
        SettingsFragmentStackActivity activity = locationSettings();
        // SettingsScreensTest.tap is expected to settle the looper, since top() is read right
        // after it with no idle here.
        SettingsScreensTest.tap(activity.findViewById(R.id.header_help));
        assertTrue(top(activity) instanceof is.torratia.canary.fragments.setup.GetHelpFragment);
    }

    @Test(timeout = 60000)
    public void thePickedCountryShowsOnTheFormAndReachesTheServer() {
        SettingsFragmentStackActivity activity = locationSettings();
        SettingsScreensTest.tap(activity.findViewById(R.id.address_field));
        // The country row of the edit form opens a country list. pickFromList then picks by the
        // code "CA" while the form displays the name "Canada".
        SettingsScreensTest.tap(((EditFormBinding4) DataBindingUtil.getBinding(top(activity).requireView())).addressField);
        SetupStackTest.pickFromList(top(activity), "CA");
        idle();
        // Back on the form, its country row shows the pick; the form saves it as it closes.
        assertEquals("Canada", ((EditFormBinding4) DataBindingUtil.getBinding(top(activity).requireView())).addressField.getInputText());
        // Leaving the form is what saves it, so without this back press country_code would never
        // be sent and the loop below would run out.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Polls the server's first location until country_code equals the picked code, or until
        // 2000 passes have run.
        for (int i = 0; i < 2000 && !"CA".equals(atServer("country_code")); i++) idle();
        assertEquals("CA", atServer("country_code"));
    }

    @Test(timeout = 60000)
    public void theStatePickedFromTheListShowsOnTheFormAndReachesTheServer() {
        SettingsFragmentStackActivity activity = locationSettings();
        SettingsScreensTest.tap(activity.findViewById(R.id.address_field));
        // The US location's State opens the state list, which replaces the form.
        SettingsScreensTest.tap(((EditFormBinding4) DataBindingUtil.getBinding(top(activity).requireView())).stateField.getEditText());
        // The state is picked by its code. The form then shows that same code, unlike the country
        // row, which shows a name.
        SetupStackTest.pickFromList(top(activity), "OR");
        idle();
        assertEquals("OR", ((EditFormBinding4) DataBindingUtil.getBinding(top(activity).requireView())).stateField.getInputText());
        // As with the country, the state reaches the server only through the save made when the
        // form is closed.
        activity.getOnBackPressedDispatcher().onBackPressed();
        for (int i = 0; i < 2000 && !"OR".equals(atServer("state")); i++) idle();
        assertEquals("OR", atServer("state"));
    }

    @Test(timeout = 60000)
    public void geofenceSizeIsSavedAtTheServer() {
        SettingsFragmentStackActivity activity = locationSettings();
        // The geofence row (the binding's addressField), then its size row.
        SettingsScreensTest.tap(activity.findViewById(R.id.zip_field));
        // Confirms the zip_field row led to the geofence screen before the size row is tapped on
        // it.
        assertTrue(top(activity) instanceof GeofenceFragment);
        SettingsScreensTest.tap(activity.findViewById(R.id.email_field_2));
        GeofenceSizeFragment size = (GeofenceSizeFragment) top(activity);
        // Save stays off until a size is chosen (it would send no radius).
        assertFalse(size.requireView().findViewById(R.id.action_button_6).isEnabled());
        // This option is the one the assertions below expect to save as a radius of 450.
        SettingsScreensTest.tap(size.requireView().findViewById(R.id.container_third));
        SettingsScreensTest.tap(size.requireView().findViewById(R.id.action_button_6));
        // The server answers before the app stores the saved location: wait for both.
        for (int i = 0; i < 2000 && !("450".equals(atServer("geofence_radius")) && savedRadius() == 450); i++) idle();
        assertEquals("450", atServer("geofence_radius"));
        // findById is called here without a null check, since the loop above has already seen
        // location 1 stored with this radius.
        assertEquals(450, LocationDao.findById(1).getGeofenceRadius());
    }

    @Test(timeout = 60000)
    public void geofencePositionAndChangeWifiShowButtonsWithWords() {
        SettingsFragmentStackActivity activity = locationSettings();
        SettingsScreensTest.tap(activity.findViewById(R.id.zip_field));
        // On the geofence screen, name_field_2 is the row that opens the map for moving the
        // geofence position.
        SettingsScreensTest.tap(activity.findViewById(R.id.name_field_2));
        // Save sits under the map, off until the map is moved.
        TextView save = activity.findViewById(R.id.map_save);
        assertEquals(app.getString(R.string.save), save.getText().toString());
        assertFalse(save.isEnabled());
        // A positive height shows that Save was laid out. The pin's bottom at or above Save's top
        // shows that the button sits below the map's centre pin and does not cover it.
        assertTrue(save.getHeight() > 0 && activity.findViewById(R.id.map_center_pin).getBottom() <= save.getTop());
        // The camera's Change Wi-Fi row: the connection-type screen names both choices.
        activity = deviceSettings();
        // On the device screen, addressField is the Change Wi-Fi row, and it leads to the two
        // connection-type buttons.
        SettingsScreensTest.tap(((EditDeviceFragment) top(activity)).getBinding().addressField);
        assertEquals(app.getString(R.string.change_wifi_use_wifi), ((TextView) activity.findViewById(R.id.button2)).getText().toString());
        assertEquals(app.getString(R.string.change_wifi_use_ethernet), ((TextView) activity.findViewById(R.id.button)).getText().toString());
    }

    @Test(timeout = 60000)
    public void changeWifiSendsTheNetworkToTheCameraAndAddsNoDevice() {
        // Bluetooth LE support, the scan and connect permissions and an enabled adapter are all
        // set up before the screen opens, since the flow below scans for cameras.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Two cameras in range, another one found first; each advertises its serial number.
        device.CanaryBleDevice.IN_RANGE.add(0, "C0:A1:2B:00:00:02");
        // Each advertised name is a serial number. The one at index 1 matches the serial that the
        // removal test accepts for the demo camera, so the flow must pick it over the camera found
        // first.
        shadowOf(adapter.getRemoteDevice("C0:A1:2B:00:00:02")).setName("C100000002");
        shadowOf(adapter.getRemoteDevice(device.CanaryBleDevice.IN_RANGE.get(1))).setName("C100000001");
        SettingsFragmentStackActivity activity = deviceSettings();
        // Change Wi-Fi, then "Use Wi-Fi": the camera being changed lists its networks.
        SettingsScreensTest.tap(((EditDeviceFragment) top(activity)).getBinding().addressField);
        SettingsScreensTest.tap(activity.findViewById(R.id.button2));
        // Waits until the networks screen is on top and has listed three networks, which shows the
        // camera's network list has arrived.
        for (int i = 0; i < 2000 && !(top(activity) instanceof GetCanaryWifiNetworksFragment
                && ((GetCanaryWifiNetworksFragment) top(activity)).networks.size() == 3); i++) idle();
        // Advancing the looper clock by one second lets any delayed posts run before the list is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((GetCanaryWifiNetworksFragment) top(activity)).binding.listView.performItemClick(null, 0, 0);
        idle();
        // The camera joins the network; the settings close, and the account keeps its one device.
        ((EditTextWithLabel) top(activity).requireView().findViewById(R.id.do_not_disturb_switch)).getEditText().setText("correct horse");
        top(activity).requireView().findViewById(R.id.namespace_field).performClick();
        // The activity finishing is the sign that the change completed and the settings closed.
        for (int i = 0; i < 2000 && !activity.isFinishing(); i++) idle();
        assertTrue(activity.isFinishing());
        // The Bluetooth connection must be to the camera at index 1, the one being changed, not to
        // the camera found first.
        assertEquals(device.CanaryBleDevice.IN_RANGE.get(1), ble.BleManager.getConnection().getDevice());
        // The server still lists exactly one device, so changing Wi-Fi did not register a new
        // camera.
        assertEquals(1, server.list("/v1/devices").size());
    }

    @Test(timeout = 60000)
    public void deviceIsRenamedAtTheServer() {
        SettingsFragmentStackActivity activity = deviceSettings();
        EditDeviceFragment edit = (EditDeviceFragment) top(activity);
        // The about-device row opens the device library graph; its name row, the naming screen.
        edit.getBinding().usernameField.performClick();
        idle();
        Fragment about = navigated(activity);
        assertTrue(about instanceof AboutDeviceFragment);
        ((AboutDeviceBinding) ((HeaderBaseFragment<?>) about).getViewBinding()).secondInput.performClick();
        idle();
        DeviceNamingFragment naming = (DeviceNamingFragment) navigated(activity);
        RecyclerView names = naming.requireView().findViewById(R.id.list);
        // The first row takes a name of one's own: a touch on its field selects the row and the
        // words go into the field that has the focus.
        SettingsScreensTest.tap(names.getChildAt(0).findViewById(R.id.edit_text));
        ((EditText) names.findFocus()).setText("Garage");
        // primary_button submits the chosen name. The loop then polls the server's first device
        // until its name is Garage.
        naming.requireView().findViewById(R.id.primary_button).performClick();
        for (int i = 0; i < 2000 && !"Garage".equals(server.list("/v1/devices").get(0).get("name").getAsString()); i++) idle();
        assertEquals("Garage", server.list("/v1/devices").get(0).get("name").getAsString());
    }

    @Test(timeout = 60000)
    public void aboutDeviceClosesWithoutLeavingTheDimLayer() {
        SettingsFragmentStackActivity activity = deviceSettings();
        View dim = activity.findViewById(R.id.modal_background);
        // Two passes check that opening and closing the screen a second time also leaves the dim
        // layer clear, and not just the first time.
        for (int pass = 0; pass < 2; pass++) {
            ((EditDeviceFragment) top(activity)).getBinding().usernameField.performClick();
            idle();
            assertTrue(navigated(activity) instanceof AboutDeviceFragment);
            activity.getOnBackPressedDispatcher().onBackPressed();
            // Waits until the navigation host has been removed from the activity. The one-second
            // clock advance below then lets the closing animations finish.
            for (int i = 0; i < 2000 && activity.getSupportFragmentManager().findFragmentById(R.id.navHostContainer) != null; i++) idle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // The layer is gone, or drawn clear by its animation's end.
            android.view.animation.Transformation drawn = new android.view.animation.Transformation();
            // A fresh Transformation has alpha 1, so when the layer has no animation, only a
            // non-VISIBLE state passes the assertion. When an animation is present, its alpha at
            // the current time must have reached 0.
            if (dim.getAnimation() != null) dim.getAnimation().getTransformation(android.view.animation.AnimationUtils.currentAnimationTimeMillis(), drawn);
            assertTrue(dim.getVisibility() != View.VISIBLE || drawn.getAlpha() == 0f);
        }
    }

    @Test(timeout = 60000)
    public void removeDialogsForgotPasswordOpensWithTheSignedInEmail() {
        // Firmware that supports removal (older firmware offers an ownership transfer instead).
        // The remove row asks the owner for the serial; its close button, forgot password.
        SettingsFragmentStackActivity activity = removeRowTappedAt("5.7.0");
        // Waits up to 100 passes for a dialog that is showing. getLatestDialog may still return an
        // older dialog, so isShowing is checked too.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) idle();
        // The dialog's custom container holds the serial-entry view as its first child. Its
        // ButtonEditBinding gives access to the close button.
        ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(R.id.custom);
        ((ButtonEditBinding) DataBindingUtil.getBinding(custom.getChildAt(0))).closeButton.performClick();
        for (int i = 0; i < 100 && !(top(activity) instanceof ForgotPasswordFragment); i++) idle();
        ForgotPasswordFragment forgot = (ForgotPasswordFragment) top(activity);
        // The email field must hold the address saved in setUp, which is the one the sign-in
        // returned.
        assertEquals(user.email, forgot.getViewBinding().fieldView.getInputText());
    }

    @Test(timeout = 60000)
    public void aWrongSerialIsRefusedAndTheDevicesOwnRemovesIt() {
        // The returned activity is not needed, since this test checks only the dialogs and the
        // server's device JSON.
        removeRowTappedAt("5.7.0");
        JsonObject device = server.list("/v1/devices").get(0);
        ButtonEditBinding dialog = serialDialog();
        // On this dialog, the action button reads Cancel, while labelText is what submits the
        // serial.
        assertEquals(app.getString(R.string.cancel), dialog.actionButton.getText().toString());
        // A serial that differs from the camera's own, so the removal must be refused.
        dialog.inputField.setText("C999999999");
        SettingsScreensTest.tap(dialog.labelText);
        // Refused: the dialog comes again, saying the serial does not match.
        dialog = serialDialog();
        assertTrue(dialog.titleText.isShown());
        assertEquals(app.getString(R.string.remove_device_body_incorrect), dialog.titleText.getText().toString());
        // The server's device is still activated after the wrong serial, showing that no removal
        // request took effect.
        assertEquals("activated", device.get("activation_status").getAsString());
        dialog.inputField.setText("C100000001");
        SettingsScreensTest.tap(dialog.labelText);
        // Polls until the server marks the device deactivated, which is the result of removing it
        // with the right serial.
        for (int i = 0; i < 2000 && !"deactivated".equals(device.get("activation_status").getAsString()); i++) idle();
        assertEquals("deactivated", device.get("activation_status").getAsString());
    }

    @Test(timeout = 60000)
    public void anOwnershipTransferOpensSupportOnlyWhenTheOwnerAsks() {
        // Firmware before 1.3.0: the remove row offers an ownership transfer through support instead.
        SettingsFragmentStackActivity activity = removeRowTappedAt("1.2.0");
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // removeRowTappedAt has already drained the started activities, so a null here means the
        // dialog itself opened nothing before the owner chose support.
        assertNull(shadowOf(activity).getNextStartedActivity());
        java.util.ArrayList<View> support = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(support, app.getString(R.string.SUPPORT), View.FIND_VIEWS_WITH_TEXT);
        // Only Button views are kept, since other views in the dialog can contain the same SUPPORT
        // text.
        support.removeIf(v -> !(v instanceof android.widget.Button));
        support.get(0).performClick();
        // The support button opens a view intent, so the next started activity carries
        // ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * The first camera's settings at the given firmware, with its remove row (the binding's cancelButton) tapped; the
     * screens started before the tap are taken off the list of started activities.
     */
    private SettingsFragmentStackActivity removeRowTappedAt(String firmware) {
        // The firmware is set on the server's JSON and saved to the phone's store before the
        // screen opens, so the screen reads the new version when it is built.
        JsonObject device = server.list("/v1/devices").get(0);
        device.addProperty("application_version", firmware);
        DeviceDatabase.INSTANCE.saveDevice(app, new Gson().fromJson(device, Device.class));
        SettingsFragmentStackActivity activity = deviceSettings();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        ((EditDeviceFragment) top(activity)).getBinding().cancelButton.performClick();
        return activity;
    }

    /** The serial dialog, once one shows. */
    private static ButtonEditBinding serialDialog() {
        // The idle runs in the loop's update step, so the first check happens before any idling,
        // and up to 2000 checks follow.
        for (int i = 0; i < 2000; i++, idle()) {
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            // A missing or dismissed dialog counts as no container. The next showing dialog, such
            // as the one shown again after a refusal, is therefore the one returned.
            ViewGroup custom = shown == null || !shown.isShowing() ? null : shown.findViewById(R.id.custom);
            // Dialogs whose first custom child has some other binding are skipped, so only the
            // serial dialog ends the wait.
            if (custom != null && DataBindingUtil.getBinding(custom.getChildAt(0)) instanceof ButtonEditBinding) return DataBindingUtil.getBinding(custom.getChildAt(0));
        }
        throw new AssertionError("no serial dialog");
    }

    @Test(timeout = 60000)
    public void homeHealthNotificationsOpenFromDeviceSettings() {
        // The camera's settings are fetched and stored before the screen opens, so the home-health
        // row has data to show.
        storeSettings();
        SettingsFragmentStackActivity activity = deviceSettings();
        // The home-health row (the binding's stateField).
        ((EditDeviceFragment) top(activity)).getBinding().stateField.performClick();
        // Waits up to 100 passes for the home-health screen. Its header title then confirms the
        // right screen is on top.
        for (int i = 0; i < 100 && !(top(activity) instanceof HomeHealthNotificationSettingsFragment); i++) idle();
        assertTrue(top(activity) instanceof HomeHealthNotificationSettingsFragment);
        assertEquals(app.getString(R.string.home_health_notifications),
                ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
    }

    @Test(timeout = 60000)
    public void theStatusLightRowDimsTheLightAtTheServer() {
        storeSettings();
        SettingsFragmentStackActivity activity = deviceSettings();
        EditDeviceFragment edit = (EditDeviceFragment) top(activity);
        // The status light's row (the binding's cityField); its switch follows.
        SettingsScreensTest.tap(edit.getBinding().cityField);
        assertTrue(edit.getBinding().alertSwitch.isChecked());
        // Polls the server's first device-settings entry until its status_led_level reads low, or
        // until 2000 passes have run.
        for (int i = 0; i < 2000 && !"low".equals(server.list("/v1/devicesettings").get(0).get("status_led_level").getAsString()); i++) idle();
        assertEquals("low", server.list("/v1/devicesettings").get(0).get("status_led_level").getAsString());
    }

    @Test(timeout = 60000)
    public void aDeletedCameraStaysGoneAfterTheNextSync() {
        // A second camera, listed at the location at the server (as set-up's POST lists one), and stored.
        JsonObject kitchen = kitchen();
        // The camera is stored at the server under id 2 and added to the location's devices array,
        // so the server then lists both cameras.
        server.put("/v1/devices", 2, kitchen);
        server.list("/v1/locations").get(0).getAsJsonArray("devices").add(kitchen);
        DeviceDatabase.INSTANCE.saveDevice(app, new Gson().fromJson(kitchen, Device.class));
        // Its settings screen, opened from the device list's row.
        SettingsFragmentStackActivity activity = open("faq");
        // The second argument false is passed the same way whenever this class pushes a screen
        // directly.
        activity.pushFragment(ManageDevicesFragment.newInstance(1), false);
        idle();
        java.util.ArrayList<View> row = new java.util.ArrayList<>();
        top(activity).requireView().findViewsWithText(row, "Kitchen", View.FIND_VIEWS_WITH_TEXT);
        // Tapping the first view whose text is Kitchen opens that camera's settings screen.
        SettingsScreensTest.tap(row.get(0));
        // "Delete device" (the binding's saveButton), confirmed.
        ((EditDeviceFragment) top(activity)).getBinding().saveButton.performClick();
        idle();
        java.util.ArrayList<View> remove = new java.util.ArrayList<>();
        // The remove_device text locates the confirming button in the dialog's decor view, which
        // is then clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(remove, app.getString(R.string.remove_device), View.FIND_VIEWS_WITH_TEXT);
        remove.get(0).performClick();
        // The device list coming back to the top means the deletion finished and its screen
        // closed.
        for (int i = 0; i < 2000 && !(top(activity) instanceof ManageDevicesFragment); i++) idle();
        // Back on the list, which no longer shows it.
        row.clear();
        // The row list is cleared first, so the count below covers only views found on the list
        // shown again.
        top(activity).requireView().findViewsWithText(row, "Kitchen", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, row.size());
        // The next sync stores the cameras the server's location lists: Kitchen is not among them.
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        // Exactly one camera is left for location 1, and the next line checks it is the demo
        // camera, Living Room.
        assertEquals(1, DeviceDatabase.INSTANCE.getDevicesForLocation(app, 1).size());
        assertEquals("Living Room", DeviceDatabase.INSTANCE.getDevicesForLocation(app, 1).get(0).name);
    }

    @Test(timeout = 60000)
    public void theDeviceListFetchesItsCamerasSettingsSoTheStatusLightReachesTheServer() {
        // No settings stored for the camera yet, as right after its set-up.
        SettingsFragmentStackActivity list = open("faq");
        list.pushFragment(ManageDevicesFragment.newInstance(1), false);
        idle();
        // The settings fetch the list starts, run as Android runs a started service.
        Intent started;
        // Services started by other code are skipped until one targets
        // APIIntentServiceSettingsInfo. Reaching null means no such service was started, and the
        // assertion then fails.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && (started.getComponent() == null || !APIIntentServiceSettingsInfo.class.getName().equals(started.getComponent().getClassName())));
        assertNotNull(started);
        // The captured intent is run with the service built by Robolectric, since Robolectric does
        // not run started services by itself.
        Robolectric.buildIntentService(APIIntentServiceSettingsInfo.class, started).create().startCommand(0, 1);
        // Waits until settings for device 1 are stored, so the device screen opened next sees
        // them.
        for (int i = 0; i < 2000 && DeviceDatabase.getDeviceSettings(1) == null; i++) idle();
        // A new activity is opened for the camera's settings after the list activity.
        EditDeviceFragment edit = (EditDeviceFragment) top(deviceSettings());
        SettingsScreensTest.tap(edit.getBinding().cityField);
        for (int i = 0; i < 2000 && !"low".equals(server.list("/v1/devicesettings").get(0).get("status_led_level").getAsString()); i++) idle();
        assertEquals("low", server.list("/v1/devicesettings").get(0).get("status_led_level").getAsString());
    }

    @Test(timeout = 60000)
    public void homeHealthOffForALoneCameraStaysOffWhenItsScreenIsLeft() {
        // The server holds it off.
        storeSettings();
        SettingsFragmentStackActivity activity = deviceSettings();
        ((EditDeviceFragment) top(activity)).getBinding().stateField.performClick();
        for (int i = 0; i < 100 && !(top(activity) instanceof HomeHealthNotificationSettingsFragment); i++) idle();
        assertFalse(((HomeHealthNotificationSettingsFragment) top(activity)).enableSwitch.isChecked());
        // The loop waits up to 400 passes for any device-settings PATCH. If none is sent, the flag
        // still has to read false.
        activity.onBackPressed();
        for (int i = 0; i < 400 && server.requests().stream().noneMatch(r -> r.startsWith("PATCH /v1/devicesettings/")); i++) idle();
        // flagAtServer treats an absent flag as false, so a flag the server never wrote also
        // counts as off.
        assertFalse(flagAtServer("send_homehealth_notifications"));
    }

    @Test(timeout = 60000)
    public void aPlugInCamerasConnectivityShowsNoBatteryAndAFlexsDoes() {
        // Each call to connectivity() builds a new activity, so the second check below reads the
        // device type as it is stored at that point.
        assertFalse(connectivity().findViewById(R.id.rightIndicatorIcon).isShown());
        // The same camera as a Flex (device type 3, the one the screen shows a battery for).
        storeAsFlex();
        assertTrue(connectivity().findViewById(R.id.rightIndicatorIcon).isShown());
    }

    @Test(timeout = 60000)
    public void aFlexsAboutRowReadsItsTypeOnce() throws Exception {
        storeAsFlex();
        // usernameField is the about row, and its text field shows the camera's type name.
        EditText type = ((EditDeviceFragment) top(deviceSettings())).getBinding().usernameField.getEditText();
        // The type name may arrive after the screen is built, so waitFor holds until the field has
        // any text before comparing it.
        StubServerSetUp.waitFor(() -> type.getText().length() > 0);
        // The expected text is the type name that storeAsFlex put in the device_type object.
        assertEquals("Canary Flex", type.getText().toString());
    }

    @Test(timeout = 60000)
    public void aFlexChargingAtHalfSaysCharging() throws Exception {
        storeAsFlex();
        // A battery reading at 45 %, charging, as the dashboard's fetch stores it.
        app.model.Reading battery = new app.model.Reading();
        battery.setDeviceUri("/v1/devices/" + DEVICE_UUID + "/");
        battery.setSensorType(new app.model.device.WrappedInt(7));
        battery.setStatus("charging");
        battery.setValue(45f);
        // The reading goes straight into ReadingRepository, so no server request is needed for the
        // screen to see it.
        di.ReadingRepository.store(java.util.Collections.singletonList(battery));
        TextView header = ((FlexConnectivityInfoFragment) top(connectivity())).getBinding().headerText;
        // The header is first awaited by its Charg prefix, then compared in full, so a different
        // wording shows up in the assertion instead of as a timeout.
        StubServerSetUp.waitFor(() -> header.getText().toString().startsWith("Charg"));
        assertEquals("Charging", header.getText().toString());
    }

    @Test(timeout = 60000)
    public void aFlexChargingAgainAfterAnIncompatibleBatteryDropsTheIncompatibleNote() throws Exception {
        storeAsFlex();
        // The issue status is stored before the screen opens, so the header starts out reading
        // Incompatible.
        storeBattery("issue");
        SettingsFragmentStackActivity activity = connectivity();
        TextView header = ((FlexConnectivityInfoFragment) top(activity)).getBinding().headerText;
        StubServerSetUp.waitFor(() -> header.getText().toString().startsWith("Incompatible"));
        // Away on its recording range while a charging battery goes in, then back.
        SettingsScreensTest.tap(((FlexConnectivityInfoFragment) top(activity)).getBinding().secondaryButton);
        storeBattery("charging");
        // After the back press, the binding is fetched again below in case the fragment's view was
        // built anew.
        activity.onBackPressed();
        idle();
        BatteryCardBinding card = ((FlexConnectivityInfoFragment) top(activity)).getBinding();
        StubServerSetUp.waitFor(() -> card.headerText.getText().toString().equals("Charging"));
        // The value text must be empty once the status is charging again, so the incompatible note
        // no longer shows.
        assertEquals("", card.valueText.getText().toString());
    }

    /** A battery reading of the demo camera at 45 % with this status, as the dashboard's fetch stores it. */
    private static void storeBattery(String status) {
        // Each call stores a single reading for the demo camera with sensor type 7 and value 45,
        // and only the status varies.
        app.model.Reading battery = new app.model.Reading();
        battery.setDeviceUri("/v1/devices/" + DEVICE_UUID + "/");
        battery.setSensorType(new app.model.device.WrappedInt(7));
        battery.setStatus(status);
        battery.setValue(45f);
        di.ReadingRepository.store(java.util.Collections.singletonList(battery));
    }

    @Test(timeout = 60000)
    public void aFlexsLowBatteryGaugeShowsRedWithItsSize() throws Exception {
        storeAsFlex();
        // The device here is given as /v1/devices/1/, by id, while the readings stored on the
        // phone use the uuid path.
        JsonObject battery = new Gson().fromJson("{\"device\":\"/v1/devices/1/\",\"sensor_type\":7,\"value\":8,\"status\":\"discharging\"}", JsonObject.class);
        // The creation time is set to one minute ago, so the reading counts as recent.
        battery.addProperty("created", java.time.Instant.now().minusSeconds(60).toString());
        // The reading is stored at the server under key 7, so this time the screen must fetch it,
        // unlike the readings stored straight on the phone.
        server.put("/v1/readings", 7, battery);
        CircleView gauge = connectivity().findViewById(R.id.rightIndicator);
        // The gauge's fill colour turning red shows that the value of 8 was read as a low battery.
        // Its size is then checked so that a gauge of zero size does not pass.
        StubServerSetUp.waitFor(() -> gauge.getFillColor() == app.getColor(R.color.red));
        assertTrue(gauge.isShown() && gauge.getWidth() > 0 && gauge.getHeight() > 0);
    }

    /** The demo camera, as the server sends a Flex (device type 3), stored on the phone. */
    private void storeAsFlex() {
        // The type is added to the server's first device JSON, which is then converted and saved
        // to the phone, so the stored camera carries device type 3.
        JsonObject flex = server.list("/v1/devices").get(0);
        flex.add("device_type", new Gson().fromJson("{\"id\":3,\"name\":\"Canary Flex\"}", JsonObject.class));
        DeviceDatabase.INSTANCE.saveDevice(app, new Gson().fromJson(flex, Device.class));
    }

    /** The camera's connectivity screen, as its dashboard card's Wi-Fi level opens it. */
    private SettingsFragmentStackActivity connectivity() {
        // The connectivity screen looks up the camera by the DEVICE extra's uuid, under the
        // flex_connectivity action.
        return open(new Intent(app, SettingsFragmentStackActivity.class).setAction("flex_connectivity").putExtra("DEVICE", DEVICE_UUID));
    }

    @Test(timeout = 60000)
    public void aFlexsPowerRowsTurnItsNotificationsOnAtTheServer() {
        storeAsFlex();
        storeSettings();
        SettingsFragmentStackActivity activity = deviceSettings();
        // The battery and power row (the binding's nicknameField), then its two rows.
        SettingsScreensTest.tap(((EditDeviceFragment) top(activity)).getBinding().nicknameField);
        assertTrue(top(activity) instanceof PowerAndBatteryNotificationFragment);
        // switch_container and root_layout_2 are the screen's two rows. One tap on each is
        // expected to turn on one notification flag each.
        SettingsScreensTest.tap(activity.findViewById(R.id.switch_container));
        SettingsScreensTest.tap(activity.findViewById(R.id.root_layout_2));
        // The loop waits until both flags read true at the server, since the two rows can be saved
        // by separate requests.
        for (int i = 0; i < 2000 && !(flagAtServer("send_power_source_notifications") && flagAtServer("send_battery_full_notifications")); i++) idle();
        assertTrue(flagAtServer("send_power_source_notifications"));
        assertTrue(flagAtServer("send_battery_full_notifications"));
    }

    private boolean flagAtServer(String flag) {
        // Reads the first device-settings entry. An absent flag counts as false, so a flag the
        // server never received reads off.
        JsonObject settings = server.list("/v1/devicesettings").get(0);
        return settings.has(flag) && settings.get(flag).getAsBoolean();
    }

    @Test(timeout = 60000)
    public void theDeviceListsFootAddsADevice() {
        SettingsFragmentStackActivity activity = open("faq");
        activity.pushFragment(ManageDevicesFragment.newInstance(1), false);
        idle();
        // container_2 is the list's foot. Its tap is expected to start an activity with the
        // ADD_DEVICE action.
        SettingsScreensTest.tap(activity.findViewById(R.id.container_2));
        assertEquals("ADD_DEVICE", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** The demo camera's settings screen, as the device list's row opens it. */
    private SettingsFragmentStackActivity deviceSettings() {
        // The one-argument form always opens the demo camera.
        return deviceSettings(DEVICE_UUID);
    }

    /** A second camera, Kitchen (id 2), of the demo camera's kind; not yet at the server or stored. */
    private JsonObject kitchen() {
        // deepCopy keeps the edits below off the server's first device. The copy keeps every other
        // field of the demo camera.
        JsonObject kitchen = server.list("/v1/devices").get(0).deepCopy();
        kitchen.addProperty("id", 2);
        kitchen.addProperty("uuid", "6b1c7f2e-0000-4000-8000-000000000002");
        kitchen.addProperty("name", "Kitchen");
        return kitchen;
    }

    /**
     * Opens the device_info screen for a camera, found by the uuid in EXTRA_DEVICE_UUID.
     */
    private SettingsFragmentStackActivity deviceSettings(String uuid) {
        return open(new Intent(app, SettingsFragmentStackActivity.class).setAction("device_info")
                .putExtra(SettingsFragmentStackActivity.EXTRA_DEVICE_UUID, uuid));
    }

    @Test(timeout = 60000)
    public void offlineNotificationTurnedOffForADeviceReachesTheServer() {
        // A second camera at the location (per-device rows show from two devices on).
        JsonObject kitchen = kitchen();
        DeviceDatabase.INSTANCE.saveDevice(app, new Gson().fromJson(kitchen, Device.class));
        storeSettings();
        SettingsFragmentStackActivity activity = open("faq");
        activity.pushFragment(NotificationSettingsFragment.newInstance(1), false);
        idle();
        ListView rows = activity.findViewById(R.id.main_list_view);
        // The third row: offline notifications.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        idle();
        OfflineNotificationSettingsFragment offline = (OfflineNotificationSettingsFragment) top(activity);
        ViewGroup deviceRows = offline.requireView().findViewById(R.id.mode_settings_options);
        // The screen shows exactly one child in mode_settings_options, and clicking it turns that
        // camera's offline notification off.
        assertEquals(1, deviceRows.getChildCount());
        deviceRows.getChildAt(0).performClick();
        // header_right_button saves the change. The loop then waits for both the server and the
        // phone's store to read false.
        activity.findViewById(R.id.header_right_button).performClick();
        // getDeviceSettings(1) is read on each pass without a null check, so this test relies on
        // storeSettings having stored the settings first.
        for (int i = 0; i < 2000 && (connectivityAtServer() || DeviceDatabase.getDeviceSettings(1).sendConnectivityNotifications); i++) idle();
        assertFalse(connectivityAtServer());
        assertFalse(DeviceDatabase.getDeviceSettings(1).sendConnectivityNotifications);
    }

    @Test(timeout = 60000)
    public void offlineNotificationsTurnedOffForALoneCameraAreSaved() {
        storeSettings();
        SettingsFragmentStackActivity activity = open("faq");
        activity.pushFragment(NotificationSettingsFragment.newInstance(1), false);
        idle();
        ListView rows = activity.findViewById(R.id.main_list_view);
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        idle();
        // One camera has no rows of its own: the master toggle alone turns it off, and Save sends it.
        SettingsScreensTest.tap(activity.findViewById(R.id.offline_settings_toggle_layout));
        assertTrue(activity.findViewById(R.id.header_right_button).isShown());
        SettingsScreensTest.tap(activity.findViewById(R.id.header_right_button));
        // Polls the server until send_connectivity_notifications reads false, or until 2000 passes
        // have run.
        for (int i = 0; i < 2000 && connectivityAtServer(); i++) idle();
        assertFalse(connectivityAtServer());
    }

    @Test(timeout = 60000)
    public void connectivityNotificationsTurnedOffAreSentWhenTheScreenCloses() {
        storeSettings();
        SettingsFragmentStackActivity activity = open("faq");
        // As the Flex connectivity screen's notifications row opens it.
        activity.pushFragment(ConnectivityNotificationSettingsFragment.newInstance(1), false);
        idle();
        ConnectivityNotificationSettingsFragment screen = (ConnectivityNotificationSettingsFragment) top(activity);
        // The toggle starts checked, so the container's click turns it off.
        assertTrue(screen.binding.toggle.isChecked());
        screen.binding.container.performClick();
        // This screen has no save button, so the back press is what sends the change, to the
        // server and to the phone's store.
        activity.onBackPressed();
        for (int i = 0; i < 2000 && (connectivityAtServer() || DeviceDatabase.getDeviceSettings(1).sendConnectivityNotifications); i++) idle();
        assertFalse(connectivityAtServer());
        assertFalse(DeviceDatabase.getDeviceSettings(1).sendConnectivityNotifications);
    }

    @Test(timeout = 60000)
    public void motionSensitivityIsSavedAtTheServer() {
        storeSettings();
        SettingsFragmentStackActivity activity = open("faq");
        // As the notifications list's motion row opens it.
        activity.pushFragment(MotionNotificationSettingsFragment.newInstance(1), false);
        idle();
        SeekBar bar = activity.findViewById(R.id.notification_progress_bar);
        // The bar half way: threshold 0.5.
        bar.setProgress(50);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called by hand,
        // as a finished drag would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        activity.findViewById(R.id.header_right_button).performClick();
        // The loop runs until the server and the phone both hold exactly 0.5, and the assertions
        // then compare with no tolerance.
        for (int i = 0; i < 2000 && (thresholdAtServer() != 0.5f || DeviceDatabase.getDeviceSettings(1).detectionThreshold != 0.5f); i++) idle();
        assertEquals(0.5f, thresholdAtServer(), 0f);
        assertEquals(0.5f, DeviceDatabase.getDeviceSettings(1).detectionThreshold, 0f);
    }

    private float thresholdAtServer() {
        JsonObject settings = server.list("/v1/devicesettings").get(0);
        // An absent threshold reads as 0, which is never 0.5, so the save loop keeps waiting.
        return settings.has("detection_threshold") ? settings.get("detection_threshold").getAsFloat() : 0f;
    }

    /** The demo camera's settings as the sign-in sync stores them from the server. */
    private void storeSettings() {
        // Fetches the demo camera's settings, device id 1, through DeviceApi on the test thread.
        DeviceApi.fetchDeviceSettings(1);
    }

    private boolean connectivityAtServer() {
        // Unlike flagAtServer, this reads the flag with no has() check, so it relies on the
        // server's entry having the field.
        return server.list("/v1/devicesettings").get(0).get("send_connectivity_notifications").getAsBoolean();
    }

    @Test(timeout = 60000)
    public void servicesShowTheLocationsPlanAndOpenEmergencyContacts() {
        SettingsFragmentStackActivity activity = services();
        // The owner opens the pro-monitoring emergency contacts.
        activity.findViewById(R.id.pro_mon_emergency_contacts).performClick();
        idle();
        assertTrue(top(activity) instanceof ProEmergencyContactsFragment);
    }

    @Test(timeout = 60000)
    public void premiumServiceDevicesListTheLocationsCameraWithItsPlan() {
        // services() is asked for at least one card, and the first card is then read.
        View card = premiumServiceDevices(services(), 1).getChildAt(0);
        // The camera, covered by the location's membership (its serial number is on the plan).
        assertEquals("Living Room", ((TextView) card.findViewById(R.id.title_text_11)).getText().toString());
        // value_text_4 shows the card's plan status, and it must read Active for the demo camera.
        assertEquals("Active", ((TextView) card.findViewById(R.id.value_text_4)).getText().toString());
    }

    @Test(timeout = 60000)
    public void aFoldedCardGivesAnEligibleCameraPremiumServiceWithOneTap() throws Exception {
        // Kitchen, a camera without a service; the plan's premium service on the demo camera and a free place.
        JsonObject kitchen = kitchen();
        // Kitchen's serial is given here, and the test later expects the server to link the
        // premium service to this exact serial.
        kitchen.addProperty("serial_number", "C100000002");
        DeviceDatabase.INSTANCE.saveDevice(app, new Gson().fromJson(kitchen, Device.class));
        // The first service of the plan becomes a premium service, the one the demo camera holds.
        server.list("/v1/locations/1/subscription/services").get(0).addProperty("type", "device_premium_service");
        // A second premium service with key sub_2 gives a free place for Kitchen's card to claim.
        server.put("/v1/locations/1/subscription/services", "sub_2", new Gson().fromJson("{\"type\":\"device_premium_service\",\"subscriptionId\":\"sub_2\"}", JsonObject.class));
        SettingsFragmentStackActivity activity = services();
        RecyclerView list = premiumServiceDevices(activity, 2);
        // The second card is Kitchen's, since the demo camera's card comes first in the list.
        View card = list.getChildAt(1);
        assertEquals("Kitchen", ((TextView) card.findViewById(R.id.title_text_11)).getText().toString());
        SettingsScreensTest.tap(card.findViewById(R.id.mainLayout));
        StubServerSetUp.waitFor(() -> top(activity) instanceof LinkPremiumServiceSuccessFragment);
        // The second service at the server now carries Kitchen's serial, which shows the one tap
        // linked it to that camera.
        assertEquals("C100000002", server.list("/v1/locations/1/subscription/services").get(1).get("serialNumber").getAsString());
    }

    @Test(timeout = 60000)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp") // the sheet's button above the fold
    public void buyingPremiumServiceFromACardListsTheCameraActive() throws Exception {
        JsonObject kitchen = kitchen();
        kitchen.addProperty("serial_number", "C100000002");
        DeviceDatabase.INSTANCE.saveDevice(app, new Gson().fromJson(kitchen, Device.class));
        // A card on file; the plan's premium service on the demo camera only.
        server.list("/v1/locations/1/subscription/services").get(0).addProperty("type", "device_premium_service");
        // The provider marks the plan as having a card on file. Only the first service is a
        // premium service, so Kitchen has to buy one.
        server.list("/v1/locations/1/subscription/services").get(0).addProperty("provider", "recurly");
        SettingsFragmentStackActivity activity = services();
        RecyclerView list = premiumServiceDevices(activity, 2);
        // Kitchen's add button opens the membership upsell, and its button leads to the checkout
        // sheet.
        SettingsScreensTest.tap(list.getChildAt(1).findViewById(R.id.addButton));
        SettingsScreensTest.tap(((is.torratia.canary.fragments.upsell.MembershipUpsellFragment) top(activity)).getBinding().button);
        // The checkout sheet's "Get Premium Service".
        androidx.fragment.app.DialogFragment[] sheet = new androidx.fragment.app.DialogFragment[1];
        // A one-element array holds the found sheet, since the lambda cannot assign to a local
        // variable. The first DialogFragment in the manager is taken as the sheet.
        StubServerSetUp.waitFor(() -> (sheet[0] = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof androidx.fragment.app.DialogFragment).findFirst().orElse(null)) != null);
        SettingsScreensTest.tap(sheet[0].requireView().findViewById(R.id.app_button));
        // The list made again once the upsell has closed.
        StubServerSetUp.waitFor(() -> top(activity) instanceof PremiumServiceDevicesFragment && top(activity).getView() != null
                && ((RecyclerView) top(activity).requireView().findViewById(R.id.help_text)).getChildCount() > 1
                && "Active".equals(((TextView) ((RecyclerView) top(activity).requireView().findViewById(R.id.help_text))
                        .getChildAt(1).findViewById(R.id.value_text_4)).getText().toString()));
    }

    @Test(timeout = 60000)
    public void aCardsTryAgainUpdatesThatCamera() {
        // The intent the dashboard card's "Try again" sends.
        open(new Intent(app, SettingsFragmentStackActivity.class).setAction("ota_retry").putExtra("extra_locationId", 1)
                .putExtra("extra_device_type", 1).putExtra(SettingsFragmentStackActivity.EXTRA_DEVICE_UUID, DEVICE_UUID));
        // The retry is expected to request the camera's own device URL by uuid, and the loop
        // watches the request log for it.
        String status = "GET /v1/devices/" + DEVICE_UUID + "/";
        for (int i = 0; i < 1000 && !server.requests().contains(status); i++) idle();
        // The request log is the assertion's message, so a failure shows which requests were made.
        assertTrue(server.requests().toString(), server.requests().contains(status));
    }

    @Test(timeout = 60000)
    public void anOpenedCardsTriangleOpensLearnMore() {
        SettingsFragmentStackActivity activity = services();
        View card = premiumServiceDevices(activity, 1).getChildAt(0);
        // The active camera's card opens on a tap; its triangle then opens learn more.
        SettingsScreensTest.tap(card.findViewById(R.id.mainLayout));
        SettingsScreensTest.tap(card.findViewById(R.id.triangle));
        assertTrue(top(activity) instanceof PremiumServiceLearnMoreFragment);
    }

    /** The premium service devices list, as the services screen's row opens it, with its cards. */
    private RecyclerView premiumServiceDevices(SettingsFragmentStackActivity activity, int cards) {
        // The idle lets the push of the devices screen commit before top() is cast.
        activity.findViewById(R.id.premium_service_devices).performClick();
        idle();
        PremiumServiceDevicesFragment devices = (PremiumServiceDevicesFragment) top(activity);
        // recycler_list_4's list and progress bar (the binding's recyclerView and progressBar).
        RecyclerView list = devices.requireView().findViewById(R.id.help_text);
        View progress = devices.requireView().findViewById(R.id.progress);
        // Waits until there are at least the requested number of cards and the progress bar is
        // hidden. Fewer cards after 2000 passes are returned as they are.
        for (int i = 0; i < 2000 && (list.getChildCount() < cards || progress.isShown()); i++) idle();
        return list;
    }

    /** The services screen of location 1, as the settings menu's SERVICES row opens it, with its plan loaded. */
    private SettingsFragmentStackActivity services() {
        // Starts from the faq action and pushes the services screen for location 1.
        SettingsFragmentStackActivity activity = open("faq");
        activity.pushFragment(ManageServicesFragment.newInstance(1), false);
        idle();
        View premiumSettings = activity.findViewById(R.id.premium_service_devices);
        View premiumUpsell = activity.findViewById(R.id.premium_upsell);
        // The header's switch label is where the pro-monitoring status is shown. An empty label
        // means that status has not loaded yet.
        TextView proMonStatus = ((ManageServiceSettingsFragmentBinding) DataBindingUtil.findBinding(
                top(activity).requireView())).header.switchLabel;
        // The location's plan (a membership) from the server: the premium service rows, not its upsell.
        for (int i = 0; i < 2000 && (!shown(premiumSettings) || shown(premiumUpsell) || proMonStatus.length() == 0); i++) idle();
        assertTrue(shown(premiumSettings));
        assertFalse(shown(premiumUpsell));
        String requests = server.requests().toString();
        // The request log must contain both the subscription fetch and the pro-monitoring fetch
        // for location 1.
        assertTrue(requests, requests.contains("/v1/locations/1/subscription") && requests.contains("/v1/locations/1/pro-monitoring"));
        // The pro-monitoring state from its config.
        assertTrue(proMonStatus.getText().toString().startsWith("Professional monitoring is"));
        return activity;
    }

    private static boolean shown(View view) {
        // isShown is false if the view or any of its parents is not visible, so a row inside a
        // hidden section also reads as not shown.
        return view.isShown();
    }

    /** The screen shown in the slide-in navigation host. */
    private static Fragment navigated(SettingsFragmentStackActivity activity) {
        // findFragmentById returns null when no host is attached, and this cast and call then
        // fail, so callers open the host first.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostContainer);
        // The host's primary navigation fragment is the screen currently shown inside it.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The location settings screen of location 1, as the settings menu's LOCATION row opens it. */
    private SettingsFragmentStackActivity locationSettings() {
        SettingsFragmentStackActivity activity = open("faq");
        // The location screen is made through the Kotlin Companion's newInstance for location 1.
        activity.pushFragment(LocationSettingsFragment.Companion.newInstance(1), false);
        idle();
        // The check on the address field shows the location screen's view was built before any
        // test taps into it.
        assertNotNull(activity.findViewById(R.id.address_field));
        return activity;
    }

    private static int savedRadius() {
        LocationModel location = LocationDao.findById(1);
        // Returns 0 while location 1 is not stored yet, so waiting loops do not fail on a null.
        return location == null ? 0 : location.getGeofenceRadius();
    }

    private String atServer(String field) {
        JsonObject location = server.list("/v1/locations").get(0);
        // Reads a field of the server's first location as a string. A missing field and a JSON
        // null both give null.
        return location.has(field) && !location.get(field).isJsonNull() ? location.get(field).getAsString() : null;
    }

    private SettingsFragmentStackActivity open(String action) {
        // Only the action is set, with no extras, before delegating to open(Intent).
        return open(new Intent(app, SettingsFragmentStackActivity.class).setAction(action));
    }

    private SettingsFragmentStackActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when it returns.
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        // One idle lets anything the activity posted while starting run before the test looks at
        // it.
        idle();
        return activity;
    }

    private static Fragment top(SettingsFragmentStackActivity activity) {
        // The fragment in stack_container is the screen on top, the one pushFragment last added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.stack_container);
    }

    private static void idle() {
        try {
            // The short sleep gives work off the main thread, such as the server's answers, time
            // to post its results before the main looper is drained.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // The thread's interrupt flag is set again, so an interruption is not lost before the
            // looper is idled.
            Thread.currentThread().interrupt();
        }
        // Runs every task that is due on the main looper, leaving delayed ones for idleFor to
        // advance.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
