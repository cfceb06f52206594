package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import is.torratia.canary.R;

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
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, faq).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.stack_container);
        assertEquals("is.torratia.canary.fragments.settings.GetHelpFragment", shown.getClass().getName());
        // The screen sits in the base shell under the stack's header.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stack_header).getVisibility());
        assertTrue(activity.findViewById(R.id.fragment_container) != null);
    }

    @Test
    public void anUnknownActionClosesTheStack() {
        Context app = RuntimeEnvironment.getApplication();
        Intent unknown = new Intent(app, SettingsFragmentStackActivity.class).setAction("no_such_screen");
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, unknown).setup().get();
        assertTrue(activity.isFinishing());
    }
}
