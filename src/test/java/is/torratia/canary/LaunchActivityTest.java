package is.torratia.canary;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import is.torratia.canary.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void startsFromTheLauncherWithTheLandingScreenWhenNobodyIsSignedIn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CanaryApplication);
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.login_nav_host));
    }
}
