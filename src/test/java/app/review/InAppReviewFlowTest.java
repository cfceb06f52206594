package app.review;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.AppFeedbackHelpFragment;
import is.torratia.canary.fragments.settings.SubmitAppFeedbackFragment;
import is.torratia.canary.ui.SettingsFragmentStackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app review flow, from the settings stack's feedback screen through Play's served review
 * library (the copies in app/review stay out of the build). There is no Play Store here, so Play
 * answers the review request with an error.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppReviewFlowTest {

    @Test
    public void lovingTheAppAsksPlayForAReviewAndTheScreenClosesWhenPlayCannotShowIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent help = new Intent(app, SettingsFragmentStackActivity.class).setAction("faq");
        SettingsFragmentStackActivity activity = Robolectric.buildActivity(SettingsFragmentStackActivity.class, help).setup().get();
        // The settings menu's Feedback row opens this screen.
        activity.pushFragment(new AppFeedbackHelpFragment(), false);
        idle();
        activity.findViewById(R.id.edit_description_field).performClick();
        idle();
        assertTrue(top(activity) instanceof SubmitAppFeedbackFragment);

        activity.findViewById(R.id.option_one_2).performClick();
        for (int i = 0; i < 300 && top(activity) instanceof SubmitAppFeedbackFragment; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(top(activity) instanceof AppFeedbackHelpFragment);
    }

    private static Fragment top(SettingsFragmentStackActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.stack_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
