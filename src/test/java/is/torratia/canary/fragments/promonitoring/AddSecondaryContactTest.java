/*
 * Hosts AddSecondaryContactProSetup for location 1 in a bare AppCompatActivity, against a
 * StubApiServer with a signed-in account. fill() writes five values into the form's
 * EditTextWithLabel fields. The single test submits once with mismatched emails, expecting a
 * dialog and no invitation, then again with matching ones, and polls the server's invitation list
 * for the record sent.
 */
package is.torratia.canary.fragments.promonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.google.gson.JsonObject;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pro-monitoring onboarding: inviting a secondary emergency contact to the location, as the form
 * sends it to the stand-in API, and the form's own check of the repeated email.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSecondaryContactTest {
    private StubApiServer server;
    private AddSecondaryContactProSetup form;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.serve(app);
        StubServerSetUp.signIn(app);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        form = AddSecondaryContactProSetup.Companion.newInstance(1);
        // commitNow attaches the fragment synchronously, so requireView works as soon as setUp
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void fill(String email, String confirmEmail) {
        View root = form.requireView();
        // The values line up index by index with the field array below, so reordering either one
        // changes which field gets which value.
        String[] values = {"Dana", "Reyes", email, confirmEmail, "2125550123"};
        int index = 0;
        for (EditTextWithLabel field : new EditTextWithLabel[]{
                // edit_fields_3's views in the binding's field order (first to fifth field)
                root.findViewById(R.id.phone_number_detail_view), root.findViewById(R.id.code_detail_view),
                root.findViewById(R.id.password_detail_view), root.findViewById(R.id.email_detail_view),
                root.findViewById(R.id.username_detail_view_2)}) {
            // setText is called on the wrapper, not its inner EditText.
            field.setText(values[index++]);
        }
    }

    @Test
    public void differentEmailsAreRefusedThenTheInvitationReachesTheServer() throws Exception {
        // The user fills the form a while after start (the app drops taps within 500 ms of the last).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // Emails differing by one letter must be caught by the form itself.
        fill("dana@example.test", "dina@example.test");
        form.requireView().findViewById(R.id.submit_button_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowDialog.getLatestDialog());
        // The refusal happens before any request: the server holds no invitation.
        assertTrue(server.list("/v1/invitations").isEmpty());

        // Five more seconds keep the second tap well apart from the first, outside the 500 ms
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fill("dana@example.test", "dana@example.test");
        form.requireView().findViewById(R.id.submit_button_2).performClick();

        // Up to 100 rounds of a 50 ms sleep, since the invitation is posted off the main thread.
        for (int i = 0; i < 100 && server.list("/v1/invitations").isEmpty(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject invitation = server.list("/v1/invitations").get(0);
        assertEquals("dana@example.test", invitation.get("email").getAsString());
        // The location sent is the resource path of the id passed to newInstance.
        assertEquals("/v1/locations/1/", invitation.get("location").getAsString());
        assertTrue(invitation.get("pro_monitoring").getAsBoolean());
    }
}
