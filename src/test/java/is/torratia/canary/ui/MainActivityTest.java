package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.BottomNavigationView;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Ignore("MainNavigationFragment, DashboardFragment and EntryListFragment (main screens part) are not in the build yet")
    @Test
    public void theBottomNavigationSwitchesBetweenDashboardAndTimeline() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment navigation = activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment");
        assertNotNull(navigation);
        BottomNavigationView tabs = find(navigation.requireView(), BottomNavigationView.class);
        assertTrue(tabs.binding.primaryButton.isSelected());

        tabs.binding.secondaryButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.binding.secondaryButton.isSelected());
        assertEquals("EntryListFragment", shownChild(navigation));

        tabs.binding.primaryButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("DashboardFragment", shownChild(navigation));
    }

    private static String shownChild(Fragment navigation) {
        Fragment child = null;
        for (Fragment f : navigation.getChildFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) child = f;
        }
        return child == null ? null : child.getClass().getSimpleName();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
