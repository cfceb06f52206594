/*
 * Opens SettingsFragmentStackActivity on location 1 under Robolectric and walks the pro-monitoring
 * screens against a StubApiServer. Each test checks what a screen shows or the requests and
 * records the server ends up with. setUp signs in and copies the server's first customer and its
 * locations into preferences and the local database, so screens reading local data see the
 * account. Tests open a stack with openStack(), push a screen with startStackFragment, advance the
 * main looper's clock with idleABit() or idleFor, and poll with waitFor(). View helpers lay lists
 * out at 1080 by 1920, send synthetic touches and search view trees by type or text.
 */
package is.torratia.canary.fragments.promonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;
import androidx.databinding.DataBindingUtil;
import app.databinding.ButtonRowBinding5;
import app.databinding.EditTextsBinding;
import app.databinding.MembershipUpsellBinding;
import app.databinding.PagerLayoutBinding;
import app.databinding.SettingsBinding4;
import app.databinding.TwoButtonBinding;
import is.torratia.canary.fragments.settings.ProMonitoringLearnMoreFragment;
import is.torratia.canary.fragments.settings.TutorialsHelpFragment;
import is.torratia.canary.fragments.tutorials.ProMonitoringTourFragment;
import is.torratia.canary.fragments.upsell.MembershipUpsellFragment;
import is.torratia.canary.fragments.upsell.UpsellVariant;
import is.torratia.canary.ui.widget.CanaryBottomSheet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.model.UserProfile;
import app.api.LocationApi;
import app.dialogs.DateUtils;
import is.torratia.canary.ui.views.EditTextWithLabel;
import app.dialogs.LocationPromptPrefs;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import is.torratia.canary.R;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import services.database.CustomerDatabaseService;
import services.database.LocationDao;

