package is.torratia.canary.ui;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStackTest {

    @Test
    public void anUnknownActionClosesTheStack() {
        Context app = RuntimeEnvironment.getApplication();
        Intent unknown = new Intent(app, SettingsFragmentStackActivity.class).setAction("no_such_screen");
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, unknown).setup().get();
        assertTrue(activity.isFinishing());
    }
}
