package is.torratia.canary.fragments.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import api.model.UserSession;
import is.torratia.canary.R;
import is.torratia.canary.fragments.setup.createaccount.CreateAccountFragment;
import is.torratia.canary.ui.LaunchActivity;
import is.torratia.canary.ui.views.EditTextWithLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-up's first step in the login graph: emails that differ and a password that breaks the
 * rules are refused; a valid pair brings up the terms to accept.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpFlowTest {

    @Test
    public void theFirstStepChecksEmailAndPasswordBeforeTheTerms() {
        UserSession.clear();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_nav_host);
        host.getNavController().navigate(R.id.to_create_account);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(screen instanceof CreateAccountFragment);

        fill(screen, "new@canary.test", "other@canary.test", "abc12345");
        assertNotNull(dialogWith(activity.getString(R.string.invalid_email_title)));

        fill(screen, "new@canary.test", "new@canary.test", "short");
        assertNull(termsDialog());

        fill(screen, "new@canary.test", "new@canary.test", "Bright42sky");
        assertNotNull(termsDialog());
    }

    private static void fill(Fragment screen, String email, String confirmation, String password) {
        text(screen, R.id.email_address, email);
        text(screen, R.id.confirm_email_address, confirmation);
        text(screen, R.id.password_et, password);
        text(screen, R.id.confirm_password_et, password);
        screen.requireView().findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void text(Fragment screen, int id, String value) {
        ((EditTextWithLabel) screen.requireView().findViewById(id)).getEditText().setText(value);
    }

    private static Dialog termsDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.terms_accept_button) != null) return dialog;
        }
        return null;
    }

    private static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            if (dialog.isShowing() && !found.isEmpty()) return dialog;
        }
        return null;
    }
}
