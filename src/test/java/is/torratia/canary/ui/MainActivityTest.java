package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.LocationApi;
import app.dialogs.FeatureFlags;
import app.dialogs.LocationPromptPrefs;
import app.databinding.ButtonRowBinding5;
import app.databinding.RadioRowBinding4;
import app.databinding.DashboardBinding;
import app.databinding.DeviceDetailBinding2;
import app.databinding.TorvaTraBinding;
import app.ui.devices.DeviceDetailHolder;
import app.dialogs.TemperatureHelper;
import app.repository2.DeviceRepositoryImpl;
import app.repository2.ProSetupRepositoryImpl;
import is.torratia.canary.R;
import is.torratia.canary.fragments.HomeHealthDataFragment;
import is.torratia.canary.fragments.TutorialFragment;
import is.torratia.canary.util.TutorialNavigator;
import is.torratia.canary.fragments.dashboard.DashboardFragment;
import is.torratia.canary.fragments.settings.SwitchLocationFragment;
import is.torratia.canary.fragments.torvatra.TorvaTraBottomDialog;
import is.torratia.canary.ui.widget.CanaryBottomSheet;
import is.torratia.canary.receiver.FCMPushNotificationService;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import is.torratia.canary.ui.views.BottomNavigationView;
import is.torratia.canary.util.AppUtils;
import services.database.DeviceDatabase;
import services.database.LocationDao;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main screen: the bottom navigation's two tabs; the settings icon; an open alert's card; a switch to a location without alerts; the live view on an alert the monitoring centre escalated itself; an offline camera's banner beside the location banner, each dismissed for good; the live view, opened by a device card's tap or a live-motion push's tap, its alert bar, its emergency call and its ad banner on a two-way-talk plan; the location sheet's "Done", its screen coming back when the phone turns; the passcode lock on a start; a home-health push's tap (the camera's readings from the server); the home tutorial's overlay, replayed from Tutorials; a Flex's card drawing its discharging battery as a bar of its level; a card rebound to another camera keeping it when the first camera's reset answers late; a Flex's battery status in the live view kept for its own camera when it answers after the page beside it is built. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.serveForMainScreen(app);
        // Signed in as the sign-in screen leaves it: the customer stored with its location is the current user (device cards read it).
        LocationPromptPrefs.saveEmail(StubApiServer.DEMO_EMAIL);
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        StubServerSetUp.await(new DeviceRepositoryImpl(app).getAlertSettings("/v1/devices/1/"));
        TemperatureHelper.setLastLocationId(1);
    }

    @After
    public void tearDown() {
        LocationPromptPrefs.saveEmail(null);
        server.stop();
    }

    @Test(timeout = 120000)
    public void theBottomNavigationSwitchesBetweenDashboardAndTimeline() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment navigation = activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment");
        assertNotNull(navigation);
        BottomNavigationView tabs = find(navigation.requireView(), BottomNavigationView.class);
        assertTrue(tabs.binding.primaryButton.isSelected());
        assertEquals("DashboardFragment", shownChild(navigation));

        tabs.binding.secondaryButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.binding.secondaryButton.isSelected());
        assertEquals("EntryListFragment", shownChild(navigation));

        tabs.binding.primaryButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("DashboardFragment", shownChild(navigation));
    }

    @Test(timeout = 120000)
    public void aDeviceCardsLiveViewButtonOpensTheLiveViewOfItsCamera() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceDetailBinding2 binding = deviceCard(activity.getWindow().getDecorView());
        // The words of an online camera whose live view is on, at a location not private.
        assertEquals("Watch Live", binding.secondaryButton.getText().toString());
        binding.secondaryButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("6b1c7f2e-0000-4000-8000-000000000001", started.getStringExtra("device_uuid"));
        assertEquals("/v1/locations/1/", started.getStringExtra("location_id"));
    }

    @Test(timeout = 120000)
    public void theLiveViewSwipedToAnOfflineCameraSaysItIsOffline() throws Exception {
        // A second camera at the location, offline, stored as the dashboard's load leaves it.
        JsonObject hallway = server.list("/v1/devices").get(0).deepCopy();
        hallway.remove("id");
        hallway.addProperty("uuid", "6b1c7f2e-0000-4000-8000-000000000002");
        hallway.addProperty("online", false);
        server.list("/v1/locations").get(0).getAsJsonArray("devices").add(server.put("/v1/devices", 2, hallway));
        LocationDao.saveAll(RuntimeEnvironment.getApplication(), LocationApi.fetchLocations().objects);
        WatchLiveActivity live = openLiveView();
        androidx.viewpager.widget.ViewPager pager = find(live.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class);
        pager.setCurrentItem(1, true);
        // The frames that draw the pager settling on the offline camera's page.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        assertTrue(withText(pager, live.getString(R.string.device_offline)).isShown());
    }

    @Test(timeout = 120000)
    public void aBatteryStatusThatAnswersAfterThePageBesideItIsBuiltIsKeptForItsOwnCamera() throws Exception {
        // Two Flexes (cameras with a battery) at the location, Living Room's battery charging at the server.
        Application application = RuntimeEnvironment.getApplication();
        JsonObject livingRoom = server.list("/v1/devices").get(0);
        livingRoom.add("device_type", new com.google.gson.Gson().fromJson("{\"id\":3,\"name\":\"Canary Flex\"}", JsonObject.class));
        JsonObject hallway = livingRoom.deepCopy();
        hallway.remove("id");
        hallway.addProperty("uuid", "6b1c7f2e-0000-4000-8000-000000000002");
        server.list("/v1/locations").get(0).getAsJsonArray("devices").add(server.put("/v1/devices", 2, hallway));
        putBatteryReading("charging");
        LocationDao.saveAll(application, LocationApi.fetchLocations().objects);
        // Living Room's readings stored as its card's load stores them.
        StubServerSetUp.await(new app.repository2.ReadingsRepositoryImpl(application).generateReport("/v1/devices/6b1c7f2e-0000-4000-8000-000000000001/"));
        WatchLiveActivity live = openLiveView();
        // Living Room's page asks for its status, which answers once Hallway's page beside it is built.
        app.api.models.Device first = live.getPagerAdapter().events.get(0);
        live.onDeviceAction(first, 7);
        StubServerSetUp.waitFor(() -> live.getPagerAdapter().statuses.get(first.deviceId) != null);
        assertEquals(app.model.Reading.BatteryState.CHARGING, live.getPagerAdapter().statuses.get(first.deviceId).getBatteryState());
    }

    /** A second location (2, Cabin) with the first's customers and no cameras, at the stand-in and stored. */
    private void addCabin() throws Exception {
        JsonObject cabin = new JsonObject();
        cabin.addProperty("name", "Cabin");
        cabin.add("customers", server.list("/v1/locations").get(0).get("customers"));
        server.put("/v1/locations", 2, cabin);
        LocationDao.saveAll(RuntimeEnvironment.getApplication(), LocationApi.fetchLocations().objects);
    }

    @Test(timeout = 120000)
    public void switchingToALocationWithoutAlertsShowsIt() throws Exception {
        addCabin();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment navigation = activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment");
        DashboardBinding header = DataBindingUtil.getBinding(child(navigation, DashboardFragment.class).requireView());
        header.titleText.performClick();
        ShadowLooper.idleMainLooper();

        // The location sheet: the second row, then its button.
        ButtonRowBinding5 sheet = DataBindingUtil.getBinding(child(navigation, CanaryBottomSheet.class).requireView());
        sheet.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.list.layout(0, 0, 1080, 1920);
        // A location has no line below its name, so that line takes no room in its row.
        assertEquals(View.GONE, DataBindingUtil.<RadioRowBinding4>getBinding(sheet.list.getChildAt(1)).title.getVisibility());
        sheet.list.getChildAt(1).performClick();
        sheet.primaryButton.performClick();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, TemperatureHelper.getLastLocationId());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Cabin"));
    }

    @Test(timeout = 120000)
    public void aLiveMotionPushOpensTheLiveViewOfItsCamera() throws Exception {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1")
                .putExtra("event_type", "nve_motion_detected").putExtra("message", "Motion")
                .putExtra("event_device_uuid", "6b1c7f2e-0000-4000-8000-000000000001");
        Robolectric.buildService(FCMPushNotificationService.class).create().get().handleIntent(push);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);

        // The tap on the notification: the live view of the push's camera.
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        WatchLiveActivity live = Robolectric.buildActivity(WatchLiveActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(live.isFinishing());
        assertTrue(texts(live.getWindow().getDecorView()).contains("Living Room"));
        // The status line of a camera that plays with no alert pending.
        assertTrue(java.util.Arrays.asList(texts(live.getWindow().getDecorView()).split("\n")).contains("Live"));
        // The alert bar and the siren button are the views whose ids the live view's clicks compare.
        assertTrue(live.findViewById(R.id.extra_layout).performClick());
        assertTrue(live.findViewById(R.id.frame_layout).performClick());
    }

    @Test(timeout = 120000)
    public void theLiveViewHidesItsAdBannerOnATwoWayTalkPlan() throws Exception {
        // A plan whose profile turns external ads off, stored as the sync stores it.
        app.billing.Subscription2 plan = new app.billing.Subscription2();
        plan.setLocationId(1);
        plan.setCurrentServiceProfiles(java.util.List.of(new app.billing.Subscription()));
        services.database.SubscriptionDatabaseService.saveSubscription(RuntimeEnvironment.getApplication(), plan);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchLiveActivity.class)
                .putExtra("device_uuid", "6b1c7f2e-0000-4000-8000-000000000001").putExtra("location_id", "/v1/locations/1/");
        WatchLiveActivity live = Robolectric.buildActivity(WatchLiveActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The banner, once the app's start has started the ad network, is hidden on this plan.
        View banner = ((ViewGroup) live.findViewById(R.id.content_layout)).getChildAt(0);
        assertTrue(banner instanceof com.applovin.mediation.ads.MaxAdView);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test(timeout = 120000)
    public void aTalkPressThatIsCancelledGivesTheSpeakingLockBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // A plan with two-way talk, stored as the sync stores it.
        app.billing.Subscription2 plan = new app.billing.Subscription2();
        plan.setLocationId(1);
        plan.setTwoWayTalk(true);
        services.database.SubscriptionDatabaseService.saveSubscription(app, plan);
        WatchLiveActivity live = openLiveView();
        // A moment after the start's taps (the app ignores a tap that comes right after another), the
        // talk button held, then its press cancelled (as a system gesture that takes the touch does).
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        View talk = live.findViewById(R.id.watch_live_button).findViewById(R.id.pulse_container);
        long now = android.os.SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 500, android.view.MotionEvent.ACTION_CANCEL, 10, 10, 0));
        // The camera was asked for the lock, then given it back.
        java.lang.reflect.Field player = WatchLiveActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        java.util.List<byte[]> sent = ((is.torratia.canary.services.watchlive.GstreamerPlayer) player.get(live)).sentMessages;
        assertEquals(java.util.List.of("SPEAKING_LOCK_REQUEST:ACQUIRE", "SPEAKING_LOCK_REQUEST:RELEASE"),
                sent.stream().map(payload -> new String(payload, java.nio.charset.StandardCharsets.UTF_8)).collect(java.util.stream.Collectors.toList()));
    }

    @Test(timeout = 120000)
    public void afterEverythingIsOkTheNextGetHelpEscalatesTheNewerAlert() throws Exception {
        // An alert at the camera a minute ago, stored as the sync leaves it; the live view opened from its card.
        JsonObject first = server.list("/v1/locations/1/pro-monitoring/alerts").get(0);
        first.addProperty("created", java.time.Instant.now().minusSeconds(60).toString());
        first.remove("closed");
        syncAlerts(7001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchLiveActivity.class)
                .putExtra("device_uuid", "6b1c7f2e-0000-4000-8000-000000000001").putExtra("location_id", "/v1/locations/1/");
        org.robolectric.android.controller.ActivityController<WatchLiveActivity> controller = Robolectric.buildActivity(WatchLiveActivity.class, intent).setup();
        WatchLiveActivity live = controller.get();
        ShadowLooper.idleMainLooper();
        live.findViewById(R.id.extra_layout).performClick();
        tapOption("Not now");
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No help requested\n"));
        tapOption("Yes, everything is OK");
        StubServerSetUp.waitFor(() -> first.has("closed") && java.util.Arrays.asList(texts(live.getWindow().getDecorView()).split("\n")).contains("Live"));

        // A newer alert, synced; back in the live view, its bar's "get help" escalates it.
        JsonObject second = new JsonObject();
        second.addProperty("location_id", 1);
        second.addProperty("device_uuid", "6b1c7f2e-0000-4000-8000-000000000001");
        second.addProperty("created", java.time.Instant.now().toString());
        second.addProperty("escalated", false);
        server.put("/v1/locations/1/pro-monitoring/alerts", 7002, second);
        syncAlerts(7002);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        live.findViewById(R.id.extra_layout).performClick();
        tapOption("Yes");
        StubServerSetUp.waitFor(() -> second.get("escalated").getAsBoolean());
        assertFalse(first.get("escalated").getAsBoolean());
    }

    @Test(timeout = 120000)
    public void theLiveViewOpensOnAnAlertTheMonitoringCentreEscalatedItself() throws Exception {
        // An alert at the camera a minute ago, escalated with no one resolving it, stored as the sync leaves it.
        JsonObject alert = server.list("/v1/locations/1/pro-monitoring/alerts").get(0);
        alert.addProperty("created", java.time.Instant.now().minusSeconds(60).toString());
        alert.addProperty("escalated", true);
        alert.remove("closed");
        syncAlerts(7001);
        WatchLiveActivity live = openLiveView();
        assertTrue(java.util.Arrays.asList(texts(live.getWindow().getDecorView()).split("\n")).contains("Live"));
    }

    /** The location's alerts stored as the sync task stores them, once the newest (id) is stored. */
    private static void syncAlerts(int newest) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        services.database.ProMonitoringDatabaseService.insertProMonitoringStatuses(application, 1, app.api.MonitoringApi.getAlerts(1));
        StubServerSetUp.waitFor(() -> storedAlertId(application) == newest);
    }

    /** The id of the location's alert as the live view reads it from the store, 0 for none. */
    private static int storedAlertId(Application application) {
        androidx.lifecycle.LiveData<models.AlarmEvent> stored = new viewmodels.ProSetupViewModel(application).fetchDeviceInfo(1);
        for (int i = 0; i < 100 && stored.getValue() == null; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000);
            ShadowLooper.idleMainLooper();
        }
        return stored.getValue() == null ? 0 : stored.getValue().getId();
    }

    private static void tapOption(String text) {
        ShadowLooper.idleMainLooper();
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (TextView option : all(root)) if (text.contentEquals(option.getText())) option.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static java.util.List<TextView> all(View root) {
        java.util.List<TextView> out = new java.util.ArrayList<>();
        if (root instanceof TextView) out.add((TextView) root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    @Test(timeout = 120000)
    public void showAllPicksTheFifthOfFiveLocationsByATapOnItsRow() throws Exception {
        for (int id = 2; id <= 5; id++) {
            JsonObject other = new JsonObject();
            other.addProperty("name", "Place " + id);
            other.add("customers", server.list("/v1/locations").get(0).get("customers"));
            server.put("/v1/locations", id, other);
        }
        LocationDao.saveAll(RuntimeEnvironment.getApplication(), LocationApi.fetchLocations().objects);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment navigation = activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment");
        DataBindingUtil.<DashboardBinding>getBinding(child(navigation, DashboardFragment.class).requireView()).titleText.performClick();
        ShadowLooper.idleMainLooper();
        withText(child(navigation, CanaryBottomSheet.class).requireView(), "Show all").performClick();
        ShadowLooper.idleMainLooper();

        // At a phone's size each row is as tall as its name, which sits in the row's tap target.
        View screen = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SwitchLocationFragment).findFirst().get().requireView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 360, 640);
        RecyclerView list = find(screen, RecyclerView.class);
        View fifth = list.getChildAt(4).findViewById(R.id.option_layout);
        assertTrue(withText(fifth, "Place 5") != null && fifth.getHeight() > 0 && fifth.getBottom() <= 640);
        long now = android.os.SystemClock.uptimeMillis();
        // The list hides the dashboard below it, and a touch on its empty part ends on it.
        assertTrue(screen.getBackground() != null && screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 20, 630, 0)));
        float y = fifth.getHeight() / 2f;
        fifth.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 20, y, 0));
        fifth.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 20, y, 0));
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.action_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, TemperatureHelper.getLastLocationId());
    }

    @Test(timeout = 120000)
    public void theLocationSwitchersDoneAddsItsScreenOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment navigation = activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment");
        DashboardFragment dashboard = (DashboardFragment) navigation.getChildFragmentManager().getFragments().get(0);

        // "Done" on the location sheet posts the switch screen on the bus, which the activity
        // (registered in onStart and again in onResume) hears once.
        dashboard.onComplete();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SwitchLocationFragment).count());
    }

    @Test(timeout = 120000)
    public void theLocationSwitcherComesBackWhenThePhoneTurns() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Fragment navigation = controller.get().getSupportFragmentManager().findFragmentByTag("MainNavigationFragment");
        ((DashboardFragment) navigation.getChildFragmentManager().getFragments().get(0)).onComplete();
        ShadowLooper.idleMainLooper();
        // The screen is rebuilt before the new window is shown.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SwitchLocationFragment).count());
    }

    @Test(timeout = 120000)
    public void aStoredPasscodeLocksTheAppWhenItStarts() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(AppUtils.PREF_PASSCODE, "1234").commit();
        // The inactivity timer's restart: the launcher routes to the main screen, which opens the lock.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).create().get();
        Intent main = shadowOf(launch).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(LockActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test(timeout = 120000)
    public void theInactivityLockRestartsTheAppInAFreshTask() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(AppUtils.PREF_PASSCODE, "1234").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two minutes untouched: the launcher opens on a cleared task, so Back reaches no screen behind the lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Intent restart;
        do {
            restart = shadowOf(activity).getNextStartedActivity();
        } while (restart != null && !LaunchActivity.class.getName().equals(restart.getComponent().getClassName()));
        assertNotNull(restart);
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, restart.getFlags() & clearTask);
    }

    @Test(timeout = 120000)
    public void aLiveViewOpenedForADeactivatedCameraShowsTheLocationsActiveCamera() {
        // A second camera at the location, deactivated since its push, stored as the dashboard's load leaves it.
        JsonObject porch = server.list("/v1/devices").get(0).deepCopy();
        porch.remove("id");
        porch.addProperty("uuid", "6b1c7f2e-0000-4000-8000-000000000002");
        porch.addProperty("name", "Porch");
        porch.addProperty("device_activated", false);
        porch.addProperty("activation_status", "deactivated");
        server.list("/v1/locations").get(0).getAsJsonArray("devices").add(server.put("/v1/devices", 2, porch));
        LocationDao.saveAll(RuntimeEnvironment.getApplication(), LocationApi.fetchLocations().objects);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchLiveActivity.class)
                .putExtra("device_uuid", "6b1c7f2e-0000-4000-8000-000000000002").putExtra("location_id", "/v1/locations/1/");
        WatchLiveActivity live = Robolectric.buildActivity(WatchLiveActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(live.isFinishing());
        assertTrue(texts(live.getWindow().getDecorView()).contains("Living Room"));
    }

    @Test(timeout = 120000)
    public void aHomeHealthPushOpensItsDevicesReadingsOverTheMainScreen() throws Exception {
        // The camera's humidity and air quality at the server; no temperature.
        for (int type : new int[] {1, 3}) {
            JsonObject reading = new JsonObject();
            reading.addProperty("device", "/v1/devices/1/");
            reading.addProperty("sensor_type", type);
            reading.addProperty("value", type == 1 ? 45 : 0.25);
            reading.addProperty("created", java.time.Instant.now().minusSeconds(600).toString());
            server.put("/v1/readings", type, reading);
        }
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1")
                .putExtra("event_type", "temperature_high").putExtra("message", "It is 31°C at Home")
                .putExtra("event_device_uuid", "6b1c7f2e-0000-4000-8000-000000000001");
        Robolectric.buildService(FCMPushNotificationService.class).create().get().handleIntent(push);
        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).create().get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment health = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeHealthDataFragment).findFirst().get();
        TextView airQuality = health.requireView().findViewById(R.id.home_health_air_quality);
        for (int i = 0; i < 300 && !airQuality.getText().toString().equals("0.25"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("0.25", airQuality.getText().toString());
        assertEquals("45%", ((TextView) health.requireView().findViewById(R.id.home_health_humidity)).getText().toString());
        assertEquals(health.getString(R.string.home_health_no_reading),
                ((TextView) health.requireView().findViewById(R.id.home_health_temperature)).getText().toString());
    }

    @Test(timeout = 120000)
    public void theHomeTutorialReplayedFromTutorialsGoesFromWatchLiveToTheSensorStep() {
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && DeviceDatabase.getDevicesForLocation(1).isEmpty(); i++) ShadowLooper.idleMainLooper();
        // Tutorials' "The home screen" queues the step and closes the settings; the main screen comes back.
        TutorialNavigator.scheduleTutorial(TutorialNavigator.TutorialStep.HOME, true);
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TutorialFragment tutorial = (TutorialFragment) main.get().getSupportFragmentManager().findFragmentByTag("TutorialFragment");
        assertEquals(1, FeatureFlags.getTutorialStep());
        View overlay = tutorial.requireView();
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.watch_live_dsc_text_view).getVisibility());

        overlay.findViewById(R.id.watch_live_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, FeatureFlags.getTutorialStep());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.sensor_dsc_text_view).getVisibility());
        assertEquals(View.INVISIBLE, overlay.findViewById(R.id.watch_live_dsc_text_view).getVisibility());
    }

    @Test(timeout = 120000)
    public void theHomeTutorialReplayedAtALocationWithoutCamerasShowsNoOverlay() throws Exception {
        addCabin();
        TemperatureHelper.setLastLocationId(2);
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        TutorialNavigator.scheduleTutorial(TutorialNavigator.TutorialStep.HOME, true);
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, main.get().getSupportFragmentManager().findFragmentByTag("TutorialFragment"));
    }

    @Test(timeout = 120000)
    public void theDashboardsMembersRowOpensTheMembersOfItsLocation() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        StubServerSetUp.waitFor(() -> TemperatureHelper.getLastLocationId() == 1);
        child(activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment"), DashboardFragment.class).onFinish(); // the members row's tap
        Intent members = shadowOf(activity).getNextStartedActivity();
        SettingsFragmentStackActivity stack = Robolectric.buildActivity(SettingsFragmentStackActivity.class, members).setup().get();
        assertEquals(1, stack.getSupportFragmentManager().findFragmentById(R.id.stack_container).requireArguments().getInt("location_id"));
    }

    @Test(timeout = 120000)
    public void anOfflineCameraShowsTheOfflineBannerNamingItUntilItIsDismissedBesideTheLocationBanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer statusPage = statusPageWithTheCameraOffline();

        DashboardBinding dashboard = openDashboard();
        StubServerSetUp.waitFor(() -> dashboard.offlineLayout.getVisibility() == View.VISIBLE);
        assertTrue(texts(dashboard.offlineLayout).contains("Living Room"));
        // Its card's button says what its tap does: the reconnect steps.
        assertEquals(app.getString(R.string.device_offline), deviceCard(dashboard.getRoot()).secondaryButton.getText().toString());

        // The location banner (no location permission here) dismissed: the offline one stays, on the next start too.
        assertEquals(View.VISIBLE, dashboard.locationServices.getVisibility());
        dashboard.locationServices.findViewById(R.id.image_view_4).performClick();
        assertEquals(View.VISIBLE, dashboard.offlineLayout.getVisibility());
        DashboardBinding again = openDashboard();
        StubServerSetUp.waitFor(() -> again.offlineLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.locationServices.getVisibility());

        // The offline banner dismissed: the next start, with the camera still offline, shows it no more.
        again.offlineLayout.findViewById(R.id.close_button).performClick();
        DashboardBinding third = openDashboard();
        StubServerSetUp.waitFor(() -> third.getViewModel().getSelectedDevice().getValue() != null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, third.offlineLayout.getVisibility());
        statusPage.stop(0);
    }

    @Test(timeout = 120000)
    public void aFingersTapOnTheOfflineBannersCloseButtonUnderTheHeaderDismissesIt() throws Exception {
        HttpServer statusPage = statusPageWithTheCameraOffline();
        DashboardBinding dashboard = openDashboard();
        StubServerSetUp.waitFor(() -> dashboard.offlineLayout.getVisibility() == View.VISIBLE);

        // Laid out at a phone's size, the banner sits under the header; the finger goes down and up on its close button through the window.
        View window = dashboard.getRoot().getRootView();
        layOut(window);
        View close = dashboard.offlineLayout.findViewById(R.id.close_button);
        int[] at = new int[2];
        close.getLocationInWindow(at);
        assertTrue(close.getHeight() > 0 && at[1] > close.getHeight());
        float x = at[0] + close.getWidth() / 2f, y = at[1] + close.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, dashboard.offlineLayout.getVisibility());
        statusPage.stop(0);
    }

    @Test(timeout = 120000)
    public void theDashboardsSettingsIconOpensSettings() {
        DashboardBinding dashboard = openDashboard();
        assertNotNull(dashboard.refreshIcon.getDrawable());
        dashboard.refreshIcon.performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsFragmentStackActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("main_menu_settings", settings.getAction());
    }

    @Test(timeout = 120000)
    public void anOpenAlertsBlinkingCardShowsTheModeAndItsIconOpensTheAlertsEntry() throws Exception {
        // The alert open, stored as the sign-in's sync leaves it. Frames come with the clock, as a phone's do, so the
        // card's endless blink leaves the looper idle between frames.
        server.list("/v1/locations/1/pro-monitoring/alerts").forEach(a -> a.remove("closed"));
        StubServerSetUp.await(new ProSetupRepositoryImpl(RuntimeEnvironment.getApplication()).getMediaDetails(1));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View navigation = activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment").requireView();
        View card = navigation.findViewById(R.id.card);
        for (int i = 0; i < 300 && (card.getAnimation() == null || !texts(card).contains("Home")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(card.getAnimation());
        assertTrue(card.getHeight() > 0);
        assertTrue(texts(card).contains("Home"));

        navigation.findViewById(R.id.iconView).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9001", String.valueOf(opened.getExtras().get("entryId")));
    }

    /** Living Room's battery reading at the server: 64 %, a minute old, in this status. */
    private void putBatteryReading(String status) {
        JsonObject battery = new JsonObject();
        battery.addProperty("device", "/v1/devices/1/");
        battery.addProperty("sensor_type", 7);
        battery.addProperty("value", 64);
        battery.addProperty("status", status);
        battery.addProperty("created", java.time.Instant.now().minusSeconds(60).toString());
        server.put("/v1/readings", 7, battery);
    }

    @Test(timeout = 120000)
    public void aFlexsCardDrawsItsDischargingBatteryAsABarOfItsLevel() throws Exception {
        // The camera sent as a Flex (device type 3), its battery at 64 % and discharging.
        JsonObject flex = server.list("/v1/devices").get(0);
        flex.add("device_type", new com.google.gson.Gson().fromJson("{\"id\":3,\"name\":\"Canary Flex\"}", JsonObject.class));
        DeviceDatabase.INSTANCE.saveDevice(RuntimeEnvironment.getApplication(), new com.google.gson.Gson().fromJson(flex, app.api.models.Device.class));
        putBatteryReading("discharging");

        DeviceDetailBinding2 card = deviceCard(openDashboard().getRoot());
        View bar = card.batteryIndicator.binding.overlay;
        StubServerSetUp.waitFor(() -> bar.isShown() && bar.getWidth() > 0);
        // Over the battery's picture, a bar 64 % of the full one, in the indicator's colour.
        assertNotNull(card.batteryIndicator.binding.icon.getDrawable());
        assertEquals(Math.round(0.64f * card.batteryIndicator.fullWidth), bar.getWidth());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.loading_spinner_colour),
                ((android.graphics.drawable.GradientDrawable) bar.getBackground()).getColor().getDefaultColor());
    }

    @Test(timeout = 120000)
    public void aCardReboundToAnotherCameraKeepsItWhenTheFirstCamerasResetAnswersLate() throws Exception {
        // A Flex "Garden Gate" beside Living Room, whose three readings are fresh, so its reset needs no request.
        JsonObject gate = server.list("/v1/devices").get(0).deepCopy();
        gate.remove("id");
        gate.addProperty("name", "Garden Gate");
        gate.addProperty("uuid", "6b1c7f2e-0000-4000-8000-000000000002");
        gate.add("device_type", new com.google.gson.Gson().fromJson("{\"id\":3,\"name\":\"Canary Flex\"}", JsonObject.class));
        server.list("/v1/locations").get(0).getAsJsonArray("devices").add(server.put("/v1/devices", 2, gate));
        for (int type = 1; type <= 3; type++) {
            JsonObject reading = new JsonObject();
            reading.addProperty("device", "/v1/devices/1/");
            reading.addProperty("sensor_type", type);
            reading.addProperty("value", 0.5);
            reading.addProperty("created", java.time.Instant.now().toString());
            server.put("/v1/readings", type, reading);
        }
        LocationDao.saveAll(RuntimeEnvironment.getApplication(), LocationApi.fetchLocations().objects);
        RecyclerView list = openDashboard().dashboardList;
        DeviceDetailHolder card = (DeviceDetailHolder) list.findViewHolderForAdapterPosition(0);
        DeviceDetailBinding2 binding = DataBindingUtil.getBinding(card.itemView);
        StubServerSetUp.waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/readings") && r.contains("&device=1&")));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        // The card bound to Garden Gate, whose reset waits at the server, then again to Living Room.
        app.adapters.DeviceCardAdapter adapter = (app.adapters.DeviceCardAdapter)
                ((androidx.recyclerview.widget.ConcatAdapter) list.getAdapter()).getAdapters().get(0);
        synchronized (server) {
            adapter.onBindViewHolder(card, 1);
            adapter.onBindViewHolder(card, 0);
            for (int i = 0; i < 20; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        }
        // Garden Gate's answer, late.
        StubServerSetUp.waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/readings") && r.contains("&device=2&")));
        for (int i = 0; i < 50 && !"Garden Gate".equals(binding.nameText.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Living Room", binding.nameText.getText().toString());
    }

    /** The main screen started, its dashboard's binding. */
    private static DashboardBinding openDashboard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment navigation = activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment");
        return DataBindingUtil.getBinding(child(navigation, DashboardFragment.class).requireView());
    }

    @Test(timeout = 120000)
    public void anOpenAlertsLiveViewShowsTheAlertBarThatAsksForHelp() throws Exception {
        // The alert open, stored as the sign-in's sync leaves it.
        server.list("/v1/locations/1/pro-monitoring/alerts").forEach(a -> a.remove("closed"));
        StubServerSetUp.await(new ProSetupRepositoryImpl(RuntimeEnvironment.getApplication()).getMediaDetails(1));
        WatchLiveActivity live = openLiveView();
        View bar = live.findViewById(R.id.extra_layout);
        StubServerSetUp.waitFor(() -> bar.getVisibility() == View.VISIBLE);
        layOut(live.getWindow().getDecorView());
        assertTrue(bar.getHeight() > 0);
        assertTrue(texts(bar).contains(live.getString(R.string.live_alert_bar)));

        bar.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Get help now?"));
    }

    @Test(timeout = 120000)
    public void theLiveViewsEmergencyIconCallsEmsWithNoNumberStoredOnAnEmptyDialer() throws Exception {
        // The closed alert, stored as the sign-in's sync leaves it.
        StubServerSetUp.await(new ProSetupRepositoryImpl(RuntimeEnvironment.getApplication()).getMediaDetails(1));
        WatchLiveActivity live = openLiveView();
        View icon = live.findViewById(R.id.dismiss_area);
        StubServerSetUp.waitFor(() -> icon.getVisibility() == View.VISIBLE);
        layOut(live.getWindow().getDecorView());
        assertTrue(icon.getHeight() > 0);

        icon.performClick();
        ShadowLooper.idleMainLooper();
        TorvaTraBottomDialog sheet = (TorvaTraBottomDialog) live.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TorvaTraBottomDialog).findFirst().get();
        TorvaTraBinding buttons = DataBindingUtil.getBinding(sheet.requireView());
        StubServerSetUp.waitFor(() -> sheet.getEmergencyContacts() != null);
        assertEquals("Call EMS", buttons.laterButton.getText().toString());
        buttons.laterButton.performClick();
        ShadowLooper.idleMainLooper();

        // The call dialog's number option: no EMS number is stored, so the dialer opens empty.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), live.getString(R.string.ems_number)).performClick();
        Intent dial = shadowOf(live).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:", dial.getDataString());
    }

    /** The camera's card, once the dashboard shows it (the cards are built off the main thread from the stored devices). */
    public static DeviceDetailBinding2 deviceCard(View root) throws InterruptedException {
        DeviceDetailHolder card = null;
        for (int i = 0; i < 300 && card == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            RecyclerView list = find(root, RecyclerView.class);
            for (int c = 0; list != null && c < list.getChildCount() && card == null; c++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(c));
                if (holder instanceof DeviceDetailHolder) card = (DeviceDetailHolder) holder;
            }
        }
        assertNotNull(card);
        return DataBindingUtil.getBinding(card.itemView);
    }

    /** The status page, all operational, and the camera offline, stored as the dashboard's load leaves it. */
    private HttpServer statusPageWithTheCameraOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer statusPage = StubServerSetUp.statusPage(app, "[{\"id\":\"prod\",\"group\":true,\"name\":\"PROD\",\"status\":\"operational\"}]");
        server.list("/v1/devices").get(0).addProperty("online", false);
        StubServerSetUp.await(new DeviceRepositoryImpl(app).getAlertSettings("/v1/devices/1/"));
        return statusPage;
    }

    /** The live view as the camera's card opens it. */
    private static WatchLiveActivity openLiveView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchLiveActivity.class)
                .putExtra("device_uuid", "6b1c7f2e-0000-4000-8000-000000000001").putExtra("location_id", "/v1/locations/1/");
        WatchLiveActivity live = Robolectric.buildActivity(WatchLiveActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return live;
    }

    /** Measures and lays out a window's root view at a phone's 1080 x 1920 px. */
    private static void layOut(View window) {
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static String shownChild(Fragment navigation) {
        Fragment child = null;
        for (Fragment f : navigation.getChildFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) child = f;
        }
        return child == null ? null : child.getClass().getSimpleName();
    }

    private static String texts(View root) {
        StringBuilder all = new StringBuilder();
        if (root instanceof TextView) all.append(((TextView) root).getText()).append('\n');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return all.toString();
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
