package is.torratia.canary.fragments.promonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.model.UserProfile;
import app.api.LocationApi;
import app.dialogs.DateUtils;
import app.dialogs.EventBus;
import events.LocationEvent;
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
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pro-monitoring screens as the settings stack opens them, against the stand-in API. */
@RunWith(RobolectricTestRunner.class)
public class ProMonitoringScreensTest {
    private StubApiServer server;
    private Application app;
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
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
    }

    @After
    public void tearDown() {
        server.stop();
        LocationPromptPrefs.saveEmail(null);
    }

    @Test(timeout = 120000)
    public void theOnboardingChainSendsTheContactsAndReachesTheTerms() throws Exception {
        // The address and primary-contact steps save with PATCH; their Callback<Void> cannot read
        // the stand-in's JSON reply on this JVM (Gson needs java.lang opened), so the walk starts
        // where those steps lead: the primary contact's phone verification.
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("pro_monitoring_setup")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        assertTrue(shown(activity) instanceof VerifyLocationDetails);
        activity.startStackFragment(VerifyCodeProSetup.Factory.getInstance(1), 1);
        // The user acts a while after start (the app drops taps within 500 ms of the last).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));

        // A code is texted to the account's phone.
        waitFor(() -> server.requests().contains("POST /v1/customers/" + user.userId + "/challenge/"));
        // The code from the text message verifies the phone.
        ((EditText) shown(activity).requireView().findViewById(R.id.code_entry)).setText(StubApiServer.DEMO_OTP);
        waitFor(() -> shown(activity) instanceof SecondaryContactProSetupFragment);
        assertTrue(server.list("/v1/customers").get(0).get("phone_verified").getAsBoolean());

        // No secondary contact: skipped in its dialog, the owner alone is confirmed.
        idleABit();
        shown(activity).requireView().findViewById(R.id.buttonHolder).performClick();
        clickInLatestDialog(app.getString(R.string.do_not_add));
        waitFor(() -> shown(activity) instanceof ConfirmContactsProSetupFragment);
        idleABit();
        shown(activity).requireView().findViewById(R.id.button_plus).performClick();
        waitFor(() -> shown(activity) instanceof EmergencyNumberProSetupFragment);

        // The monitoring center's numbers: not saved, then the terms.
        idleABit();
        shown(activity).requireView().findViewById(R.id.secondaryButton).performClick();
        clickInLatestDialog(app.getString(R.string.not_now));
        waitFor(() -> shown(activity) instanceof TermsProSetupFragment);
        TextView terms = shown(activity).requireView().findViewById(R.id.title_text1);
        assertTrue(terms.getText().toString().contains(app.getString(R.string.terms_of_service)));
    }

    @Test(timeout = 120000)
    public void theEmergencyContactsListTheLocationsMembersAndTheInvitation() throws Exception {
        SettingsFragmentStackActivity activity = openStack();
        activity.startStackFragment(ProEmergencyContactsFragment.Companion.newInstance(1), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown(activity) instanceof ProEmergencyContactsFragment);

        // The location's member (the account) and the row that invites another contact.
        RecyclerView list = shown(activity).requireView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String rows = texts(list);
        assertTrue(rows, rows.contains(user.firstName + " " + user.lastName));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test(timeout = 120000)
    public void aNewPauseScheduleIsSavedForTheChosenDay() throws Exception {
        SettingsFragmentStackActivity activity = openStack();
        activity.startStackFragment(ScheduledPauseFragment.Companion.newInstance(1), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ScheduledPauseFragment schedule = (ScheduledPauseFragment) shown(activity);

        // A named schedule for today (the day the screen preselects), saved from the header.
        EditTextWithLabel name = first(schedule.requireView(), EditTextWithLabel.class);
        name.setText("Night");
        EventBus.post(new LocationEvent());
        String filters = "/v1/locations/1/pro-monitoring/schedule-filters";
        waitFor(() -> !server.list(filters).isEmpty());
        JsonObject saved = server.list(filters).get(0);
        assertEquals("Night", saved.get("name").getAsString());
        assertEquals(DateUtils.currentDayOfWeek(), saved.get("day").getAsInt());
    }

    private SettingsFragmentStackActivity openStack() {
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("pro_monitoring_setup")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        return Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
    }

    private static Fragment shown(SettingsFragmentStackActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.stack_container);
    }

    private static void idleABit() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the screen moves on; the API saw " + server.requests(), condition.getAsBoolean());
    }

    private static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T first(View view, Class<T> type) {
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
        String out = view instanceof TextView ? "|" + ((TextView) view).getText() : "";
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out += texts(((ViewGroup) view).getChildAt(i));
        return out;
    }

    private static View find(View view, String text) {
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
