package is.torratia.canary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.LocationApi;
import app.dialogs.LocationPromptPrefs;
import app.dialogs.TemperatureHelper;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import is.torratia.canary.R;
import is.torratia.canary.ui.EntryDetailActivity;
import is.torratia.canary.ui.MainActivity;
import services.database.LocationDao;
import ui.cards.CardAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The timeline tab: the location's entries from the server come as cards, and tapping an entry's
 * card opens that entry; its filters pick the entries shown and its calendar row opens the weeks.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.serveForMainScreen(app);
        // Signed in as the sign-in screen leaves it: the customer stored with its location is the current user (device cards read it).
        LocationPromptPrefs.saveEmail(StubApiServer.DEMO_EMAIL);
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        TemperatureHelper.setLastLocationId(1);
    }

    @After
    public void tearDown() {
        LocationPromptPrefs.saveEmail(null);
        server.stop();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void entriesComeAsCardsAndACardOpensItsEntry() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EntryListFragment timeline = new EntryListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, timeline).commitNow();
        RecyclerView list = timeline.requireView().findViewById(R.id.layout_status);

        int card = -1;
        for (long end = System.currentTimeMillis() + 120_000; card < 0 && System.currentTimeMillis() < end; ) {
            idle();
            card = firstEntryCard((CardAdapter) list.getAdapter());
            // The main navigation ticks its child after each refresh, which re-reads the stored entries.
            if (card < 0) timeline.onTick();
        }
        CardAdapter.CardItem item = ((CardAdapter) list.getAdapter()).getCurrentList().get(card);
        assertNotNull(item.getDevice());

        list.scrollToPosition(card);
        idle();
        list.findViewHolderForAdapterPosition(card).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(item.getDevice().id, opened.getStringExtra("entryId"));
    }

    @Test
    public void theTimelineTabsFiltersAndCalendarRow() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        androidx.fragment.app.Fragment navigation = activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment");
        ((is.torratia.canary.ui.views.BottomNavigationView) navigation.requireView().findViewById(R.id.bottom_navigation)).binding.secondaryButton.performClick();
        idle();
        View timeline = navigation.getChildFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();

        // The starred filter: its icon shows it chosen, and the starred entries (none) come with their words.
        ImageButton all = timeline.findViewById(R.id.button_right_page);
        ImageButton starred = timeline.findViewById(R.id.log_pager);
        assertNotNull(starred.getDrawable());
        assertTrue(starred.getHeight() > 0);
        starred.performClick();
        assertTrue(starred.isSelected());
        assertFalse(all.isSelected());
        TextView emptyTitle = timeline.findViewById(R.id.text_device_name);
        for (int i = 0; i < 200 && !emptyTitle.isShown(); i++) idle();
        assertEquals(activity.getString(R.string.no_starred_title), emptyTitle.getText().toString());

        // The calendar row opens the week pager.
        View calendarRow = timeline.findViewById(R.id.layout_status_row);
        assertTrue(calendarRow.getHeight() > 0);
        // Its week label: the month and year of this week, not the API's timestamp.
        String week = ((TextView) timeline.findViewById(R.id.text_device_detail_status)).getText().toString();
        long daysOff = Math.abs(new java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.getDefault()).parse(week).getTime() - System.currentTimeMillis()) / 86_400_000L;
        assertTrue(week, daysOff < 40);
        calendarRow.performClick();
        idle();
        assertTrue(timeline.findViewById(R.id.text_alarm_mode).isShown());
    }

    private static int firstEntryCard(CardAdapter adapter) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getCurrentList().get(i).getType() == CardAdapter.CardItem.CardType.MOTION_CODE) return i;
        }
        return -1;
    }
}
