/*
 * Drives SettingsFragmentStackActivity through Robolectric with intents whose action names a
 * screen, then checks which fragment lands in the stack container. Each test builds the activity
 * with setup() and idles the main looper, so tasks posted to the main thread have run before the
 * fragment manager is queried. One case opens a plain screen, one opens an upsell that needs a
 * signed-in session from StubServerSetUp, and one uses an action the activity does not recognise.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import is.torratia.canary.R;
import is.torratia.canary.fragments.upsell.MembershipUpsellFragment;
import is.torratia.canary.fragments.upsell.UpsellVariant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsStackTest {

    @Test
    public void theActionOpensItsScreenUnderTheStacksHeader() {
        Context app = RuntimeEnvironment.getApplication();
        Intent faq = new Intent(app, SettingsFragmentStackActivity.class).setAction("faq");
        // setup() moves the activity through create, start and resume, so its handling of the
        // intent's action has run by the time get() returns.
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, faq).setup().get();
        // Runs whatever is still queued on the main looper, such as a posted fragment commit,
        // before the container is read.
        ShadowLooper.idleMainLooper();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.stack_container);
        // The fragment is matched by its class name string, so a renamed or moved GetHelpFragment
        // fails this assertion.
        assertEquals("is.torratia.canary.fragments.settings.GetHelpFragment", shown.getClass().getName());
        // The screen sits in the base shell under the stack's header.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stack_header).getVisibility());
        // A non-null fragment_container shows that the base shell's layout was inflated alongside
        // the stack's own header.
        assertTrue(activity.findViewById(R.id.fragment_container) != null);
    }

    @Test
    public void theSafetyButtonsUpsellOpensTheMembershipOffer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Serves the API that the upsell screen may call; signIn then stores a session for the
        // activity to use.
        StubApiServer server = StubServerSetUp.serve(app);
        StubServerSetUp.signIn(app);
        // As the dashboard's safety button sends it: the variant as its ordinal.
        Intent upsell = new Intent(app, SettingsFragmentStackActivity.class).setAction("ps_upsell")
                .putExtra("ps_upsell_type", UpsellVariant.SafetyButton.ordinal())
                .putExtra("extra_locationId", 1).putExtra("modal", true);
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, upsell).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.stack_container);
        assertTrue(shown instanceof MembershipUpsellFragment);
        // The int ordinal sent in the intent comes back as the enum itself under the "upsell"
        // argument, so the activity maps the ordinal back to an UpsellVariant before handing it to
        // the fragment.
        assertEquals(UpsellVariant.SafetyButton, shown.requireArguments().getSerializable("upsell"));
        // The intent's extra_locationId is passed on to the fragment as location_id, and the value
        // 1 arrives unchanged.
        assertEquals(1, shown.requireArguments().getInt("location_id"));
        server.stop();
    }

    @Test
    public void anUnknownActionClosesTheStack() {
        Context app = RuntimeEnvironment.getApplication();
        Intent unknown = new Intent(app, SettingsFragmentStackActivity.class).setAction("no_such_screen");
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, unknown).setup().get();
        // No looper idling is needed: the activity has already called finish() by the time setup
        // returns.
        assertTrue(activity.isFinishing());
    }
}
