/*
 * Robolectric tests for the last steps of device set-up and for the settings screens that hang off
 * it: firmware-update pages, the membership and add-on offers, and the safety-button flow. Before
 * each case, setUp signs in to a local API server (StubApiServer) as its demo account and stores
 * the account, settings, locations and alert settings on the phone. A case then edits the server's
 * records to shape its scenario and opens a screen through openWith, or through a settings stack
 * activity built by hand. It polls with waitFor, idling the main looper, until the UI or the
 * server's recorded requests reach the expected state. Activities built by openWith are kept in
 * stacks and paused in tearDown, which also stops the server and clears the session.
 */
package is.torratia.canary.fragments.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static canary.stubserver.StubServerSetUp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import account.SignInRequest;
import api.AccountApi;
import api.model.CustomerSettings;
import api.model.UserProfile;
import api.model.UserSession;
import app.api.LocationApi;
import app.dialogs.LocationPromptPrefs;
import app.dialogs.EventBus;
import app.dialogs.OfferUtil;
import app.dialogs.SupportLauncher;
import app.api.MembershipApi;
import app.repository2.DeviceRepositoryImpl;
import app.repository2.SubscriptionRepositoryImpl;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import entities.Membership;
import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.MembershipFragment;
import is.torratia.canary.fragments.settings.SubscriptionInfoFragment;
import is.torratia.canary.fragments.setup.freetrial.StartFreeMembershipFragment;
import is.torratia.canary.fragments.setup.otacomplete.OTACompleteFragment;
import is.torratia.canary.fragments.setup.premium_purchasse.SelviLinMembershipFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekButtonPressFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekCompleteFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekInfoFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekIntroFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekTestPinFragment;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import services.database.CustomerDatabaseService;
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
 * The end of a device's set-up: the firmware-update pages (and the support they offer when a
 * troubleshot camera stays offline), the membership offer with its free trial, the device's add-on
 * offer, and the SafeTrek panic-button set-up, against the stand-in server's demo account.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupFinishTest {
    /**
     * The uuid the device screens are opened with; the add-on offer case shows that the device
     * loaded under it carries this same uuid.
     */
    private static final String UUID = "6b1c7f2e-0000-4000-8000-000000000001";
    private StubApiServer server;
    /**
     * Filled in by the sign-in callback in setUp and read by later cases for its email, userId and
     * phone flag.
     */
    private UserProfile user;
    private Application app;
    /**
     * Controller of each activity openWith builds, kept so tearDown can pause them all; the
     * disconnect-while-turning case recreates the newest one.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<SettingsFragmentStackActivity>> stacks = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Starts the local API server before any call, so that sign-in and every later request in
        // the case reach it.
        server = StubServerSetUp.startFor(app);
        SignInRequest request = new SignInRequest();
        request.email = StubApiServer.DEMO_EMAIL;
        request.password = StubApiServer.DEMO_PASSWORD;
        // Sign-in is asynchronous. The failure callback does nothing, so a failed sign-in leaves
        // user null and the wait below never succeeds.
        AccountApi.signIn(request, new Callback<UserProfile>() {
            @Override public void success(UserProfile profile, Response response) { user = profile; }
            @Override public void failure(RetrofitError error) { }
        });
        // The callback does not run inline, so everything below that reads user must wait until it
        // has been set.
        waitFor(() -> user != null);
        // The account is stored in prefs, in the customer table and in the app's own session
        // before any screen opens, because those screens read it from there.
        LocationPromptPrefs.saveEmail(user.email);
        CustomerDatabaseService.saveCustomer(app, user);
        StubServerSetUp.signIn(app);
        // The account's settings as sign-in stores them (SafeTrek not connected).
        CustomerSettings settings = new CustomerSettings();
        // The settings point back to the account by URI; for example, a userId of 7 gives
        // "/v1/customers/7/".
        settings.setCustomer("/v1/customers/" + user.userId + "/");
        CustomerDatabaseService.saveCustomerSettings(app, settings);
        // The device (updating its firmware, not yet activated) and its location as the set-up left them on the phone.
        server.list("/v1/devices").get(0).addProperty("ota_status", "downloading");
        server.list("/v1/devices").get(0).addProperty("device_activated", false);
        // Locations are fetched and saved right away, so screens and assertions that call
        // LocationDao.findById(1) find location 1 on the phone.
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        // Blocks until device 1's alert settings are stored, so that screens opened later have
        // them locally.
        StubServerSetUp.await(new DeviceRepositoryImpl(app).getAlertSettings("/v1/devices/1/"));
    }

    @After
    public void tearDown() {
        // Pauses each screen this case opened, so that it stops answering the event bus's polls
        // once the case is over.
        stacks.forEach(opened -> opened.pause());
        server.stop();
        // Undoes setUp's shared state, so that the next case starts signed out with no saved
        // email.
        LocationPromptPrefs.saveEmail(null);
        UserSession.clear();
    }

    /**
     * Builds a fresh settings stack activity through its full setup lifecycle, pushes the given
     * screen without adding a back-stack entry, and idles the main looper so the fragment
     * transaction is committed before the caller reads the screen.
     */
    private SettingsFragmentStackActivity openWith(Fragment screen) {
        org.robolectric.android.controller.ActivityController<SettingsFragmentStackActivity> opened = Robolectric.buildActivity(SettingsFragmentStackActivity.class,
                new Intent(app, SettingsFragmentStackActivity.class).setAction("faq")).setup();
        // Paused after the case, so its screens stop taking the event bus's status polls.
        stacks.add(opened);
        SettingsFragmentStackActivity stack = opened.get();
        stack.pushFragment(screen, false);
        shadowOf(Looper.getMainLooper()).idle();
        return stack;
    }

    /**
     * Idles first, so that pending transactions and posted callbacks have run; the fragment
     * returned is whatever is showing in the stack's container at that moment.
     */
    private static Fragment current(SettingsFragmentStackActivity stack) {
        shadowOf(Looper.getMainLooper()).idle();
        return stack.getSupportFragmentManager().findFragmentById(R.id.stack_container);
    }

    @Test(timeout = 60000)
    public void theUpdateShowsTheDevicesStatusAndItsFirstPageLeadsToTheNext() throws Exception {
        // false selects the plain update pages; the troubleshooting case passes true.
        SettingsFragmentStackActivity stack = openWith(OTAFragment.newInstance("/v1/devices/" + UUID + "/", false));
        OTAFragment ota = (OTAFragment) current(stack);
        TextView title = ota.requireView().findViewById(R.id.title_5);
        // The title is filled from the device's ota_status, which setUp set to "downloading", once
        // the device arrives from the server.
        waitFor(() -> "Downloading the update…".equals(title.getText().toString()));

        // The first page (start the update) hands on to the Away mode page.
        ViewPager2 pager = ota.requireView().findViewById(R.id.pager_2);
        // ViewPager2's FragmentStateAdapter tags the page fragment for item id 0 as "f0". The page
        // is created lazily, so the wait needs both the fragment and its view to exist.
        waitFor(() -> ota.getChildFragmentManager().findFragmentByTag("f0") != null
                && ota.getChildFragmentManager().findFragmentByTag("f0").getView() != null);
        ota.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.cancel_button_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first page's button advances the outer pager, moving it from item 0 to item 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test(timeout = 120000)
    public void aCameraStillOfflineAfterTroubleshootingOffersSupportWhoseNextOpensIt() throws Exception {
        // The camera activated but offline, as the troubleshooting's update pages find it.
        server.list("/v1/devices").get(0).addProperty("device_activated", true);
        // An activated device that reports offline is the state in which, with true passed below,
        // the update pages start their 30 s watch.
        server.list("/v1/devices").get(0).addProperty("online", false);
        SettingsFragmentStackActivity stack = openWith(OTAFragment.newInstance("/v1/devices/" + UUID + "/", true));
        // Thirty seconds on it has not come back: the support dialog and its Next.
        java.util.ArrayList<android.view.View> next = new java.util.ArrayList<>();
        // Each pass moves the simulated clock 31 s forward, past the 30 s limit, then gathers
        // every visible view labelled Next from the dialogs still showing. The loop stops once at
        // least one is found.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
            next.clear();
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) if (shown.isShowing()) shown.getWindow().getDecorView()
                    .findViewsWithText(next, app.getString(R.string.button_next), android.view.View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText also matches views that are hidden or inside hidden parents, so
            // those are dropped before one is clicked.
            next.removeIf(view -> !view.isShown());
            return !next.isEmpty();
        });
        next.get(0).performClick();
        // Next must start an activity whose data is the support URL, rather than push a screen.
        Intent opened = shadowOf(stack).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(SupportLauncher.SUPPORT_URL, opened.getDataString());
    }

    @Test(timeout = 60000)
    public void setUpCompleteFollowsTheDeviceByItsUuidUntilItIsActivated() throws Exception {
        server.list("/v1/devices").get(0).addProperty("name", "Garage");
        // The complete screen receives only the uuid, so it must find the device on the server by
        // that uuid alone.
        SettingsFragmentStackActivity stack = openWith(OTACompleteFragment.newInstance(UUID));
        app.databinding.CardItemBinding3 screen = androidx.databinding.DataBindingUtil.getBinding(current(stack).requireView());
        // The device as the server has it, not yet activated: asked again in 5 s.
        waitFor(() -> "Garage".equals(screen.titleView.getText().toString()));
        // The card stays hidden while the device is not yet activated.
        assertEquals(android.view.View.GONE, screen.cardView.getVisibility());
        // No Back into the update pages, also once a help page above it has closed.
        assertFalse(stack.findViewById(R.id.header_back).isShown());

        // A help page covers the screen while the next poll falls due and the device activates.
        stack.pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_OTA), false);
        // Lets a second of simulated time pass with the help page on top, before the device
        // changes on the server.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        server.list("/v1/devices").get(0).addProperty("device_activated", true);
        // Real time, not just the looper, has to pass the 5 s re-poll while the help page still
        // covers the screen; 5.5 s gives a half-second margin.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        // Popping the help page shows the complete screen again, which must have caught the
        // activation that happened while it was covered.
        stack.popFragment();
        // Bound afresh, because the view may have been rebuilt when the screen came back from
        // under the help page.
        app.databinding.CardItemBinding3 again = androidx.databinding.DataBindingUtil.getBinding(current(stack).requireView());
        waitFor(() -> again.cardView.getVisibility() == android.view.View.VISIBLE);
        assertFalse(stack.findViewById(R.id.header_back).isShown());
    }

    @Test(timeout = 60000)
    public void wifiHelpSendsTheNetworkToTheDeviceAndGoesOnToTheBluetoothUpdate() throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        // An open network needs no password; the Bluetooth update screen must receive the same
        // ssid in its arguments.
        args.putString("ssid", device.CanaryBleDevice.OPEN_NETWORK);
        SettingsFragmentStackActivity stack = continueOnWifiHelp(args);
        assertEquals(device.CanaryBleDevice.OPEN_NETWORK, current(stack).requireArguments().getString("ssid"));
    }

    @Test(timeout = 60000)
    public void wifiHelpSendsTheGivenPasswordOfASecuredNetwork() throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        // Only the ssid and password are set here; the helper adds the token and the device URI.
        args.putString("ssid", "CanaryHome");
        args.putString("wifi_password", "correct horse");
        // The device joins the secured network only with that password.
        continueOnWifiHelp(args);
    }

    /**
     * WifiHelpFragment with these arguments, the account's device and its activation token, near by
     * Bluetooth: "continue" sends the network, and the stand-in device joins it and is activated, so
     * the update screen follows.
     */
    private SettingsFragmentStackActivity continueOnWifiHelp(android.os.Bundle args) throws Exception {
        // The token the server made for the device.
        server.list("/v1/devices").get(0).addProperty("activation_token", "activation-token");
        // The argument has to match the token on the server's device record for the device to be
        // activated.
        args.putString("activation_token", "activation-token");
        args.putString("device_uri", "/v1/devices/1/");
        SettingsFragmentStackActivity stack = openWith(WifiHelpFragment.newInstance(args));
        // The Bluetooth connection must exist before continue is pressed, because the network is
        // sent over it.
        ble.BleManager.getConnection().connect(device.CanaryBleDevice.IN_RANGE.get(0));
        current(stack).requireView().findViewById(R.id.continue_btn).performClick();
        // Short steps of simulated time let the send, join and activation finish until the
        // Bluetooth update screen is on top.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return current(stack) instanceof BluetoothOTAFragment;
        });
        return stack;
    }

    @Test(timeout = 60000)
    public void theBluetoothUpdateMovesItsBarToTheDevicesStep() throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("device_uri", "/v1/devices/1/");
        SettingsFragmentStackActivity stack = openWith(BluetoothOTAFragment.newInstance(args));
        android.view.View bar = current(stack).requireView().findViewById(R.id.progress_bar);
        android.graphics.Point size = new android.graphics.Point();
        stack.getWindowManager().getDefaultDisplay().getSize(size);
        // "downloading" is the second of the four steps: half the screen's width.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // The expected width divides before it multiplies. A 320-pixel screen gives 80 × 2 =
            // 160, and a 322-pixel screen also gives 160, because 322 / 4 rounds down to 80.
            return bar.getLayoutParams().width == size.x / 4 * 2;
        });
    }

    @Test(timeout = 60000)
    public void theFreeTrialOpensTheTrialPageAndAnUnpaidReturnStaysOnIt() throws Exception {
        // The location's plan holds no membership: billing stays unpaid.
        server.list("/v1/locations/1/subscription/services").get(0).addProperty("type", "basic");
        SettingsFragmentStackActivity stack = openWith(SelviLinMembershipFragment.newInstance(UUID));
        SelviLinMembershipFragment offer = (SelviLinMembershipFragment) current(stack);
        // The title text acts as the offer's trial link in this layout.
        offer.binding.titleText.performClick();
        waitFor(() -> current(stack) instanceof StartFreeMembershipFragment);

        StartFreeMembershipFragment trial = (StartFreeMembershipFragment) current(stack);
        trial.requireView().findViewById(R.id.button_3).performClick();
        Intent web = shadowOf(stack).getNextStartedActivityForResult().intent;
        assertNotNull(web);
        String url = web.getStringExtra("extra_url");
        // The URL must carry the membership path, location 1 and the trial promo; the URL itself
        // is printed when the check fails.
        assertTrue(url, url.contains("/membership/") && url.contains("location=1") && url.contains("promo=trial"));

        // Counts the requests made so far, so the wait below can spot the re-check started by the
        // returned result.
        int asked = server.requests().size();
        shadowOf(stack).receiveResult(web, Activity.RESULT_OK, new Intent());
        waitFor(() -> server.requests().size() > asked);
        // After a result comes back, the last request made must re-read location 1's subscription.
        assertTrue(server.requests().get(server.requests().size() - 1).contains("/v1/locations/1/subscription"));
        shadowOf(Looper.getMainLooper()).idle();
        // The plan is still unpaid, so the trial page must stay on top instead of moving on.
        assertTrue(current(stack) instanceof StartFreeMembershipFragment);
    }

    @Test(timeout = 60000)
    public void theSafetrekSetUpGoesFromItsIntroToThePinThatTheServerStores() throws Exception {
        // Granting every location permission, and switching on location services below, lets the
        // flow skip its location screen and go straight to sign-in.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        SettingsFragmentStackActivity stack = Robolectric.buildActivity(SettingsFragmentStackActivity.class,
                new Intent(app, SettingsFragmentStackActivity.class).setAction("safetrek_intro")).setup().get();
        SafeTrekIntroFragment intro = (SafeTrekIntroFragment) current(stack);
        intro.binding.button.performClick();
        waitFor(() -> current(stack) instanceof SafeTrekInfoFragment);

        // Connecting signs in to SafeTrek on the web; the page comes back with the account's tokens.
        ((SafeTrekInfoFragment) current(stack)).binding.button.performClick();
        Intent web = shadowOf(stack).getNextStartedActivityForResult().intent;
        assertEquals(OfferUtil.getSafeTrekAuthUrl(), web.getStringExtra(is.torratia.canary.ui.WebActivity.EXTRA_URL));
        // Sign-in returns a URI with the access and refresh tokens as query parameters, which
        // moves the set-up on to the button-press page.
        shadowOf(stack).receiveResult(web, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("canary://safetrek?access_token=at1&refresh_token=rt1")));
        waitFor(() -> current(stack) instanceof SafeTrekButtonPressFragment);

        ((SafeTrekButtonPressFragment) current(stack)).binding.actionButton.performClick();
        waitFor(() -> current(stack) instanceof SafeTrekTestPinFragment);
        SafeTrekTestPinFragment pin = (SafeTrekTestPinFragment) current(stack);
        // Each of the four keys adds its digit and a space, giving "2 4 6 8 " when pressed in this
        // order.
        for (android.view.View key : new android.view.View[]{pin.binding.footerButtonSpace, pin.binding.unregisterButton,
                pin.binding.confirmButton, pin.binding.negativeButton}) {
            key.performClick();
        }
        assertEquals("2 4 6 8 ", pin.binding.titleText.getText().toString());
        // The entered PIN completes the set-up only after the token exchange has reached the
        // server.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /o/thirdparty/safetrek/access_token")));
        waitFor(() -> current(stack) instanceof SafeTrekCompleteFragment);
        // The connection starts the cleanup (sync.CleanupTask, on its own thread), which ends with the
        // app-open event; it is waited out, so that it writes to no provider once this test is over.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("/app_events/")));
        // Joins each live thread whose stack is inside the cleanup task, so no write happens after
        // the case ends. A thread that has already finished has nothing left to join.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (java.util.Arrays.stream(thread.getValue()).anyMatch(f -> f.getClassName().equals("sync.CleanupTask"))) {
                thread.getKey().join();
            }
        }
    }

    @Test(timeout = 60000)
    public void withoutLocationTheSetUpAsksForItThenGoesOnToTheSafetrekSignIn() throws Exception {
        // No location permissions are granted here, unlike the full flow, so the set-up stops on
        // its location screen.
        SettingsFragmentStackActivity stack = safetrekLocationScreen();
        // Allow asks the phone for location, then (after its note) for location all the time.
        stack.findViewById(R.id.floatPrimary).performClick();
        // The first grant covers the foreground permission; the note's button then asks a second
        // time.
        SetupStackTest.allowAskedPermissions(stack);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        // The second request must be for background location, and once it is granted the sign-in
        // page opens.
        assertEquals(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, SetupStackTest.allowAskedPermissions(stack)[0]);
        Intent web = shadowOf(stack).getNextStartedActivityForResult().intent;
        assertEquals(OfferUtil.getSafeTrekAuthUrl(), web.getStringExtra(is.torratia.canary.ui.WebActivity.EXTRA_URL));
    }

    @Test(timeout = 60000)
    public void theLocationScreensHideButtonHidesTheSafetyButtonAtTheServer() throws Exception {
        SettingsFragmentStackActivity stack = safetrekLocationScreen();
        // The secondary button hides the safety button and shows a note.
        stack.findViewById(R.id.floatSecondary).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The hide must reach the server as display_safetrek_experience set to false on a
        // customer-settings record.
        waitFor(() -> server.list("/v1/customersettings").stream().anyMatch(s -> s.has("display_safetrek_experience")
                && !s.get("display_safetrek_experience").getAsBoolean()));
    }

    @Test(timeout = 60000)
    public void theHiddenSafetyButtonIsStoredWhenTheSetUpClosedBeforeTheServerAnswered() throws Exception {
        CustomerSettings shown = new CustomerSettings();
        shown.setCustomer("/v1/customers/" + user.userId + "/");
        shown.setDisplaySafetrekExperience(true);
        // Stored as shown first, so that a false value read back later can only have come from the
        // hide.
        CustomerDatabaseService.saveCustomerSettings(app, shown);
        SettingsFragmentStackActivity stack = safetrekLocationScreen();
        stack.findViewById(R.id.floatSecondary).performClick();
        // The note's only button closes the set-up at once.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertTrue(stack.isFinishing());
        // Destroying the activity right away means the server's answer arrives after the screen is
        // gone, yet it still has to be stored on the phone.
        safetrekScreen.pause().stop().destroy();
        waitFor(() -> !CustomerDatabaseService.getCustomerSettings(app, user.userId).getDisplaySafetrekExperience());
    }

    /**
     * The controller of the safety-button activity last built by safetrekLocationScreen, kept so a
     * case can drive its lifecycle itself. It is not added to stacks.
     */
    private org.robolectric.android.controller.ActivityController<SettingsFragmentStackActivity> safetrekScreen;

    /** The safety button's set-up, from its intro to the location screen, with location services on. */
    private SettingsFragmentStackActivity safetrekLocationScreen() throws Exception {
        // Location services on, but no permissions granted, is what makes the flow show its
        // location screen instead of sign-in.
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        safetrekScreen = Robolectric.buildActivity(SettingsFragmentStackActivity.class,
                new Intent(app, SettingsFragmentStackActivity.class).setAction("safetrek_intro")).setup();
        SettingsFragmentStackActivity stack = safetrekScreen.get();
        ((SafeTrekIntroFragment) current(stack)).binding.button.performClick();
        waitFor(() -> current(stack) instanceof SafeTrekInfoFragment);
        ((SafeTrekInfoFragment) current(stack)).binding.button.performClick();
        waitFor(() -> current(stack) instanceof is.torratia.canary.fragments.setup.safetrek.SafeTrekLocationPermissionsFragment);
        return stack;
    }

    @Test(timeout = 60000)
    public void theSafetrekSettingsSwitchReachesTheServer() throws Exception {
        SettingsFragmentStackActivity stack = openWith(new is.torratia.canary.fragments.settings.SafetrekSettingsFragment());
        is.torratia.canary.fragments.settings.SafetrekSettingsFragment screen =
                (is.torratia.canary.fragments.settings.SafetrekSettingsFragment) current(stack);
        // setUp stored settings that never set the display flag, so the switch starts off.
        assertEquals(false, screen.binding.switchView.isChecked());
        // Each control says what it does.
        assertEquals(app.getString(R.string.safety_button_show), screen.binding.emailField.getInputText());
        assertEquals(app.getString(R.string.safety_button_shown), screen.binding.switchView.getText().toString());
        assertEquals(app.getString(R.string.safetrek_connect_or_disconnect), screen.binding.toggleButton.getContentDescription());
        // Clicking the labelled field flips the switch, and the new value must reach the server as
        // true.
        screen.binding.emailField.performClick();
        assertTrue(screen.binding.switchView.isChecked());
        waitFor(() -> server.list("/v1/customersettings").stream().anyMatch(s -> s.has("display_safetrek_experience")
                && s.get("display_safetrek_experience").getAsBoolean()));
        // Not connected: the toggle opens the SafeTrek sign-in page.
        screen.binding.toggleButton.performClick();
        assertEquals(OfferUtil.getSafeTrekAuthUrl(), shadowOf(stack).getNextStartedActivityForResult().intent.getStringExtra(is.torratia.canary.ui.WebActivity.EXTRA_URL));
        // The header's help button opens the safety button's help.
        stack.findViewById(R.id.header_help).performClick();
        waitFor(() -> current(stack) instanceof is.torratia.canary.fragments.setup.GetHelpFragment);
    }

    @Test(timeout = 60000)
    public void leaveFeedbackShowsTheFeedbackPage() throws Exception {
        SettingsFragmentStackActivity stack = openWith(new is.torratia.canary.fragments.settings.LeaveFeedbackFragment());
        android.webkit.WebView page = current(stack).requireView().findViewById(R.id.buy_website);
        // The page loads the feedback URL, and the header shows the get-help title.
        assertEquals(is.torratia.canary.ApiUrls.getFeedbackUrl(), shadowOf(page).getLastLoadedUrl());
        assertEquals(app.getString(R.string.get_help), ((android.widget.TextView) stack.findViewById(R.id.header_title)).getText().toString());
    }

    @Test(timeout = 60000)
    public void theDevicesAddOnOfferStaysWhenItsDeviceIsLoadedAgain() throws Exception {
        SettingsFragmentStackActivity stack = openWith(is.torratia.canary.fragments.setup.ota.OTADeviceBasedUpSellFragment.newInstance(UUID));
        Fragment offer = current(stack);
        // A view model scoped to the offer fragment gives back the same instance the screen itself
        // uses.
        app.cards.DeviceDetailViewModel model = new androidx.lifecycle.ViewModelProvider(offer).get(app.cards.DeviceDetailViewModel.class);
        // The device loaded a second time (its uuid set again): the offer's price label keeps following it.
        model.getDevicesUUID().setValue(UUID);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UUID, model.getDevice().getValue().uuid);
        // Checks by reference that the offer is still the same fragment, on top and resumed, after
        // the reload.
        assertTrue(current(stack) == offer && offer.isResumed());
    }

    @Test(timeout = 60000)
    public void theSingleEntryOfferShowsAnUnpaidMembershipAndOpensTheMembershipPage() throws Exception {
        SettingsFragmentStackActivity stack = openWith(is.torratia.canary.fragments.settings.SingleEntryUpsellFragment.newInstance(1));
        android.view.View content = current(stack).requireView().findViewById(R.id.content_layout);
        // The stand-in server answers the location's membership as inactive (unpaid): the offer stays.
        waitFor(() -> content.getVisibility() == android.view.View.VISIBLE);
        // Matches the exact request line the server recorded for location 1's membership.
        assertTrue(server.requests().contains("GET /v1/locations/1/membership/"));
        current(stack).requireView().findViewById(R.id.activate_membership_btn).performClick();
        String url = shadowOf(stack).getNextStartedActivity().getStringExtra(is.torratia.canary.ui.WebActivity.EXTRA_URL);
        // The page's URL must equal what buildMembershipUrl makes for location 1 with no extra
        // argument.
        assertEquals(OfferUtil.buildMembershipUrl(services.database.LocationDao.findById(1), app, null), url);
    }

    @Test(timeout = 60000)
    public void theMembershipScreenShowsTheLocationsUnpaidMembershipAndOpensTheMembershipPage() throws Exception {
        MembershipFragment screen = new MembershipFragment();
        SettingsFragmentStackActivity stack = openWith(screen);
        Membership[] membership = new Membership[1];
        // The membership is fetched here and handed to the screen directly, so the assertions do
        // not depend on the screen's own loading.
        MembershipApi.getMembership(1, new Callback<Membership>() {
            @Override public void success(Membership answer, Response response) { membership[0] = answer; }
            @Override public void failure(RetrofitError error) { }
        });
        waitFor(() -> membership[0] != null);
        screen.showMembership(LocationDao.findById(1), membership[0]);
        // Unpaid: the status says so and the seven benefit pages can be paged through.
        android.view.View root = current(stack).requireView();
        assertEquals(app.getString(R.string.membership_inactive), ((TextView) root.findViewById(R.id.membership_status)).getText().toString());
        assertEquals("Home", ((TextView) root.findViewById(R.id.location_name)).getText().toString());
        // Unpaid, the benefits pager holds seven pages.
        assertEquals(7, ((androidx.viewpager.widget.ViewPager) root.findViewById(R.id.pager)).getAdapter().getCount());
        root.findViewById(R.id.add_member_button).performClick();
        String url = shadowOf(stack).getNextStartedActivity().getStringExtra(is.torratia.canary.ui.WebActivity.EXTRA_URL);
        assertEquals(OfferUtil.buildMembershipUrl(LocationDao.findById(1), app, null), url);
    }

    @Test(timeout = 60000)
    public void thePlanDetailsShowTheTrialsDaysLeft() throws Exception {
        // The location's service is on a trial that ends in ten days; the plan as the app stores it.
        server.list("/v1/locations/1/subscription/services").get(0).addProperty("isTrial", true);
        // Sets the trial to expire ten days from the current instant. The expected text uses 10,
        // so it assumes that whole days are counted, rounding down, and not less than a day passes
        // before the screen reads the plan.
        server.list("/v1/locations/1/subscription/services").get(0).addProperty("expiresOn",
                java.time.Instant.now().plus(java.time.Duration.ofDays(10)).toString());
        // The plan is stored on the phone before the screen opens, because the screen reads it
        // from there.
        StubServerSetUp.await(new SubscriptionRepositoryImpl(app).getDeviceState(1));
        SettingsFragmentStackActivity stack = openWith(SubscriptionInfoFragment.newInstance(1));
        android.view.View root = current(stack).requireView();
        assertEquals(android.view.View.VISIBLE, root.findViewById(R.id.free_trial_layout).getVisibility());
        assertEquals(app.getString(R.string.days_remaining, 10L), ((TextView) root.findViewById(R.id.days_left_free_trial)).getText().toString());
    }

    @Test(timeout = 60000)
    public void theReferralPageCarriesTheAccountsEmail() throws Exception {
        SettingsFragmentStackActivity stack = openWith(new is.torratia.canary.fragments.settings.ReferralFragment());
        android.webkit.WebView page = current(stack).requireView().findViewById(R.id.referral_webview);
        // The account's email in Base64, escaped for the query: no line break, "=" as %3D.
        String email = android.net.Uri.encode(android.util.Base64.encodeToString(user.email.getBytes(), android.util.Base64.NO_WRAP));
        assertEquals("https://custom.getambassador.com/canary/raf?mbsy_email=" + email, shadowOf(page).getLastLoadedUrl());
        assertEquals(app.getString(R.string.tell_your_friends), ((android.widget.TextView) stack.findViewById(R.id.header_title)).getText().toString());
    }

    @Test(timeout = 60000)
    public void aVerifiedPhoneChangedAtAProMonitoredLocationOpensTheCodeScreen() throws Exception {
        // A pro-monitored location (its device's config stored, the address verified) owned by this
        // account, whose phone was verified.
        server.list("/v1/locations").get(0).addProperty("address_verified", true);
        server.list("/v1/devices").get(0).addProperty("device_activated", true);
        StubServerSetUp.await(new DeviceRepositoryImpl(app).getAlertSettings("/v1/devices/1/"));
        // The alarm sync runs on its own thread and is joined, so the plan it stores is there
        // before it is read.
        Thread sync = new Thread(new sync.AlarmSyncTask(app));
        sync.start();
        sync.join();
        app.billing.Subscription2 plan = services.database.SubscriptionDatabaseService.getSubscriptionFromContext(app, 1);
        // Every current service profile is marked pro-monitored before the plan is saved back.
        for (app.billing.Subscription profile : plan.getCurrentServiceProfiles()) profile.setProMonitoring(true);
        services.database.SubscriptionDatabaseService.saveSubscription(app, plan);
        services.database.ProMonitoringDatabaseService.INSTANCE.insertProMonitoringDeviceConfig(app, 1, new models.ActivationState());
        androidx.lifecycle.MutableLiveData<models.ActivationState> config = new androidx.lifecycle.MutableLiveData<>();
        // The config is read through LiveData, so the read is repeated until it has delivered a
        // value.
        waitFor(() -> {
            services.database.ProMonitoringDatabaseService.INSTANCE.getProMonitoringDeviceConfig(app, 1, config);
            return config.getValue() != null;
        });
        // The phone was verified, so changing it must start re-verification.
        user.phoneVerified = true;
        CustomerDatabaseService.saveCustomer(app, user);
        SettingsFragmentStackActivity stack = openWith(new is.torratia.canary.fragments.settings.ProfileFragment());
        androidx.fragment.app.Fragment profile = current(stack);
        is.torratia.canary.viewmodel.ProfileViewModel model = new androidx.lifecycle.ViewModelProvider(profile)
                .get(is.torratia.canary.viewmodel.ProfileViewModel.class);
        // The profile knows which locations are pro-monitored only once its view model has loaded
        // them; saving before that would not lead to the code screen.
        waitFor(() -> !model.getProMonitoringLocations().getValue().isEmpty());

        ((is.torratia.canary.ui.views.EditTextWithLabel) profile.requireView().findViewById(R.id.zip_field)).getEditText().setText("5555550199");
        stack.findViewById(R.id.header_right_button).performClick(); // Save
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Continue in the confirmation dialog leads to the code screen.
        clickText(dialog.getWindow().getDecorView(), app.getString(R.string.button_continue));
        waitFor(() -> current(stack) instanceof is.torratia.canary.fragments.promonitoring.VerifyCodeProSetup);
    }

    @Test(timeout = 60000)
    public void disconnectingSafetrekTurnsItOffAtTheServer() throws Exception {
        // Connected, as SafeTrek's token exchange leaves it at the server and on the phone.
        server.list("/v1/customersettings").get(0).addProperty("safetrek_connected", true);
        // The local session must also say connected, so the toggle offers to disconnect rather
        // than starting sign-in.
        UserSession.getSettings().setSafetrekConnected(true);
        SettingsFragmentStackActivity stack = openWith(new is.torratia.canary.fragments.settings.SafetrekSettingsFragment());
        ((is.torratia.canary.fragments.settings.SafetrekSettingsFragment) current(stack)).binding.toggleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's disconnect option must turn safetrek_connected off on the server's record.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.safetrek_disconnect));
        waitFor(() -> !server.list("/v1/customersettings").get(0).get("safetrek_connected").getAsBoolean());
    }

    @Test(timeout = 60000)
    public void safetrekDisconnectedWhileThePhoneTurnsIsStoredOnThePhone() throws Exception {
        server.list("/v1/customersettings").get(0).addProperty("safetrek_connected", true);
        UserSession.getSettings().setSafetrekConnected(true);
        // Also stored in the customer table, so the check at the end can see it change back to
        // false.
        CustomerDatabaseService.saveCustomerSettings(app, UserSession.getSettings());
        SettingsFragmentStackActivity stack = openWith(new is.torratia.canary.fragments.settings.SafetrekSettingsFragment());
        ((is.torratia.canary.fragments.settings.SafetrekSettingsFragment) current(stack)).binding.toggleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The server answers only once the phone has turned (it waits for its own lock).
        synchronized (server) {
            clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.safetrek_disconnect));
            stacks.get(stacks.size() - 1).recreate();
        }
        // Even so, the disconnected state must end up stored in the phone's customer settings.
        waitFor(() -> !CustomerDatabaseService.getCustomerSettings(app, user.userId).getSafetrekConnected());
    }

    @Test(timeout = 60000)
    public void theSlideshowsLastPageShowsAutoArm() {
        SettingsFragmentStackActivity stack = openWith(new is.torratia.canary.fragments.DeviceSetupViewPagerFragment());
        android.view.View show = current(stack).requireView();
        ((androidx.viewpager.widget.ViewPager) show.findViewById(R.id.pager)).setCurrentItem(1, false);
        assertEquals(1f, show.findViewById(R.id.canary_three_modes).getAlpha(), 0f);
        ((androidx.viewpager.widget.ViewPager) show.findViewById(R.id.pager)).setCurrentItem(5, false);
        assertEquals(1f, show.findViewById(R.id.auto_arm_iamge_view).getAlpha(), 0f);
        assertEquals(0f, show.findViewById(R.id.device_privacy_image_view).getAlpha(), 0f);
    }

    @Test(timeout = 60000)
    public void theBluetoothSlideshowSkipsToTheUpdatesEndAndItsDoneButtonCloses() {
        SettingsFragmentStackActivity stack = openWith(new is.torratia.canary.fragments.DeviceSetupBluetoothViewPagerFragment());
        android.view.View show = current(stack).requireView();
        // Posting the next event skips to the update's end: the pager is hidden and the finish
        // layout shown.
        EventBus.post(new events.SetupNextEvent());
        assertEquals(android.view.View.GONE, show.findViewById(R.id.pager).getVisibility());
        assertEquals(1f, show.findViewById(R.id.ota_finish_layout).getAlpha(), 0f);
        // Once the update has finished, the share button is hidden; the done button then closes
        // the activity.
        EventBus.post(new events.OtaFinishedEvent());
        assertEquals(android.view.View.GONE, show.findViewById(R.id.share_btn).getVisibility());
        show.findViewById(R.id.ota_complete_btn).performClick();
        assertTrue(stack.isFinishing());
    }

    /**
     * Walks the view tree depth first and clicks each TextView whose text equals the given string.
     * It does not stop at the first match, so every matching view gets clicked, and a tree with no
     * match is left untouched.
     */
    private static void clickText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) clickText(((android.view.ViewGroup) view).getChildAt(i), text);
        }
    }
}
