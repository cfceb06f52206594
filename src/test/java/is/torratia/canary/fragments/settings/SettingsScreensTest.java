/*
 * Robolectric tests that drive the settings screens hosted by SettingsFragmentStackActivity
 * against a StubApiServer started for each test. Each test checks the app's effect on the server's
 * stored JSON, the app's database, the preferences or the fragment on top of the stack. setUp
 * signs in through the real AccountApi and stores the user, so every test starts signed in, and
 * tearDown clears that state and stops the server. A test opens the activity by intent action,
 * sometimes with a location id, pushes fragments or taps rows, then idles a bounded number of
 * rounds until the expected change appears, because network calls and syncs finish on other
 * threads. The helpers top, find, tap and idle are shared by the tests, and signIn keeps its
 * answer in two fields that its callback writes.
 */
package is.torratia.canary.fragments.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import account.SignInRequest;
import api.AccountApi;
import api.model.UserProfile;
import api.model.UserSession;
import app.api.SubscriptionApi;
import app.dialogs.LocationPromptPrefs;
import app.dialogs.TemperatureHelper;
import app.api.model.LocationModel;
import app.emergencycontact.EmergencyContact;
import avatar.Avatar;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.changepassword.ChangePasswordFragment;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import is.torratia.canary.ui.SetupFragmentStackActivity;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.util.AppUtils;
import services.database.AvatarDao;
import services.database.CustomerDatabaseService;
import services.database.EmergencyContactDao;
import services.database.LocationDao;
import services.database.ProMonitoringDatabaseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The settings screens in SettingsFragmentStackActivity as the app opens it (an intent action), signed
 * in to the stand-in server; the screens that other settings screens open are pushed on the stack as
 * those push them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Started in setUp and stopped in tearDown, so each test talks to its own server; tests read
     * its records with list(path) and store or replace records with put(path, id, json) before
     * opening a screen.
     */
    private StubApiServer server;
    /**
     * The Robolectric application of the running test, used to build the intents, read the
     * expected strings and reach the app's database.
     */
    private Application app;

    /**
     * Signs in with the demo account before each test, so the assertion fails here when the server
     * gave no profile within signIn's polling; the email goes to the prefs that tearDown clears
     * again, and the profile is saved as a customer in the app's database.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.serve(app);
        UserProfile user = signIn(StubApiServer.DEMO_EMAIL, StubApiServer.DEMO_PASSWORD);
        assertNotNull(user);
        LocationPromptPrefs.saveEmail(user.email);
        CustomerDatabaseService.saveCustomer(app, user);
    }

    @After
    public void tearDown() {
        // The next test's application reads the signed-in user while it attaches.
        LocationPromptPrefs.saveEmail(null);
        // With the session cleared and the server stopped, the next test's setUp signs in afresh
        // against a server of its own.
        UserSession.clear();
        server.stop();
    }

    /**
     * The "faq" action puts GetHelpFragment on top. getNextStartedActivity consumes the recorded
     * intent and returns null if none was started, so a row that starts nothing fails here with a
     * NullPointerException.
     */
    @Test
    public void faqRowsOpenTheirHelpArticles() {
        SettingsFragmentStackActivity activity = open("faq");
        GetHelpFragment faq = (GetHelpFragment) top(activity);
        faq.getBinding().passwordField.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        assertEquals(app.getString(R.string.password_reset), article.getDataString());
    }

    @Test
    public void changePasswordRefusesAWeakPasswordAndChangesItAtTheServer() {
        SettingsFragmentStackActivity activity = open("faq");
        activity.pushFragment(new ChangePasswordFragment(), false);
        idle();
        ChangePasswordFragment screen = (ChangePasswordFragment) top(activity);
        // R.id.label is the strength label; it is read straight after type() with no idle, so it
        // changes as soon as the fields' text is set.
        TextView strength = activity.findViewById(R.id.label);

        // A password without a digit: the rule is shown and nothing is sent.
        type(screen, StubApiServer.DEMO_PASSWORD, "onlyletters");
        assertEquals(app.getString(R.string.password_weak), strength.getText().toString());
        // With the weak password, the header_spinner button shows the letter-and-digit rule in a
        // dialog; getLatestDialog returns the most recently shown one.
        activity.findViewById(R.id.header_spinner).performClick();
        idle();
        AlertDialog rule = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rule.isShowing());
        assertEquals(app.getString(R.string.password_rule_letter_digit),
                ((TextView) rule.findViewById(android.R.id.message)).getText().toString());
        rule.dismiss();

        // A strong one goes to the server, which then signs in with it only.
        type(screen, StubApiServer.DEMO_PASSWORD, "Stronger4Pass");
        assertEquals(app.getString(R.string.password_strong), strength.getText().toString());
        // tap() sends a real touch at the button's centre, so it only reaches the button if
        // nothing covers it there.
        tap(activity.findViewById(R.id.header_spinner));
        // The change is sent on another thread, so each round tries a sign-in with the new
        // password and idles once more while it fails, for at most 400 rounds; each signIn call
        // itself idles up to 1000 times waiting for its answer.
        for (int i = 0; i < 400 && signIn(StubApiServer.DEMO_EMAIL, "Stronger4Pass") == null; i++) idle();
        assertNotNull(signIn(StubApiServer.DEMO_EMAIL, "Stronger4Pass"));
        // signIn returns null when the failure callback answers, so this checks that the server no
        // longer accepts the old password.
        assertEquals(null, signIn(StubApiServer.DEMO_EMAIL, StubApiServer.DEMO_PASSWORD));
        // Signed in again with it and the push token registered, the screen closes.
        for (int i = 0; i < 400 && top(activity) instanceof ChangePasswordFragment; i++) idle();
        assertFalse(top(activity) instanceof ChangePasswordFragment);
        assertEquals(1, server.list("/v1/devicetokens").size());
    }

    @Test
    public void logOutUnregistersThePushTokenAndOpensSetUp() {
        SettingsFragmentStackActivity activity = open("faq");
        activity.pushFragment(new AccountFragment(), false);
        idle();
        // On AccountFragment, continue_button opens a dialog; the log-out entry is then found by
        // its exact text among that dialog window's views.
        activity.findViewById(R.id.continue_button).performClick();
        idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, app.getString(R.string.log_out)).performClick();
        // peekNextStartedActivity leaves the recorded intent in place, so the loop can wait for it
        // without consuming it; getNextStartedActivity below then takes it.
        for (int i = 0; i < 400 && shadowOf(activity).peekNextStartedActivity() == null; i++) idle();
        assertEquals(SetupFragmentStackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After log-out the token is still listed at the server, with active set to false, which
        // is why get(0) finds it.
        assertFalse(server.list("/v1/devicetokens").get(0).get("active").getAsBoolean());
        assertEquals(null, UserSession.getUser());
    }

    @Test
    public void addAMemberOpensItsScreen() {
        SettingsFragmentStackActivity activity = open("invite_members");
        // find with a null text returns the first ListView met in a depth-first walk of the
        // window, which here is the members list.
        ListView members = (ListView) find(activity.getWindow().getDecorView(), ListView.class, null);
        // Row 0 is the header switch, row 1 "Add a member".
        members.performItemClick(members.getChildAt(1), 1, 1);
        idle();
        assertTrue(top(activity) instanceof AddAMemberFragment);
    }

    @Test
    public void theInviteFormSendsTheInvitationOnceItsEmailIsValid() {
        SettingsFragmentStackActivity activity = open("invite_members");
        ListView members = (ListView) find(activity.getWindow().getDecorView(), ListView.class, null);
        members.performItemClick(members.getChildAt(1), 1, 1);
        idle();
        // requireView throws when the top fragment has no view, so a form that was not pushed
        // fails here.
        View form = top(activity).requireView();
        ((EditTextWithLabel) form.findViewById(R.id.edit_name)).getEditText().setText("Nora");
        ((EditTextWithLabel) form.findViewById(R.id.phone_number)).getEditText().setText("Lind");
        EditTextWithLabel email = form.findViewById(R.id.edit_email);
        EditTextWithLabel confirm = form.findViewById(R.id.edit_address);
        // The same malformed email goes into both the edit_email and the edit_address fields, so
        // only its form, not a mismatch between them, can keep the button off.
        email.getEditText().setText("nora@example");
        confirm.getEditText().setText("nora@example");
        idle();
        // The labelled fields leave room for the labelled button below them; a bad email keeps it off.
        TextView send = form.findViewById(R.id.submit_location);
        assertEquals(app.getString(R.string.email_label), email.getLabel().getText().toString());
        assertEquals(app.getString(R.string.invite_send), send.getText().toString());
        // isShown needs the view and every ancestor visible and attached to a window, and a
        // positive height means layout gave the button room below the labelled fields.
        assertTrue(send.isShown() && send.getHeight() > 0);
        assertFalse(send.isEnabled());
        // Once both fields hold the valid email the click is sent; the invitation reaches the
        // server on another thread, which the loop below waits for.
        email.getEditText().setText("nora@example.com");
        confirm.getEditText().setText("nora@example.com");
        send.performClick();
        for (int i = 0; i < 400 && !invited("nora@example.com"); i++) idle();
        assertTrue(invited("nora@example.com"));
    }

    /**
     * The 60-second timeout also bounds the row search below, which has no limit of its own.
     */
    @Test(timeout = 60000)
    public void anInvitationFailingAfterThePhoneTurnsLeavesTheAppRunning() {
        // An ActivityController is kept, unlike open(), so the activity can be recreated later;
        // setup() takes it through create, start and resume to visible.
        ActivityController<SettingsFragmentStackActivity> controller = Robolectric.buildActivity(SettingsFragmentStackActivity.class,
                new Intent(app, SettingsFragmentStackActivity.class).setAction("invite_members")).setup();
        idle();
        ListView members = (ListView) find(controller.get().getWindow().getDecorView(), ListView.class, null);
        // The add-member row is found by its text rather than a fixed index. If no child shows the
        // text, getChildAt past the last child returns null, find returns null for it, and the
        // loop only ends at the timeout.
        int add = 0;
        while (find(members.getChildAt(add), TextView.class, app.getString(R.string.REPLACE_add_member)) == null) add++;
        members.performItemClick(members.getChildAt(add), add, add);
        idle();
        View form = top(controller.get()).requireView();
        ((EditTextWithLabel) form.findViewById(R.id.edit_name)).getEditText().setText("Nora");
        ((EditTextWithLabel) form.findViewById(R.id.phone_number)).getEditText().setText("Lind");
        ((EditTextWithLabel) form.findViewById(R.id.edit_email)).getEditText().setText("nora@example.com");
        ((EditTextWithLabel) form.findViewById(R.id.edit_address)).getEditText().setText("nora@example.com");
        idle();
        // No connection, so the invitation fails; the phone turns before its answer is handled.
        server.stop();
        form.findViewById(R.id.submit_location).performClick();
        // recreate() destroys the activity and builds a new one, as a rotation does, before the
        // failed request's answer has been handled; controller.get() then returns the new
        // instance.
        controller.recreate();
        // 200 rounds with no exit condition give the failure time to arrive and be handled by the
        // recreated screen; the test passes if nothing threw and AddAMemberFragment is on top
        // again.
        for (int i = 0; i < 200; i++) idle();
        assertTrue(top(controller.get()) instanceof AddAMemberFragment);
    }

    /**
     * True when any stored invitation has an email field equal to the given one; records without
     * that field are skipped, so get never returns null here.
     */
    private boolean invited(String email) {
        return server.list("/v1/invitations").stream().anyMatch(i -> i.has("email") && email.equals(i.get("email").getAsString()));
    }

    @Test
    public void feedbackLeadsToTheSatisfactionQuestion() {
        SettingsFragmentStackActivity activity = open("faq");
        activity.pushFragment(new AppFeedbackHelpFragment(), false);
        idle();
        // On AppFeedbackHelpFragment the edit_description_field row is the one that pushes
        // SubmitAppFeedbackFragment.
        activity.findViewById(R.id.edit_description_field).performClick();
        idle();
        assertTrue(top(activity) instanceof SubmitAppFeedbackFragment);
        // option_three_2 is the answer the test treats as unsatisfied; checking it must also show
        // a dialog, which getLatestDialog returns.
        RadioButton unsatisfied = activity.findViewById(R.id.option_three_2);
        unsatisfied.performClick();
        idle();
        assertTrue(unsatisfied.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void locationDebugSwitchesAreStored() {
        SettingsFragmentStackActivity activity = open("faq");
        activity.pushFragment(new LocationServicesDebuggingFragment(), false);
        idle();
        // The first debug option starts off, so the tap below is what turns it on in the prefs.
        assertFalse(LocationPromptPrefs.isFirstDebugOptionEnabled(app));
        tap(activity.findViewById(R.id.first_settings_row));
        assertTrue(LocationPromptPrefs.isFirstDebugOptionEnabled(app));
        // Reopened, the screen shows the row's switch on.
        activity.pushFragment(new LocationServicesDebuggingFragment(), false);
        idle();
        assertTrue(((android.widget.Checkable) top(activity).requireView().findViewById(R.id.toggle)).isChecked());
    }

    @Test
    public void emergencyNumbersAreSavedAtTheServerWhenTheScreenCloses() {
        // The server's first location is saved to the app's database so the screen, opened for
        // location id 1, can load it; these tests take that record to have id 1.
        LocationDao.save(app, new Gson().fromJson(server.list("/v1/locations").get(0), LocationModel.class));
        String[] types = {"ems", "fire", "police"};
        // Three contacts, one per type, get ids 500, 501 and 502 and are stored both at the server
        // and in the app's database, so the screen shows them and its save updates records the
        // server already has by id.
        for (int i = 0; i < types.length; i++) {
            EmergencyContact contact = new EmergencyContact("/v1/locations/1/", types[i], "911", "default");
            contact.contactId = 500 + i;
            server.put("/v1/emergencycontact", contact.contactId, new Gson().toJsonTree(contact).getAsJsonObject());
            EmergencyContactDao.insert(app, contact);
        }
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("location_emergency_contact")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        ActivityController<SettingsFragmentStackActivity> stack = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        EditTextWithLabel ems = stack.get().findViewById(R.id.first_field);
        // The screen loads the contacts after setup, so the loop waits until the first field shows
        // the stored 911.
        for (int i = 0; i < 400 && !"911".equals(ems.getInputText()); i++) idle();
        assertEquals("911", ems.getInputText());

        ems.getEditText().setText("555-0199");
        // Pausing and stopping the activity is what makes the screen save; the number typed with a
        // dash must reach the server as 5550199, digits only.
        stack.pause().stop();
        for (int i = 0; i < 400 && !"5550199".equals(phoneAtServer(500)); i++) idle();
        assertEquals("5550199", phoneAtServer(500));
        // get(0) is the first contact the server lists; its provider, built as default, must read
        // user after the edit.
        assertEquals("user", server.list("/v1/emergencycontact").get(0).get("provider").getAsString());
    }

    /** The Modes screen of the account's first location, stored as the app stores it. */
    private SettingsFragmentStackActivity openModes() {
        // Only the server's first location is stored locally, and the intent asks for id 1, so
        // that record must carry id 1.
        LocationDao.save(app, new Gson().fromJson(server.list("/v1/locations").get(0), LocationModel.class));
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("mode_settings")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        // The idle after setup runs the committed fragment transactions and posted work, so the
        // Modes fragment is on top when this returns.
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void modesScreenTurnsTheNightScheduleOnAtTheServer() {
        SettingsFragmentStackActivity activity = openModes();
        assertTrue(top(activity) instanceof ModeSettingsFragment);
        ((ModeSettingsFragment) top(activity)).requireView().findViewById(R.id.shared_mode).performClick();
        // The shared_mode click turns on automatic modes; the loop waits until the server's first
        // location has auto_mode_enabled true.
        for (int i = 0; i < 400 && !autoModeAtServer(); i++) idle();
        assertTrue(autoModeAtServer());
    }

    @Test(timeout = 60000)
    public void modesSwitchTurnsBackOnceWhenTheServerCannotBeReached() {
        SettingsFragmentStackActivity activity = openModes();
        View screen = top(activity).requireView();
        // The first SwitchCompat in the screen is the one watched; with a null text, find checks
        // only the type.
        android.widget.CompoundButton auto = (android.widget.CompoundButton) find(screen, androidx.appcompat.widget.SwitchCompat.class, null);
        boolean before = auto.isChecked();
        // With the server stopped the change cannot reach it, so the request must fail.
        server.stop();
        screen.findViewById(R.id.shared_mode).performClick();
        // Each round compares the switch before and after one idle, so flips counts changes made
        // by handled work, and a change undone within one idle is not seen. For both assertions to
        // hold, the click itself must toggle the switch before the loop, and the one counted flip
        // is its return.
        int flips = 0;
        for (int i = 0; i < 200; i++) {
            boolean was = auto.isChecked();
            idle();
            if (auto.isChecked() != was) flips++;
        }
        // The failed change turns the switch back once, and it stays so.
        assertEquals(before, auto.isChecked());
        assertEquals(1, flips);
    }

    @Test
    public void ownPresenceNotificationsAreSentWhenTheMembersScreenPauses() {
        LocationDao.save(app, new Gson().fromJson(server.list("/v1/locations").get(0), LocationModel.class));
        // The signed-in user's member record at location 1 starts with presence notifications off,
        // so turning them on is the change to look for.
        int me = UserSession.getUser().userId;
        JsonObject membership = new JsonObject();
        membership.addProperty("send_presence_notifications", false);
        server.put("/v1/locations/1/members", me, membership);
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("invite_members")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        ActivityController<SettingsFragmentStackActivity> stack = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        idle();
        assertTrue(top(stack.get()) instanceof ManageMembersFragment);
        android.widget.ListView list = top(stack.get()).requireView().findViewById(R.id.list_view_3);
        // getView with no view to reuse builds header row 0 from the adapter; clicking its
        // container turns its switch_button on at once, as the next assertion checks.
        View header = list.getAdapter().getView(0, null, list);
        header.findViewById(R.id.container).performClick();
        assertTrue(((android.widget.CompoundButton) header.findViewById(R.id.switch_button)).isChecked());
        // Pausing the activity makes the members screen send the setting; the loop waits for the
        // server's record to read true.
        stack.pause();
        for (int i = 0; i < 400 && !presenceAtServer(me); i++) idle();
        assertTrue(presenceAtServer(me));
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        SettingsFragmentStackActivity activity = menu();
        androidx.recyclerview.widget.RecyclerView list = ((MenuFragment) top(activity)).binding.recyclerView;
        // Row 0 is the "person" section's title, row 1 its Account row.
        list.scrollToPosition(1);
        // findViewHolderForAdapterPosition returns null for positions not laid out, so the idle
        // lets the scroll and layout run before row 1's holder is read.
        idle();
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(app.getString(R.string.menu_account), ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        // card_layout inside the row takes the click that opens the row's screen.
        row.findViewById(R.id.card_layout).performClick();
        idle();
        assertTrue(top(activity) instanceof AccountFragment);
    }

    @Test
    public void menuRowsShowTheirOwnItemsAfterAScroll() {
        androidx.recyclerview.widget.RecyclerView list = ((MenuFragment) top(menu())).binding.recyclerView;
        // Scrolled to its end as a finger does, the list shows its last rows in the first rows' holders.
        int last = list.getAdapter().getItemCount() - 1;
        // last is the final adapter position; each step scrolls 200 pixels, up to 50 steps, until
        // that position has a holder.
        for (int i = 0; i < 50 && list.findViewHolderForAdapterPosition(last) == null; i++) {
            list.scrollBy(0, 200);
            idle();
        }
        // The name_text must be menu_about, so a holder reused for the last position shows the
        // text bound for that position.
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        assertEquals(app.getString(R.string.menu_about), ((TextView) row.findViewById(R.id.name_text)).getText().toString());
    }

    @Test
    public void accountRowsKeepTheirOwnWordsAfterGoingBack() {
        SettingsFragmentStackActivity activity = open("faq");
        activity.pushFragment(new AccountFragment(), false);
        idle();
        // Tapping field_2 opens ProfileFragment; after going back, field_0, field_1 and field_2
        // must each show their own string, not one another's.
        tap(activity.findViewById(R.id.field_2));
        assertTrue(top(activity) instanceof ProfileFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(app.getString(R.string.customer_information), ((EditTextWithLabel) activity.findViewById(R.id.field_2)).getInputText());
        assertEquals(app.getString(R.string.string_settings_preferences_heading), ((EditTextWithLabel) activity.findViewById(R.id.field_0)).getInputText());
        assertEquals(app.getString(R.string.profile_section_security), ((EditTextWithLabel) activity.findViewById(R.id.field_1)).getInputText());
    }

    @Test
    public void preferencesUnitRowSwitchesToCelsiusAtTheServerAndTheLanguageRowOpensTheList() {
        SettingsFragmentStackActivity activity = open("faq");
        activity.pushFragment(new PreferencesFragment(), false);
        idle();
        // view2 is the unit row; the tap selects Celsius, and R.id.back is the dot that is then
        // selected.
        tap(activity.findViewById(R.id.view2));
        // The lit dot is Celsius's.
        assertTrue(activity.findViewById(R.id.back).isSelected());
        tap(activity.findViewById(R.id.rootLayout));
        assertTrue(top(activity) instanceof is.torratia.canary.fragments.CountryCodeSelectFragment);
        // Preferences are sent when their screen pauses.
        int me = UserSession.getUser().userId;
        // The loop reads the celsius field of the customer record with the signed-in user's id.
        for (int i = 0; i < 400 && !celsiusAtServer(me); i++) idle();
        assertTrue(celsiusAtServer(me));
    }

    @Test
    public void theLanguageDialogsCancelSaysCancel() {
        SettingsFragmentStackActivity activity = open("faq");
        activity.pushFragment(new PreferencesFragment(), false);
        idle();
        tap(activity.findViewById(R.id.rootLayout));
        is.torratia.canary.fragments.CountryCodeSelectFragment languages = (is.torratia.canary.fragments.CountryCodeSelectFragment) top(activity);
        // french is the index of the entry coded fr in the fragment's countries list; without such
        // an entry get throws IndexOutOfBoundsException past the end.
        int french = 0;
        while (!languages.countries.get(french).code.equals("fr")) french++;
        ListView list = languages.binding.listView;
        // A fresh row view from the adapter is clicked as position french; choosing another
        // language opens the dialog with Restart and Cancel.
        list.performItemClick(list.getAdapter().getView(french, null, list), french, 0);
        idle();
        // The dialog offers Restart (the change) and Cancel, which closes it and changes nothing.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, app.getString(R.string.cancel)).performClick();
        idle();
        // getLatestDialog still returns the dialog after it is dismissed, so isShowing reads false
        // once Cancel has closed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(top(activity) instanceof is.torratia.canary.fragments.CountryCodeSelectFragment);
    }

    /**
     * Reads the celsius flag of the first customer with the given id that has one; false when none
     * does, so a missing field counts the same as false.
     */
    private boolean celsiusAtServer(int customerId) {
        for (JsonObject customer : server.list("/v1/customers")) {
            if (customer.get("id").getAsInt() == customerId && customer.has("celsius")) return customer.get("celsius").getAsBoolean();
        }
        return false;
    }

    @Test
    public void servicesRowsOpenThePauseSchedulesAndTheLearnMorePages() {
        // The services screen is opened for location 1 once the first location is stored locally.
        LocationDao.save(app, new Gson().fromJson(server.list("/v1/locations").get(0), LocationModel.class));
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("manage_services")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        idle();
        // pro_mon_pause pushes the pause schedules; going back returns to the services screen
        // before the learn-more row is clicked.
        activity.findViewById(R.id.pro_mon_pause).performClick();
        idle();
        assertTrue(top(activity) instanceof is.torratia.canary.fragments.promonitoring.PauseProMonitoringFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // The premium service's pages (each a guideline_text) are laid out and show their words.
        activity.findViewById(R.id.premium_learn_more).performClick();
        // The loop waits for the 30-day text, then the description must be shown on the same
        // pages.
        for (int i = 0; i < 400 && !shows(activity, app.getString(R.string.service_free_for_30_days)); i++) idle();
        assertTrue(shows(activity, app.getString(R.string.free_service_description)));
    }

    @Test
    public void servicesOfferProMonitoringWhereNoCameraHasIt() {
        LocationDao.save(app, new Gson().fromJson(server.list("/v1/locations").get(0), LocationModel.class));
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("manage_services")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        TextView offer = activity.findViewById(R.id.pro_mon_upsell);
        // The loop waits until the offer row is shown before its text is read.
        for (int i = 0; i < 400 && !offer.isShown(); i++) idle();
        assertEquals(app.getString(R.string.add_professional_monitoring), offer.getText().toString());
        // The owner is offered the service, not told to contact the owner.
        app.databinding.ManageServiceSettingsBinding7 upsell = androidx.databinding.DataBindingUtil.findBinding(offer);
        // upsell is the data binding of the layout holding the offer; the loop waits until its
        // mboundView3 has text, so the hidden check runs after that view was bound.
        for (int i = 0; i < 400 && upsell.mboundView3.length() == 0; i++) idle();
        assertFalse(upsell.mboundView3.isShown());
        offer.performClick();
        idle();
        assertTrue(top(activity) instanceof is.torratia.canary.fragments.upsell.MembershipUpsellFragment);
    }

    @Test
    public void proMonitoringsHelpRowSaysGetHelpAndOpensIt() {
        // A second location in the US, whose plan is pro monitoring and no membership.
        is.torratia.canary.fragments.promonitoring.ProMonitoringScreensTest.addProMonitoringLocation(server);
        // The added location is index 1 in the server's list and is opened with id 2.
        LocationDao.save(app, new Gson().fromJson(server.list("/v1/locations").get(1), LocationModel.class));
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("manage_services")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 2);
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        TextView help = activity.findViewById(R.id.pro_mon_help);
        // In the US the service's note, under its state, says that it is available there. The row is tapped once
        // the screen has loaded and the row stays where it is.
        int[] at = new int[2];
        // Counts rounds in a row in which help is shown, has height, sits at the same window y as
        // in the round before, and the availability text is on screen; any miss resets settled to
        // 0. It stops after 20 such rounds or 2000 in all; last starts at -1, so the first round
        // has nothing to match.
        for (int i = 0, settled = 0, last = -1; i < 2000 && settled < 20; i++, last = at[1]) {
            idle();
            help.getLocationInWindow(at);
            settled = help.isShown() && help.getHeight() > 0 && at[1] == last && shows(activity, app.getString(R.string.pro_monitoring_available_location)) ? settled + 1 : 0;
        }
        assertTrue(shows(activity, app.getString(R.string.pro_monitoring_available_location)));
        assertEquals(app.getString(R.string.get_help), help.getText().toString());
        // tap() lands on whatever lies on top at help's centre; it must push the setup package's
        // GetHelpFragment.
        tap(help);
        assertTrue(top(activity) instanceof is.torratia.canary.fragments.setup.GetHelpFragment);
    }

    @Test(timeout = 60000)
    public void proMonitoringThatIsOnReadsOnWithItsSwitchOnAndItsRowsOpen() throws Exception {
        // Home set up for pro monitoring: its address and the owner's phone verified, the plans of
        // the location and of its camera, the camera's monitoring config; stored by the app's sync.
        server.list("/v1/locations").get(0).addProperty("address_verified", true);
        server.list("/v1/customers").get(0).addProperty("phone_verified", true);
        JsonObject plan = new JsonObject();
        plan.addProperty("type", "pro_monitoring");
        plan.addProperty("proMonitoring", true);
        // The location's plan and the camera's plan share their fields; the camera's copy adds its
        // device UUID, and each is put under its own subscription id.
        server.put("/v1/locations/1/subscription/services", "sub_pm", plan);
        JsonObject cameraPlan = plan.deepCopy();
        cameraPlan.addProperty("deviceUUID", "6b1c7f2e-0000-4000-8000-000000000001");
        server.put("/v1/locations/1/subscription/services", "sub_pm_camera", cameraPlan);
        // Device config 1 is stored as enabled by the user and active.
        server.put("/v1/locations/1/pro-monitoring/devices", 1, new Gson().fromJson("{\"user_enabled\":true,\"active\":true}", JsonObject.class));
        SubscriptionApi.getSubscription(1);
        // The sync runs on its own thread and is joined, so everything it stores is in the app's
        // database before the activity opens.
        Thread sync = new Thread(new sync.AlarmSyncTask(app));
        sync.start();
        sync.join();
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("manage_services")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        // The state switch is taken as the first SwitchCompat under the parent of
        // pro_mon_set_pause.
        View header = (View) activity.findViewById(R.id.pro_mon_set_pause).getParent();
        android.widget.CompoundButton state = (android.widget.CompoundButton) find(header, androidx.appcompat.widget.SwitchCompat.class, null);
        // Waits for both the switch to be on and the enabled status text to show, since either
        // alone can appear first.
        for (int i = 0; i < 400 && !(state.isChecked() && shows(activity, app.getString(R.string.manage_services_pro_mon_status_enabled))); i++) idle();
        assertTrue(state.isChecked() && shows(activity, app.getString(R.string.manage_services_pro_mon_status_enabled)));
        tap(activity.findViewById(R.id.pro_mon_emergency_contacts));
        assertTrue(top(activity) instanceof is.torratia.canary.fragments.promonitoring.ProEmergencyContactsFragment);
        // The app's database outlives the test: the next ones start without Home's pro monitoring.
        String plans = "/v1/locations/1/subscription/services";
        // Both plan ids are overwritten with copies of the first plan the server lists and the
        // subscription is fetched again; then the local device config is set to null and the
        // location's customers are deleted.
        for (String id : new String[]{"sub_pm", "sub_pm_camera"}) server.put(plans, id, server.list(plans).get(0).deepCopy());
        SubscriptionApi.getSubscription(1);
        ProMonitoringDatabaseService.insertProMonitoringDeviceConfig(app, 1, null);
        CustomerDatabaseService.deleteLocationCustomers(app, 1);
    }

    @Test
    public void anInvitationIsDeletedWithTheHeadersDelete() throws Exception {
        LocationDao.save(app, new Gson().fromJson(server.list("/v1/locations").get(0), LocationModel.class));
        // A pending invitation with id 77 goes to the server and to the app's database, so the
        // members list shows it and its deletion has a server record to remove.
        JsonObject pending = new Gson().fromJson("{\"id\":77,\"first_name\":\"Ann\",\"email\":\"ann@canary.test\",\"status\":\"pending\",\"location\":\"/v1/locations/1/\"}", JsonObject.class);
        server.put("/v1/invitations", 77, pending);
        services.database.InvitationDatabaseService.insertInvitation(app, new Gson().fromJson(pending, invitation.Invitation.class));
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("invite_members")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        ListView list = top(activity).requireView().findViewById(R.id.list_view_3);
        // The header row, the invitation, "Add a member" and the footer.
        for (int i = 0; i < 400 && list.getAdapter().getCount() < 4; i++) idle();
        // The loop above waited for four rows, so position 1 is the invitation; a fresh row view
        // is clicked as that position.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        idle();
        assertTrue(top(activity) instanceof ViewInvitedMemberFragment);
        // header_right_button opens a dialog. findViewsWithText matches views whose text contains
        // the string, ignoring case, so the equality check clicks only the views whose text is
        // exactly delete.
        activity.findViewById(R.id.header_right_button).performClick();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.delete), View.FIND_VIEWS_WITH_TEXT);
        for (View button : found) {
            if (((TextView) button).getText().toString().equals(app.getString(R.string.delete))) button.performClick();
        }
        // The deletion reaches the server on another thread; the loop waits until no invitation is
        // stored there.
        for (int i = 0; i < 400 && !server.list("/v1/invitations").isEmpty(); i++) idle();
        assertTrue(server.list("/v1/invitations").isEmpty());
        // Back on Members, the header has no Delete.
        for (int i = 0; i < 400 && !(top(activity) instanceof ManageMembersFragment); i++) idle();
        assertFalse(activity.findViewById(R.id.header_right_button).isShown());
    }

    @Test(timeout = 60000)
    public void audioAlertsStoreTheSoundChosenForAMonitoredCameraAtTheServer() throws Exception {
        // The camera (firmware 5.4.0) is monitored, at a location with a membership; the sign-in sync stores them.
        JsonObject camera = server.list("/v1/devices").get(0);
        camera.addProperty("device_activated", true);
        camera.addProperty("application_version", "5.4.0");
        // Two plans, membership and pro monitoring, are each tied to the camera's uuid; the type
        // string also serves as the plan's subscriptionId and as its id at the server.
        for (String type : new String[]{"membership", "pro_monitoring"}) {
            JsonObject plan = new Gson().fromJson("{\"proMonitoring\":true,\"subscriptionId\":\"" + type + "\"}", JsonObject.class);
            plan.addProperty("type", type);
            plan.add("deviceUUID", camera.get("uuid"));
            server.put("/v1/locations/1/subscription/services", type, plan);
        }
        Thread sync = new Thread(new sync.AlarmSyncTask(app));
        sync.start();
        sync.join();
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, new Intent(app,
                SettingsFragmentStackActivity.class).setAction("manage_services").putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1)).setup().get();
        // The loop waits until the audio_alerts row is shown before tapping it.
        for (int i = 0; i < 400 && !activity.findViewById(R.id.audio_alerts).isShown(); i++) idle();
        tap(activity.findViewById(R.id.audio_alerts));
        // findViewById returns null until the audio alerts screen is in the activity, which this
        // loop waits for.
        for (int i = 0; i < 400 && activity.findViewById(R.id.audio_alert_status) == null; i++) idle();
        // The camera's sound: its sheet, Chirp, Done.
        tap(activity.findViewById(R.id.audio_alert_status));
        // The chirp label's parent is the option row that takes the click; Done then confirms the
        // sheet.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) find(sheet, TextView.class, app.getString(R.string.chirp)).getParent()).performClick();
        find(sheet, TextView.class, app.getString(R.string.done)).performClick();
        // Its settings (siren and chirp on, as a camera starts) now chirp only.
        for (int i = 0; i < 400 && server.list("/v1/devicesettings").get(0).get("siren").getAsBoolean(); i++) idle();
        // Once the first device settings record reads siren false, chirp must still read true at
        // the server.
        assertFalse(server.list("/v1/devicesettings").get(0).get("siren").getAsBoolean());
        assertTrue(server.list("/v1/devicesettings").get(0).get("chirp").getAsBoolean());
    }

    @Test(timeout = 60000)
    public void theSyncBringsThePendingInvitationAndTheCamerasSettingsAndModeSettings() throws Exception {
        // The first camera is marked activated and a pending invitation is stored at the server
        // before the sync runs.
        server.list("/v1/devices").get(0).addProperty("device_activated", true);
        server.put("/v1/invitations", 77, new Gson().fromJson("{\"id\":77,\"first_name\":\"Ann\",\"email\":\"ann@canary.test\",\"status\":\"pending\",\"location\":\"/v1/locations/1/\"}", JsonObject.class));
        // The camera's live view turned off for Night elsewhere (its mode settings 13 at the server).
        server.list("/v1/modesettings").stream().filter(m -> m.get("id").getAsInt() == 13).findFirst().get().addProperty("watch_live", false);
        // The sync the app runs when it opens (APIIntentServiceAppOpen), on its worker thread.
        Thread sync = new Thread(new sync.AlarmSyncTask(app));
        sync.start();
        sync.join();
        // After the join, the sync's writes are read straight from the device database: device 1's
        // settings and the camera's night mode settings.
        assertTrue(services.database.DeviceDatabase.getDeviceSettings(1).sendConnectivityNotifications);
        assertFalse(services.database.DeviceDatabase.getModeSettings(app, "6b1c7f2e-0000-4000-8000-000000000001", "night").getWatchLive());
        // The loop idles until the database reports an invitation at location 1, before the
        // members screen opens.
        for (int i = 0; i < 400 && storedInvitations() == 0; i++) idle();
        SettingsFragmentStackActivity activity = members();
        ListView list = top(activity).requireView().findViewById(R.id.list_view_3);
        // rowWith returns -1 when no row shows the text, and row 0 is the header, so a result
        // above 0 rules out both.
        assertTrue(rowWith(list, "Invitation pending") > 0);
        // The app's database outlives the test: the next ones start without the invitation and
        // the location's members that the sync stored.
        services.database.InvitationDatabaseService.deleteInvitationsAtLocation(app, 1);
        CustomerDatabaseService.deleteLocationCustomers(app, 1);
    }

    @Test(timeout = 60000)
    public void removingAMemberTheServerHasNoMembershipForShowsAnErrorThatOkCloses() {
        // addAccount returns the new customer's id; no membership is put for it, so the removal
        // ends in the error dialog.
        removeMember(server.addAccount("ann@canary.test", "password123", "Ann", "Lee"), "Ann Lee");
        for (int i = 0; i < 400 && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, app.getString(R.string.error_occured)) == null; i++) idle();
        android.app.Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull(find(error.getWindow().getDecorView(), TextView.class, app.getString(R.string.error_occured)));
        // error keeps the dialog that OK is clicked in, so isShowing can be read on it afterwards.
        find(error.getWindow().getDecorView(), TextView.class, app.getString(R.string.ok)).performClick();
        assertFalse(error.isShowing());
        // The app's database outlives the test: the next ones start without the members stored here.
        CustomerDatabaseService.deleteLocationCustomers(app, 1);
    }

    @Test(timeout = 60000)
    public void removingAMemberWithAMembershipRemovesItAtTheServer() {
        // A membership with id 301 ties the new account's customer record to location 1 at the
        // server.
        int bo = server.addAccount("bo@canary.test", "password123", "Bo", "Dahl");
        JsonObject membership = new JsonObject();
        membership.addProperty("location", "/v1/locations/1/");
        membership.add("customer", server.list("/v1/customers").stream().filter(c -> c.get("id").getAsInt() == bo).findFirst().get());
        server.put("/v1/memberships", 301, membership);
        removeMember(bo, "Bo Dahl");
        // The removal runs against the server on another thread; the loop waits until no
        // membership is stored.
        for (int i = 0; i < 400 && !server.list("/v1/memberships").isEmpty(); i++) idle();
        assertTrue(server.list("/v1/memberships").isEmpty());
        CustomerDatabaseService.deleteLocationCustomers(app, 1);
    }

    /** The account made a member of location 1, then Members > its row > Remove > Yes. */
    private void removeMember(int customerId, String name) {
        // The customer is added to the customers array of the first location's JSON, and that
        // location is then saved locally with saveAll, so the members screen lists the account.
        JsonObject location = server.list("/v1/locations").get(0);
        for (JsonObject customer : server.list("/v1/customers")) {
            if (customer.get("id").getAsInt() == customerId) location.getAsJsonArray("customers").add(customer);
        }
        LocationDao.saveAll(app, java.util.Collections.singletonList(new Gson().fromJson(location, LocationModel.class)));
        SettingsFragmentStackActivity activity = members();
        ListView list = top(activity).requireView().findViewById(R.id.list_view_3);
        // rowWith waits for the row showing the name; a fresh view of that row is passed to
        // performItemClick with its position.
        int row = rowWith(list, name);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        idle();
        assertTrue(top(activity) instanceof ViewBackupMemberFragment);
        tap(activity.findViewById(R.id.save_button_4)); // Remove
        // Remove asks for confirmation, and Yes is clicked by its exact text in that dialog.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, app.getString(R.string.yes)).performClick();
    }

    /**
     * Java cannot call the suspend function itself, so runBlocking runs it on this thread with the
     * continuation passed in by hand; the result is cast to a List, and its size is the number of
     * invitations stored for location 1.
     */
    private int storedInvitations() throws InterruptedException {
        return ((java.util.List<?>) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> services.database.InvitationDatabaseService.INSTANCE.getInvitationsAtLocation(app, 1, continuation))).size();
    }

    /**
     * Opens the members screen for location 1 without idling; its callers wait for the rows
     * through rowWith.
     */
    private SettingsFragmentStackActivity members() {
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("invite_members")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        return Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
    }

    /** The list's row that shows the text, once the list has loaded it; -1 if none does. */
    private static int rowWith(ListView list, String text) {
        // Up to 400 rounds, with idle() as the loop's update, so each failed scan gives the list
        // time to load. Each row is built fresh from the adapter and searched for text that
        // contains the string, ignoring case; the first matching position wins.
        for (int i = 0; i < 400; i++, idle()) {
            for (int row = 0; row < list.getAdapter().getCount(); row++) {
                java.util.ArrayList<View> found = new java.util.ArrayList<>();
                list.getAdapter().getView(row, null, list).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) return row;
            }
        }
        return -1;
    }

    /**
     * True when any view in the window's tree has text that contains the string, ignoring case, so
     * a longer text that includes it also counts.
     */
    private static boolean shows(SettingsFragmentStackActivity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void profileNameEditReachesTheServerWhenTheScreenCloses() {
        // Opens the FAQ screen, then Account, then field_2, which pushes ProfileFragment.
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("faq");
        ActivityController<SettingsFragmentStackActivity> stack = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        stack.get().pushFragment(new AccountFragment(), false);
        idle();
        top(stack.get()).requireView().findViewById(R.id.field_2).performClick();
        idle();
        ProfileFragment profile = (ProfileFragment) top(stack.get());
        // The binding's phoneField holds the first name.
        ((EditTextWithLabel) profile.requireView().findViewById(R.id.phone_field)).getEditText().setText("Renamed");
        // Pause and stop make the profile send its changes; the loop waits for the server's
        // first_name.
        stack.pause().stop();
        int me = UserSession.getUser().userId;
        for (int i = 0; i < 400 && !"Renamed".equals(firstNameAtServer(me)); i++) idle();
        assertEquals("Renamed", firstNameAtServer(me));
    }

    @Test
    public void aPickedPictureIsKeptAsTheAvatarThoughTheScreenClosedBeforeTheUploadsAnswer() throws Exception {
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("faq");
        SettingsFragmentStackActivity stack = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        stack.pushFragment(new AccountFragment(), false);
        idle();
        top(stack).requireView().findViewById(R.id.field_2).performClick();
        idle();
        // Change photo > Choose from library; the gallery hands back a picture.
        File picked = new File(app.getCacheDir(), "picked.png");
        // A 40 by 40 red bitmap is written as PNG to the cache directory, as the picture the
        // gallery hands back.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        top(stack).requireView().findViewById(R.id.container).performClick();
        // getListView gives the dialog's list of sources; getChildAt(1) is its second visible row.
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(sources.getChildAt(1), 1, 1);
        idle();
        // getNextStartedActivityForResult takes the gallery intent the screen started, and
        // receiveResult returns the file's URI to that request with RESULT_OK.
        shadowOf(stack).receiveResult(shadowOf(stack).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // Back closes the screen, which uploads the picture; the answer comes after.
        stack.getOnBackPressedDispatcher().onBackPressed();
        int me = UserSession.getUser().userId;
        // The loop waits until an avatar for the signed-in customer is stored locally.
        for (int i = 0; i < 400 && AvatarDao.findByCustomerId(me) == null; i++) idle();
        Avatar kept = AvatarDao.findByCustomerId(me);
        assertNotNull(kept);
        JsonObject atServer = server.list("/v1/avatars").get(0);
        // The server's avatar belongs to this customer's path, and its image URL is the one kept
        // locally.
        assertEquals("/v1/customers/" + me + "/", atServer.get("customer").getAsString());
        assertEquals(atServer.get("image").getAsString(), kept.url);
        // The bytes the server serves at that URL must equal those of the cache directory's
        // avatar.png file.
        try (java.io.InputStream served = new java.net.URL(kept.url).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(new File(app.getCacheDir(), "avatar.png").toPath()), served.readAllBytes());
        }
    }

    /**
     * First name of the first customer with the id that has one; null when none does, which the
     * polling loop reads as not yet.
     */
    private String firstNameAtServer(int customerId) {
        for (JsonObject customer : server.list("/v1/customers")) {
            if (customer.get("id").getAsInt() == customerId && customer.has("first_name")) return customer.get("first_name").getAsString();
        }
        return null;
    }

    /**
     * Presence flag of the location 1 member with the given id; false when no member has that id.
     */
    private boolean presenceAtServer(int customerId) {
        for (JsonObject member : server.list("/v1/locations/1/members")) {
            if (member.get("id").getAsInt() == customerId) return member.get("send_presence_notifications").getAsBoolean();
        }
        return false;
    }

    @Test
    public void passcodeIsChangedFromThePasscodeList() {
        // apply() updates the in-memory preferences at once, so the screens read 1234 as the
        // stored passcode.
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString(AppUtils.PREF_PASSCODE, "1234").apply();
        SettingsFragmentStackActivity activity = open("faq");
        activity.pushFragment(EditPassCodeFragment.newInstance(), false);
        idle();
        ListView rows = activity.findViewById(R.id.main_list_view);
        // The first row: change the passcode.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        idle();
        EditText code = ((SetPassCodeFragment) top(activity)).requireView().findViewById(R.id.passcode_text);
        // The current passcode, then the new one twice.
        for (String entered : new String[] {"1234", "5678", "5678"}) {
            code.setText(entered);
            // The idle after each code lets the screen take that step before the next code
            // replaces the text.
            idle();
        }
        assertEquals("5678", prefs.getString(AppUtils.PREF_PASSCODE, null));
    }

    @Test
    public void securityScreenOpensChangePassword() {
        SettingsFragmentStackActivity activity = open("setup_two_factor_auth");
        SecurityFragment security = (SecurityFragment) top(activity);
        // The change-password row (the binding's notesField).
        security.requireView().findViewById(R.id.scrollview).performClick();
        idle();
        assertTrue(top(activity) instanceof ChangePasswordFragment);
    }

    @Test
    public void securityScreenOffersChangingAStoredPasscode() {
        // A stored passcode is what switches the security screen from setting one to changing or
        // removing it.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString(AppUtils.PREF_PASSCODE, "1234").apply();
        View security = top(open("setup_two_factor_auth")).requireView();
        // Set (nameField) gives way to change and remove (emailField, addressField).
        assertEquals(View.GONE, security.findViewById(R.id.chime_change_status_container).getVisibility());
        assertEquals(View.VISIBLE, security.findViewById(R.id.new_chime_code_hint).getVisibility());
    }

    @Test
    public void nightModeScreenTurnsNightModeOnAndSetsItsStartAtTheServer() {
        LocationDao.save(app, new Gson().fromJson(server.list("/v1/locations").get(0), LocationModel.class));
        TemperatureHelper.setLastLocationId(1); // the mode screens work on the last chosen location
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("night_mode_settings")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        idle();
        assertTrue(top(activity) instanceof ConfigureModeSettingsFragment);
        // header_layout_3 turns night mode on; the loop waits until the server's first location
        // has night_mode_enabled.
        tap(top(activity).requireView().findViewById(R.id.header_layout_3));
        for (int i = 0; i < 400 && !flagAtServer("night_mode_enabled"); i++) idle();
        assertTrue(flagAtServer("night_mode_enabled"));
        // The start row, shown with the schedule on, opens the time picker: 21:30 here, UTC at the server.
        tap(activity.findViewById(R.id.content_layout_3));
        // The latest dialog is the time picker; updateTime sets 21:30 and the positive button
        // confirms it.
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 30);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected start is the local minutes less the zone's offset now, wrapped into a day.
        // At +120 minutes, 1290 - 120 = 1170, so 19:30; at -300, 1290 + 300 = 1590, and floorMod
        // 1440 gives 150, so 02:30.
        int utc = Math.floorMod(21 * 60 + 30 - java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000, 24 * 60);
        // Two-digit fields with English digits, so the string matches the server's start_time
        // exactly.
        String start = String.format(java.util.Locale.ENGLISH, "%02d:%02d", utc / 60, utc % 60);
        for (int i = 0; i < 400 && !startAtServer(start); i++) idle();
        assertTrue(startAtServer(start));
    }

    @Test
    public void theDefaultNightStartReachesTheServerAsAClockTimeWestOfUtc() {
        // A phone in New York: the default start, 22:00 local, goes to the server in UTC when the end is set.
        java.util.TimeZone phone = java.util.TimeZone.getDefault();
        // The default zone changes for this test only; finally restores the phone's zone even when
        // an assertion fails.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            LocationDao.save(app, new Gson().fromJson(server.list("/v1/locations").get(0), LocationModel.class));
            TemperatureHelper.setLastLocationId(1);
            Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("night_mode_settings")
                    .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
            SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
            idle();
            tap(top(activity).requireView().findViewById(R.id.header_layout_3));
            for (int i = 0; i < 400 && !flagAtServer("night_mode_enabled"); i++) idle();
            // settings_root opens the end's time picker, which is set to 7:00 and confirmed.
            tap(activity.findViewById(R.id.settings_root));
            android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(7, 0);
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // 22:00 local less the offset, wrapped into a day: at -240 minutes, 1320 + 240 = 1560
            // and floorMod gives 120, so 02:00; at -300 it gives 180, so 03:00. Only hours are
            // formatted, since New York's offset is whole hours.
            int utc = Math.floorMod(22 * 60 - java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000, 24 * 60);
            String start = String.format(java.util.Locale.ENGLISH, "%02d:00", utc / 60);
            for (int i = 0; i < 400 && !startAtServer(start); i++) idle();
            assertTrue(startAtServer(start));
        } finally {
            java.util.TimeZone.setDefault(phone);
        }
    }

    @Test
    public void homeModesEachCameraTabShowsARowForEachCamera() {
        LocationDao.save(app, new Gson().fromJson(server.list("/v1/locations").get(0), LocationModel.class));
        TemperatureHelper.setLastLocationId(1);
        // Two cameras with the same home settings: one shared row at first.
        for (int id = 1; id <= 2; id++) {
            // Each camera copies the server's first device with its own id and uuid; appending one
            // digit keeps the uuid's last group at 12 characters only for ids 1 to 9.
            JsonObject camera = server.list("/v1/devices").get(0).deepCopy();
            String uuid = "6b1c7f2e-0000-4000-8000-00000000000" + id;
            camera.addProperty("id", id);
            camera.addProperty("uuid", uuid);
            camera.addProperty("application_version", "5.7.0");
            // Devices and their home mode settings, ids 901 and 902 with the same fields, go
            // straight into the app's database, not to the server.
            services.database.DeviceDatabase.INSTANCE.saveDevice(app, new Gson().fromJson(camera, app.api.models.Device.class));
            services.database.DeviceDatabase.insertModeSettingsList(app, java.util.Collections.singletonList(new Gson().fromJson(
                    "{\"id\":" + (900 + id) + ",\"mode_name\":\"home\",\"video_recording\":true,\"device\":\"/v1/devices/" + uuid + "/\"}",
                    app.api.models.DeviceModeSettings.class)));
        }
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("home_mode_settings")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        idle();
        android.view.ViewGroup rows = activity.findViewById(R.id.body_container);
        // body_container holds one child while both cameras share their settings; the per-camera
        // tab then gives one child per camera.
        assertEquals(1, rows.getChildCount());
        tap(activity.findViewById(R.id.button_container_4));
        assertEquals(2, rows.getChildCount());
        // The app's database outlives the test: the next ones start without the second camera.
        services.database.DeviceDatabase.INSTANCE.deleteDevice(app, 2);
    }

    /**
     * Exact string match on start_time, so 02:00 and 2:00 differ; configurations without the field
     * are skipped.
     */
    private boolean startAtServer(String start) {
        return server.list("/v1/nightmodeconfigurations").stream().anyMatch(c -> c.has("start_time") && start.equals(c.get("start_time").getAsString()));
    }

    /**
     * Reads the flag on the server's first location; a missing field counts as false.
     */
    private boolean flagAtServer(String flag) {
        JsonObject location = server.list("/v1/locations").get(0);
        return location.has(flag) && location.get(flag).getAsBoolean();
    }

    /**
     * Reads auto_mode_enabled the same way flagAtServer reads a flag.
     */
    private boolean autoModeAtServer() {
        JsonObject location = server.list("/v1/locations").get(0);
        return location.has("auto_mode_enabled") && location.get("auto_mode_enabled").getAsBoolean();
    }

    /**
     * Number of the emergency contact with the id; null when none has it, so the polling loop
     * keeps waiting.
     */
    private String phoneAtServer(int id) {
        for (JsonObject contact : server.list("/v1/emergencycontact")) {
            if (contact.get("id").getAsInt() == id) return contact.get("phone_number").getAsString();
        }
        return null;
    }

    /** The settings menu of the stored location, as the dashboard's settings icon opens it, its rows loaded. */
    private SettingsFragmentStackActivity menu() {
        LocationDao.save(app, new Gson().fromJson(server.list("/v1/locations").get(0), LocationModel.class));
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction("main_menu_settings")
                .putExtra(SettingsFragmentStackActivity.EXTRA_LOCATION_ID, 1);
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        idle();
        androidx.recyclerview.widget.RecyclerView list = ((MenuFragment) top(activity)).binding.recyclerView;
        // getItemCount is 0 until the menu's rows load, so the loop waits for them, up to 400
        // rounds.
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() == 0; i++) idle();
        return activity;
    }

    /** The settings stack as the app opens it: the intent action names the first screen. */
    private SettingsFragmentStackActivity open(String action) {
        Intent intent = new Intent(app, SettingsFragmentStackActivity.class).setAction(action);
        // setup() brings the activity to resumed and visible, and the idle runs posted work, so
        // the first screen is on top when this returns.
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The fragment now in stack_container is the screen on top; null before any has been added.
     */
    private static Fragment top(SettingsFragmentStackActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.stack_container);
    }

    /** The first view of the type (with the text, if one is given). */
    private static View find(View root, Class<?> type, String text) {
        // Depth-first, the root before its children. With a text given, a view of the type is cast
        // to TextView, so type must then be TextView or a subclass; a null root gives null.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Puts the old password in the gesture_layout field and the new one in confirm_password_field;
     * the strength label is read with no idle after this.
     */
    private static void type(ChangePasswordFragment screen, String oldPassword, String newPassword) {
        View root = screen.requireView();
        ((is.torratia.canary.ui.views.EditTextWithLabel) root.findViewById(R.id.gesture_layout)).getEditText().setText(oldPassword);
        ((is.torratia.canary.ui.views.EditTextWithLabel) root.findViewById(R.id.confirm_password_field)).getEditText().setText(newPassword);
    }

    /** A finger's tap at the view's centre: the touch goes to whichever view lies on top there (also for LocationDeviceSettingsTest). */
    static void tap(View view) {
        // Scrolled onto the screen first, as a finger would, and again while rows that load late
        // push it back down.
        android.graphics.Rect seen = new android.graphics.Rect();
        // The first round always scrolls; later rounds only while the view is off screen or cut
        // off, for at most 20. requestRectangleOnScreen with immediate true asks the scrolling
        // parents to jump to the view.
        for (int i = 0; i < 20 && (i == 0 || !view.getGlobalVisibleRect(seen) || seen.height() < view.getHeight()); i++) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle();
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a 100 by 40 view at (20, 300) is touched at (70, 320).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Both events go to the root view, so hit testing picks the topmost view at that point;
        // the up event comes 50 ms after the down, well short of a long press.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click after the up event, so this idle is what runs the click.
        idle();
    }

    /**
     * Sleeps 5 ms so work on other threads, such as network calls and syncs, moves on in real
     * time, then runs each main looper task that is due; bounded loops of these calls are how the
     * tests wait.
     */
    private static void idle() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and the looper still runs after it.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Written by the sign-in callback and read by signIn's polling loop; both are reset at the
     * start of each call.
     */
    private UserProfile signedIn;
    private boolean answered;

    /**
     * Returns the profile on success, and null on failure or when no answer came within 1000
     * idles, which callers cannot tell apart.
     */
    private UserProfile signIn(String email, String password) {
        signedIn = null;
        answered = false;
        SignInRequest request = new SignInRequest();
        request.email = email;
        request.password = password;
        // Either callback sets answered, so the loop stops on failure as well as on success.
        AccountApi.signIn(request, new Callback<UserProfile>() {
            @Override
            public void success(UserProfile profile, Response response) {
                signedIn = profile;
                answered = true;
            }

            @Override
            public void failure(RetrofitError error) {
                answered = true;
            }
        });
        for (int i = 0; i < 1000 && !answered; i++) idle();
        return signedIn;
    }
}