import java.time.Duration;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pro-monitoring screens as the settings stack opens them, against the stand-in API (set-up and management). */
@RunWith(RobolectricTestRunner.class)
public class ProMonitoringScreensTest {
    private StubApiServer server;
    private Application app;
    /**
     * Read back from the server in setUp; tests use its id and names to build expected request
     * paths and row text.
     */
    private UserProfile user;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.serve(app);
        StubServerSetUp.signIn(app);
        // The signed-in customer and the account's location, as sign-in and sync leave them.
        user = new Gson().fromJson(server.list("/v1/customers").get(0), UserProfile.class);
        LocationPromptPrefs.saveEmail(user.email);
        CustomerDatabaseService.saveCustomer(app, user);
        // Fetches locations through the API and stores them locally; tests that change the
        // server's locations call this again so the local copy follows.
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the saved email so no later test starts with it.
        LocationPromptPrefs.saveEmail(null);
    }

    @Test(timeout = 120000)
    public void theOnboardingChainSendsTheContactsAndReachesTheTerms() throws Exception {
        // The address and primary-contact steps save with PATCH; their Callback<Void> cannot read
        // the stand-in's JSON reply on this JVM (Gson needs java.lang opened), so the walk starts
        // where those steps lead: the primary contact's phone verification.
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("pro_monitoring_setup")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        // With the setup action the stack opens on VerifyLocationDetails; the test then jumps
        // ahead by pushing the verify-code step for location 1.
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        assertTrue(shown(activity) instanceof VerifyLocationDetails);
        activity.startStackFragment(VerifyCodeProSetup.Factory.getInstance(1), 1);
        // The user acts a while after start (the app drops taps within 500 ms of the last).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));

        // A code is texted to the account's phone.
        waitFor(() -> server.requests().contains("POST /v1/customers/" + user.userId + "/challenge/"));
        // The code from the text message verifies the phone.
        ((EditText) shown(activity).requireView().findViewById(R.id.code_entry)).setText(StubApiServer.DEMO_OTP);
        // Entering the code alone moves the flow on, with no submit tap, and the server then marks
        // the phone verified.
        waitFor(() -> shown(activity) instanceof SecondaryContactProSetupFragment);
        assertTrue(server.list("/v1/customers").get(0).get("phone_verified").getAsBoolean());

        // No secondary contact: skipped in its dialog, the owner alone is confirmed.
        idleABit();
        shown(activity).requireView().findViewById(R.id.buttonHolder).performClick();
        clickInLatestDialog(app.getString(R.string.do_not_add));
        waitFor(() -> shown(activity) instanceof ConfirmContactsProSetupFragment);
        // Every idleABit advances the clock two seconds, so successive taps stay outside the tap
        // guard.
        idleABit();
        shown(activity).requireView().findViewById(R.id.button_plus).performClick();
        waitFor(() -> shown(activity) instanceof EmergencyNumberProSetupFragment);

        // The monitoring center's numbers: not saved, then the terms.
        idleABit();
        shown(activity).requireView().findViewById(R.id.secondaryButton).performClick();
        clickInLatestDialog(app.getString(R.string.not_now));
        waitFor(() -> shown(activity) instanceof TermsProSetupFragment);
        // The terms step is recognised by its title containing the terms-of-service string.
        TextView terms = shown(activity).requireView().findViewById(R.id.title_text1);
        assertTrue(terms.getText().toString().contains(app.getString(R.string.terms_of_service)));
    }

    @Test(timeout = 120000)
    public void theAddressConfirmedOnTheMapLeadsToThePrimaryContact() throws Exception {
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("pro_monitoring_setup")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        ((VerifyLocationDetails) shown(activity)).binding.submitButton.performClick();
        // The saved address on a map, to confirm or edit.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmAddressProSetup));
        // The confirm sheet is searched for among all fragments rather than read from
        // stack_container.
        View sheet = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmAddressProSetup).findFirst().get().requireView();
        assertTrue(sheet.findViewById(R.id.top_validate_button).isShown());
        // Tapping this view confirms the address and advances to the primary-contact step.
        sheet.findViewById(R.id.feeds_uploading_view).performClick();
        waitFor(() -> shown(activity) instanceof VerifyPrimaryEmergencyContact);
    }

    @Test(timeout = 120000)
    public void aLocationWithoutACountryCodeIsSavedAndShownOnTheMap() throws Exception {
        // Removing country_code at the server and re-syncing gives the local database a location
        // without one; the test passes once the map sheet still appears.
        server.list("/v1/locations").get(0).remove("country_code");
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        SettingsFragmentStackActivity activity = openStack();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        ((VerifyLocationDetails) shown(activity)).binding.submitButton.performClick();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmAddressProSetup));
    }

    @Test(timeout = 120000)
    public void theDoneScreenOpensTheMainScreenAfterThreeSecondsButNotOnceLeft() throws Exception {
        // The done screen is pushed directly, so the stack's opening action does not matter here.
        SettingsFragmentStackActivity activity = openStack("faq");
        activity.startStackFragment(new DoneProSetupFragment(), 1);
        idleABit();
        // Back inside the three-second window leaves the screen; idling five seconds afterwards
        // shows the delayed launch no longer fires.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.startStackFragment(new DoneProSetupFragment(), 1);
        // Pushed again and left alone, four seconds covers the three-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(is.torratia.canary.ui.MainActivity.class.getName(), main.getComponent().getClassName());
        // Only the two task flags are masked, so other flags on the intent do not affect the
        // check.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, main.getFlags() & flags);
    }

    @Test(timeout = 120000)
    public void backFromTheSecondaryContactStepAsksForNoNewCode() throws Exception {
        SettingsFragmentStackActivity activity = openStack();
        idleABit();
        ((VerifyLocationDetails) shown(activity)).binding.submitButton.performClick();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmAddressProSetup));
        activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ConfirmAddressProSetup)
                .findFirst().get().requireView().findViewById(R.id.feeds_uploading_view).performClick();
        waitFor(() -> shown(activity) instanceof VerifyPrimaryEmergencyContact);
        idleABit();
        // Submitting on the primary-contact step requests a code, and the code screen follows.
        shown(activity).requireView().findViewById(R.id.submit_button).performClick();
        waitFor(() -> shown(activity) instanceof VerifyCodeProSetup);
        ((EditText) shown(activity).requireView().findViewById(R.id.code_entry)).setText(StubApiServer.DEMO_OTP);
        waitFor(() -> shown(activity) instanceof SecondaryContactProSetupFragment);

        // Back leaves the step for the primary contact: no new code is texted, none verified again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleABit();
        assertTrue(shown(activity) instanceof VerifyPrimaryEmergencyContact);
        String id = "/v1/customers/" + user.userId;
        // Exactly one challenge and one verify: the Back navigation repeated neither request.
        assertEquals(1, server.requests().stream().filter(r -> r.equals("POST " + id + "/challenge/")).count());
        assertEquals(1, server.requests().stream().filter(r -> r.equals("POST " + id + "/verify/")).count());
    }

    @Test(timeout = 120000)
    public void theEmergencyContactsListTheLocationsMembersAndTheInvitation() throws Exception {
        SettingsFragmentStackActivity activity = openStack();
        activity.startStackFragment(ProEmergencyContactsFragment.Companion.newInstance(1), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown(activity) instanceof ProEmergencyContactsFragment);

        // The location's member (the account) and the row that invites another contact.
        RecyclerView list = shown(activity).requireView().findViewById(R.id.recyclerView);
        // The adapter fills asynchronously; the two items are the account and the invite row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Measured and laid out explicitly at 1080 by 1920 so the RecyclerView binds child views
        // that texts() and getChildAt can read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String rows = texts(list);
        assertTrue(rows, rows.contains(user.firstName + " " + user.lastName));
        assertEquals(2, list.getAdapter().getItemCount());

        // The invite row (the holder's addButton) opens the new contact's screen.
        list.getChildAt(1).findViewById(R.id.addButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof AddSecondaryContactProSetup);
    }

    /** The emergency contacts of location 1, then their invite row (the last): the new contact's form on top. */
    private SettingsFragmentStackActivity openInvitationForm() throws Exception {
        SettingsFragmentStackActivity activity = openStack();
        activity.startStackFragment(ProEmergencyContactsFragment.Companion.newInstance(1), 1);
        idleABit();
        RecyclerView list = shown(activity).requireView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        lay(list);
        // The last laid-out child is taken as the invite row, which relies on every row fitting in
        // the laid-out height.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.addButton).performClick();
        idleABit();
        return activity;
    }

    @Test(timeout = 120000)
    public void aSentInvitationClosesTheFormToTheEmergencyContactsWhichListIt() throws Exception {
        SettingsFragmentStackActivity activity = openInvitationForm();
        View form = shown(activity).requireView();
        // values and fields pair index by index, the email twice for its confirmation.
        String[] values = {"Dana", "Reyes", "dana@example.test", "dana@example.test", "2125550123"};
        int[] fields = {R.id.phone_number_detail_view, R.id.code_detail_view, R.id.password_detail_view,
                R.id.email_detail_view, R.id.username_detail_view_2};
        for (int i = 0; i < fields.length; i++) ((EditTextWithLabel) form.findViewById(fields[i])).setText(values[i]);
        idleABit();
        form.findViewById(R.id.submit_button_2).performClick();

        // Sent, the form closes to the list, which shows the invitation; the form is gone.
        waitFor(() -> !server.list("/v1/invitations").isEmpty());
        waitFor(() -> shown(activity) instanceof ProEmergencyContactsFragment
                && texts(shown(activity).requireView()).contains("Dana Reyes"));
        // A single fragment left in the manager shows the form was removed, not merely hidden.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test(timeout = 120000)
    public void theInvitationFormHasNoHeaderAndBackBringsTheListsHeaderBack() throws Exception {
        SettingsFragmentStackActivity activity = openInvitationForm();
        // The form fills the screen; Back closes it to the list, whose header and title are back.
        assertTrue(shown(activity) instanceof AddSecondaryContactProSetup);
        // While the form shows, the stack header is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.stack_header).getVisibility());
        activity.onBackPressed();
        idleABit();
        assertTrue(shown(activity) instanceof ProEmergencyContactsFragment);
        assertTrue(activity.findViewById(R.id.stack_header).isShown());
        assertEquals(app.getString(R.string.header_action_text), ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
    }

    @Test(timeout = 120000)
    public void aMemberSwitchedOnAndOffAsAnEmergencyContactStaysOffAtTheServer() throws Exception {
        // A second member at the location.
        int sam = server.addAccount("sam@canary.test", "password123", "Sam", "Member");
        server.list("/v1/locations").get(0).getAsJsonArray("customers").add(server.list("/v1/customers").stream()
                .filter(c -> c.get("id").getAsInt() == sam).findFirst().get());
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        SettingsFragmentStackActivity activity = openStack();
        activity.startStackFragment(ProEmergencyContactsFragment.Companion.newInstance(1), 1);
        idleABit();
        RecyclerView list = shown(activity).requireView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        lay(list);
        String contacts = "/v1/locations/1/pro-monitoring/contacts";
        // The added member's row is found by its text and then its containing item view, so the
        // lookup does not depend on row order.
        View row = list.findContainingItemView(find(list, "Sam Member"));
        // The first tap creates a contact record at the server; the second, on the same row,
        // removes it, leaving the list empty.
        row.findViewById(R.id.addButton).performClick();
        waitFor(() -> server.list(contacts).size() == 1);
        idleABit();
        row.findViewById(R.id.addButton).performClick();
        waitFor(() -> server.list(contacts).isEmpty());
    }

    @Test(timeout = 120000)
    public void aNewPauseScheduleIsSavedForTheChosenDay() throws Exception {
        // A phone outside UTC: the rows show local times, the server gets UTC ones.
        TimeZone phone = TimeZone.getDefault();
        // New York is behind UTC, so local and UTC times differ; the finally block restores the
        // original zone because the default TimeZone is JVM-wide.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            SettingsFragmentStackActivity activity = openStack();
            activity.startStackFragment(ScheduledPauseFragment.Companion.newInstance(1), 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ScheduledPauseFragment schedule = (ScheduledPauseFragment) shown(activity);

            // A named schedule for today (the day the screen preselects, its circle checked), saved with Save.
            app.databinding.CalendarSelectorBinding form = androidx.databinding.DataBindingUtil.findBinding(schedule.requireView());
            assertEquals("Cancel", form.helperText.getText().toString());
            assertEquals("Save", form.applyButton.getText().toString());
            // getDayOfWeek runs 1 for Monday to 7 for Sunday; minus one gives 0 to 6, the index
            // into circles and, per the assert below, the day the server stores.
            int today = java.time.LocalDate.now().getDayOfWeek().getValue() - 1;
            int[] circles = {R.id.circle_1, R.id.circle_2, R.id.circle_3, R.id.circle_4, R.id.circle_5, R.id.circle_6, R.id.circle_7};
            assertTrue(((android.widget.Checkable) schedule.requireView().findViewById(circles[today])).isChecked());
            EditTextWithLabel name = first(schedule.requireView(), EditTextWithLabel.class);
            name.setText("Night");
            // The new schedule's 09:00-09:00 and a reversed range are refused.
            form.applyButton.performClick();
            assertRefused();
            // endLabel is the start row and startLabel the end row, as the label asserts and the
            // saved start show; this gives start 23:30 and end 22:00, reversed and refused. Both
            // pickers first open at 9.
            pickTime(form.endLabel, 9, 23, 30);
            pickTime(form.startLabel, 9, 22, 0);
            form.applyButton.performClick();
            assertRefused();
            // The upper row shows the start and opens its picker, the lower row the end's.
            pickTime(form.endLabel, 23, 22, 0);
            pickTime(form.startLabel, 22, 23, 30);
            assertEquals("10:00 PM", form.endLabel.getText().toString());
            assertEquals("11:30 PM", form.startLabel.getText().toString());
            // The first AppCompatButton found depth-first in the screen's tree is the one tapped
            // to send the filter.
            first(schedule.requireView(), androidx.appcompat.widget.AppCompatButton.class).performClick();
            String filters = "/v1/locations/1/pro-monitoring/schedule-filters";
            waitFor(() -> !server.list(filters).isEmpty());
            JsonObject saved = server.list(filters).get(0);
            assertEquals("Night", saved.get("name").getAsString());
            assertEquals(DateUtils.currentDayOfWeek(), saved.get("day").getAsInt());
            assertEquals(today, saved.get("day").getAsInt());
            // Under New York standard time, UTC-5, utc(22, 0) gives 03:00; under daylight time,
            // UTC-4, it gives 02:00.
            assertEquals(utc(22, 0), saved.get("start").getAsString());
            assertEquals(utc(23, 30), saved.get("end").getAsString());
        } finally {
            TimeZone.setDefault(phone);
        }
    }

    @Test(timeout = 120000)
    public void aNewPauseScheduleAroundAnExistingOneIsRefused() throws Exception {
        String filters = "/v1/locations/1/pro-monitoring/schedule-filters";
        // An existing filter for today from 10:30 to 11:00 local time, in UTC form, stored under
        // id 501.
        JsonObject existing = new JsonObject();
        existing.addProperty("day", DateUtils.currentDayOfWeek());
        existing.addProperty("name", "Lunch");
        existing.addProperty("start", utc(10, 30));
        existing.addProperty("end", utc(11, 0));
        server.put(filters, 501, existing);
        SettingsFragmentStackActivity activity = openStack();
        activity.startStackFragment(ScheduledPauseFragment.Companion.newInstance(1), 1);
        idleABit();
        ScheduledPauseFragment schedule = (ScheduledPauseFragment) shown(activity);
        app.databinding.CalendarSelectorBinding form = androidx.databinding.DataBindingUtil.findBinding(schedule.requireView());
        first(schedule.requireView(), EditTextWithLabel.class).setText("Midday");
        // Today 10:00-11:30 holds the whole of 10:30-11:00.
        pickTime(form.endLabel, 9, 10, 0);
        pickTime(form.startLabel, 9, 11, 30);
        first(schedule.requireView(), androidx.appcompat.widget.AppCompatButton.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal is a dialog carrying the overlap error text, and the server still holds only
        // the existing filter.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.error_pm_overlaps)));
        idleABit();
        assertEquals(1, server.list(filters).size());
    }

    /** A second location (2, Cabin) at the stand-in, in the US, whose plan is pro monitoring for the location and no membership. */
    public static void addProMonitoringLocation(StubApiServer server) {
        // A deep copy of location 1, so editing it leaves the original untouched; the id is
        // removed, 2 is passed to put, and the device list is emptied.
        JsonObject cabin = server.list("/v1/locations").get(0).deepCopy();
        cabin.remove("id");
        cabin.addProperty("name", "Cabin");
        cabin.add("devices", new com.google.gson.JsonArray());
        server.put("/v1/locations", 2, cabin);
        JsonObject proMonitoring = new JsonObject();
        proMonitoring.addProperty("type", "pro_monitoring");
        proMonitoring.addProperty("subscriptionId", "sub_2");
        // The plan is stored under location 2's services, keyed by its subscription id.
        server.put("/v1/locations/2/subscription/services", "sub_2", proMonitoring);
    }

    @Test(timeout = 120000)
    public void servicesWithProMonitoringAndNoMembershipOfferPremiumService() throws Exception {
        addProMonitoringLocation(server);
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        SettingsFragmentStackActivity activity = openStack("faq");
        activity.startStackFragment(is.torratia.canary.fragments.settings.manageservices.ManageServicesFragment.newInstance(2), 1);
        idleABit();
        View add = activity.findViewById(R.id.premium_upsell);
        View pause = activity.findViewById(R.id.pro_mon_pause);
        // The plan and the devices load in the background; the rows show, with a size, once they have.
        BooleanSupplier rows = () -> add.isShown() && add.getHeight() > 0 && pause.isShown() && pause.getHeight() > 0;
        // Up to 200 rounds of a 50 ms sleep, each also advancing two seconds of looper time.
        for (int i = 0; i < 200 && !rows.getAsBoolean(); i++) {
            Thread.sleep(50);
            idleABit();
        }
        assertTrue(rows.getAsBoolean());
        // Pro monitoring's own rows: its devices and its emergency contacts.
        for (int row : new int[]{R.id.pro_mon_devices, R.id.pro_mon_emergency_contacts}) {
            assertTrue(activity.findViewById(row).isShown() && activity.findViewById(row).getHeight() > 0);
        }
        add.performClick();
        waitFor(() -> shown(activity) instanceof MembershipUpsellFragment);
    }

    @Test(timeout = 120000)
    public void theProDevicesListShowsTheLocationsDevice() throws Exception {
        // The location's activated devices, as sync stores them: the camera and a second one.
        JsonObject camera = server.list("/v1/devices").get(0);
        // The stored camera is marked activated and cloned as a second device with its own name,
        // uuid and id 90, also added to location 1's device list.
        camera.addProperty("device_activated", true);
        JsonObject kitchen = camera.deepCopy();
        kitchen.remove("id");
        kitchen.addProperty("name", "Kitchen");
        kitchen.addProperty("uuid", "kitchen-uuid");
        server.put("/v1/devices", 90, kitchen);
        server.list("/v1/locations").get(0).getAsJsonArray("devices").add(kitchen);
        // The camera is monitored (its plan cancelled, so running to its end); Kitchen is not.
        JsonObject plan = new JsonObject();
        plan.addProperty("type", "pro_monitoring");
        plan.addProperty("proMonitoring", true);
        // The plan is tied to the camera by uuid, which is why the clone needs a different uuid.
        plan.addProperty("deviceUUID", camera.get("uuid").getAsString());
        plan.addProperty("cancelationDate", java.time.Instant.now().toString());
        server.put("/v1/locations/1/subscription/services", "sub_pm_camera", plan);
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        SettingsFragmentStackActivity activity = openStack("faq");
        activity.startStackFragment(ProDevicesFragment.newInstance(1), 1);
        idleABit();
        RecyclerView list = ((ProDevicesFragment) shown(activity)).binding.recyclerView;
        // The devices, with the location's plan fetched from the stand-in server.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The screen at a phone's size shows both rows, one under the other.
        lay(shown(activity).requireView());
        assertEquals(2, list.getChildCount());
        // The second row's top at or below the first's bottom: stacked vertically, not
        // overlapping.
        assertTrue(list.getChildAt(1).getTop() >= list.getChildAt(0).getBottom());
        String rows = texts(list);
        assertTrue(rows, rows.contains("Living Room") && rows.contains("Kitchen"));
        // Each camera's note says what holds for it: the service is there, or can be added.
        waitFor(() -> texts(list.findContainingItemView(find(list, "Living Room"))).contains(app.getString(R.string.pro_monitoring_available_location))
                && texts(list.findContainingItemView(find(list, "Kitchen"))).contains(app.getString(R.string.pro_monitoring_available_camera)));
    }

    @Test(timeout = 120000)
    public void aQuickPauseSendsThePauseToTheServer() throws Exception {
        SettingsFragmentStackActivity activity = openStack("faq");
        activity.startStackFragment(PauseProMonitoringFragment.Factory.newInstance(1), 1);
        idleABit();
        SettingsBinding4 screen = DataBindingUtil.getBinding(shown(activity).requireView());
        screen.footer.performClick();
        idleABit();
        // The durations sheet: its first option (30 minutes) is preselected; Done pauses.
        CanaryBottomSheet sheet = null;
        // The sheet is searched for among the activity's fragments rather than in the stack
        // container; the last match wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof CanaryBottomSheet) sheet = (CanaryBottomSheet) f;
        assertNotNull(sheet);
        ButtonRowBinding5 buttons = DataBindingUtil.getBinding(sheet.requireView());
        buttons.primaryButton.performClick();
        // The pause is checked only by the PATCH reaching the server, not by its body.
        waitFor(() -> server.requests().contains("PATCH /v1/locations/1/pro-monitoring/"));
    }

    @Test(timeout = 120000)
    public void aScheduleDeletedAfterConfirmingIsRemovedAtTheServer() throws Exception {
        String filters = "/v1/locations/1/pro-monitoring/schedule-filters";
        JsonObject filter = new JsonObject();
        // A stored filter for day 1 under id 501, giving the list exactly one row.
        filter.addProperty("day", 1);
        filter.addProperty("name", "Night");
        filter.addProperty("start", "22:00");
        filter.addProperty("end", "23:00");
        server.put(filters, 501, filter);
        SettingsFragmentStackActivity activity = openStack("faq");
        activity.startStackFragment(PauseProMonitoringFragment.Factory.newInstance(1), 1);
        idleABit();
        SettingsBinding4 screen = DataBindingUtil.getBinding(shown(activity).requireView());
        RecyclerView list = screen.list;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        lay(list);
        View row = list.getChildAt(0);
        // The vertical midpoint of the first row, used for every touch below.
        float y = row.getTop() + row.getHeight() / 2f;
        // Swipe the row left to uncover its menu, then tap Delete at the row's right end.
        touch(list, MotionEvent.ACTION_DOWN, 900, y);
        for (int x = 850; x >= 500; x -= 50) touch(list, MotionEvent.ACTION_MOVE, x, y);
        touch(list, MotionEvent.ACTION_UP, 500, y);
        touch(list, MotionEvent.ACTION_DOWN, 1070, y);
        touch(list, MotionEvent.ACTION_UP, 1070, y);
        idleABit();
        ProDeleteScheduleFilterDialog confirm = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof ProDeleteScheduleFilterDialog) confirm = (ProDeleteScheduleFilterDialog) f;
        assertNotNull("the delete is confirmed first", confirm);
        // While the confirmation is open, the server still holds the filter.
        assertEquals(1, server.list(filters).size());
        TwoButtonBinding buttons = DataBindingUtil.getBinding(confirm.requireView());
        // The sheet asks its question; its buttons say what they do.
        assertEquals(app.getString(R.string.pause_schedule_delete_question), ((TextView) confirm.requireView().findViewById(R.id.edit_text_view)).getText().toString());
        assertEquals(app.getString(R.string.delete), buttons.primaryButton.getText().toString());
        assertEquals(app.getString(R.string.cancel), buttons.secondaryButton.getText().toString());
        buttons.primaryButton.performClick();
        // Confirming removes the filter both at the server and from the adapter.
        waitFor(() -> server.list(filters).isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    @Test(timeout = 120000)
    public void theUpsellsProMonitoringRowOpensLearnMore() throws Exception {
        SettingsFragmentStackActivity activity = openStack("faq");
        activity.startStackFragment(MembershipUpsellFragment.newInstance(UpsellVariant.ProMonMyServices, 1, null, false, null), 1);
        idleABit();
        MembershipUpsellBinding upsell = DataBindingUtil.getBinding(shown(activity).requireView());
        // An hour of idle puts the header tap past the tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        upsell.headerBinding.getRoot().performClick();
        waitFor(() -> shown(activity) instanceof ProMonitoringLearnMoreFragment);
    }

    @Test(timeout = 120000)
    public void theMenusTutorialsRowOpensTheProMonitoringTour() throws Exception {
        SettingsFragmentStackActivity activity = openStack("main_menu_settings");
        RecyclerView menu = ((is.torratia.canary.fragments.settings.MenuFragment) shown(activity)).binding.recyclerView;
        View row = null;
        // Scrolls 200 pixels at a time, up to 50 times, until a view with the tutorials text has
        // been bound.
        for (int i = 0; i < 50 && (row = find(menu, app.getString(R.string.tutorials))) == null; i++) {
            menu.scrollBy(0, 200);
            idleABit();
        }
        // The click goes to the card inside the found row, not to the text view itself.
        menu.findContainingItemView(row).findViewById(R.id.card_layout).performClick();
        waitFor(() -> shown(activity) instanceof TutorialsHelpFragment);
        idleABit();
        EditTextsBinding help = DataBindingUtil.getBinding(shown(activity).requireView());
        help.primaryInput.performClick();
        waitFor(() -> shown(activity) instanceof ProMonitoringTourFragment);
        PagerLayoutBinding tour = DataBindingUtil.getBinding(shown(activity).requireView());
        assertEquals(5, tour.pager.getAdapter().getCount());
    }

    /** Taps a time row, checks that its picker opens at openHour, and picks hour:minute. */
    private static void pickTime(View row, int openHour, int hour, int minute) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        // Asserting the opening hour checks the row's current value before it is changed.
        assertEquals(openHour, shadowOf(picker).getHourOfDay());
        picker.updateTime(hour, minute);
        // The positive button applies the time, and the idle lets the row's label update.
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The schedule's times were refused in a dialog, and nothing was sent. */
    private void assertRefused() {
        // Idles so the refusal dialog is showing, then dismisses it so the form can be used for
        // the next attempt; the schedule-filters list must still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), app.getString(R.string.snowplow_pm_error_times_dialog_title)));
        dialog.dismiss();
        assertTrue(server.list("/v1/locations/1/pro-monitoring/schedule-filters").isEmpty());
    }

    /** Today's local hour:minute in the default zone as UTC "HH:mm", as the server stores schedule times. */
    private static String utc(int hour, int minute) {
        // Combines today's date with the local time in the default zone, converts that instant to
        // UTC and keeps the LocalTime; its toString prints HH:mm when seconds are zero, so 22:00
        // under New York standard time becomes 03:00.
        return java.time.ZonedDateTime.of(java.time.LocalDate.now(), java.time.LocalTime.of(hour, minute), java.time.ZoneId.systemDefault())
                .withZoneSameInstant(java.time.ZoneOffset.UTC).toLocalTime().toString();
    }

    private static void lay(View view) {
        // Exact 1080 by 1920 specs, a phone-sized screen, laid out at the origin so child
        // coordinates match the touch coordinates tests send.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both zero; the event is recycled after dispatch, and the
        // looper is idled so any reaction it posted runs.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SettingsFragmentStackActivity openStack() {
        // Defaults to the pro-monitoring setup action.
        return openStack("pro_monitoring_setup");
    }

    /** The settings stack opened on the screen of this action (the management screens go on a neutral one). */
    private SettingsFragmentStackActivity openStack(String action) {
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction(action)
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        return Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
    }

    private static Fragment shown(SettingsFragmentStackActivity activity) {
        // Reads stack_container without idling; callers idle or poll first.
        return activity.getSupportFragmentManager().findFragmentById(R.id.stack_container);
    }

    private static void idleABit() {
        // Advances the main looper's clock two seconds, running delayed tasks due in that time;
        // tests use it to space taps apart and let delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of a 20 ms sleep plus an idle, about six seconds; the failure message
        // includes every request the server has seen.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the screen moves on; the API saw " + server.requests(), condition.getAsBoolean());
    }

    private static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The button is found by its exact text anywhere in the dialog's view tree.
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Depth-first, pre-order: the view itself, then its children in order; null if nothing
        // matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        // Concatenates every TextView's text in depth-first order, each prefixed with a bar, so a
        // row with a name and a note gives |name|note.
        String out = view instanceof TextView ? "|" + ((TextView) view).getText() : "";
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out += texts(((ViewGroup) view).getChildAt(i));
        return out;
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters exactly, so case and spacing must match; the first
        // match depth-first is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
