/*
 * Seeds the stub server, the signed-in email and location 1, then drives the timeline either by
 * adding EntryListFragment directly or through openTimeline, which taps the bottom navigation's
 * secondary button. refreshEntries runs the repository fetch that stores and purges entries in the
 * local database. firstEntryCard and entryIds search the CardAdapter's current list for entry
 * cards and their device ids. Because fetching and storage finish off the main thread, tests call
 * idle() in bounded loops until the expected state appears.
 */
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.LocationApi;
import app.api.SubscriptionApi;
import app.databinding.ButtonPanelBinding3;
import app.repository2.EntryRepositoryImpl;
import app.viewholder.ReviewViewHolder;
import app.viewholder.TimelineEntryViewHolder;
import app.dialogs.LocationPromptPrefs;
import app.dialogs.TemperatureHelper;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import is.torratia.canary.R;
import is.torratia.canary.ui.EntryDetailActivity;
import is.torratia.canary.ui.MainActivity;
import services.database.EntryDatabaseService;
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
    /**
     * Replaced in each setUp and stopped in tearDown; tests edit its stored entries before
     * refreshing and read them back after a tap.
     */
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.serveForMainScreen(app);
        // Signed in as the sign-in screen leaves it: the customer stored with its location is the current user (device cards read it).
        LocationPromptPrefs.saveEmail(StubApiServer.DEMO_EMAIL);
        // The fetch goes to the server started above; storing its locations with 1 as the last one
        // makes the timeline act on location 1, the id refreshEntries also uses.
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        TemperatureHelper.setLastLocationId(1);
    }

    @After
    public void tearDown() {
        LocationPromptPrefs.saveEmail(null);
        server.stop();
    }

    /**
     * Sleeps 25 ms so worker threads can post, then runs what is queued on the main looper; one
     * call is one polling round.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void entriesComeAsCardsAndACardOpensItsEntry() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EntryListFragment timeline = new EntryListFragment();
        // Added without a tag and committed synchronously, so layout_status can be found right
        // away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, timeline).commitNow();
        RecyclerView list = timeline.requireView().findViewById(R.id.layout_status);

        int card = -1;
        // Bounded by a 120 s real-time deadline rather than a round count; it stops as soon as an
        // entry card is found.
        for (long end = System.currentTimeMillis() + 120_000; card < 0 && System.currentTimeMillis() < end; ) {
            idle();
            card = firstEntryCard((CardAdapter) list.getAdapter());
            // The main navigation ticks its child after each refresh, which re-reads the stored entries.
            if (card < 0) timeline.onTick();
        }
        // If the deadline passed, card is still -1 and get(-1) throws, failing the test here.
        CardAdapter.CardItem item = ((CardAdapter) list.getAdapter()).getCurrentList().get(card);
        assertNotNull(item.getDevice());

        // findViewHolderForAdapterPosition only returns holders that are laid out, so the list is
        // scrolled to the card and idled first.
        list.scrollToPosition(card);
        idle();
        list.findViewHolderForAdapterPosition(card).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntryDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The card item's device id is what arrives as the entryId extra, tying the opened entry
        // to the tapped card.
        assertEquals(item.getDevice().id, opened.getStringExtra("entryId"));
    }

    @Test
    public void theTimelineTabsFiltersAndCalendarRow() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        androidx.fragment.app.Fragment navigation = activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment");
        ((is.torratia.canary.ui.views.BottomNavigationView) navigation.requireView().findViewById(R.id.bottom_navigation)).binding.secondaryButton.performClick();
        idle();
        // The tab is a child of the navigation fragment, held in fragmentContainer, not in the
        // activity's own manager.
        View timeline = navigation.getChildFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();

        // The starred filter: its icon shows it chosen, and the starred entries (none) come with their words.
        ImageButton all = timeline.findViewById(R.id.button_right_page);
        ImageButton starred = timeline.findViewById(R.id.log_pager);
        assertNotNull(starred.getDrawable());
        // A drawable and a positive height show the starred icon is actually drawn.
        assertTrue(starred.getHeight() > 0);
        starred.performClick();
        assertTrue(starred.isSelected());
        assertFalse(all.isSelected());
        TextView emptyTitle = timeline.findViewById(R.id.text_device_name);
        // Waits up to 200 rounds for the empty-state title, which only shows after the filtered
        // list has loaded with no entries.
        for (int i = 0; i < 200 && !emptyTitle.isShown(); i++) idle();
        assertEquals(activity.getString(R.string.no_starred_title), emptyTitle.getText().toString());

        // The calendar row opens the week pager.
        View calendarRow = timeline.findViewById(R.id.layout_status_row);
        assertTrue(calendarRow.getHeight() > 0);
        // Its week label: the month and year of this week, not the API's timestamp.
        String week = ((TextView) timeline.findViewById(R.id.text_device_detail_status)).getText().toString();
        // Parsing "MMMM yyyy" in the default locale gives midnight on the first of that month; the
        // gap from now in ms divided by 86_400_000 gives whole days. For example, a label for the
        // current month read on its 20th gives 19. A label not in that form fails to parse and the
        // test throws.
        long daysOff = Math.abs(new java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.getDefault()).parse(week).getTime() - System.currentTimeMillis()) / 86_400_000L;
        assertTrue(week, daysOff < 40);
        calendarRow.performClick();
        idle();
        // text_alarm_mode being shown after the tap is what marks the week pager as open.
        assertTrue(timeline.findViewById(R.id.text_alarm_mode).isShown());
    }

    @Test
    public void aRefreshKeepsTheEntriesOfThePlansTimeline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Called before refreshEntries, so the plan has been fetched when the refresh runs.
        SubscriptionApi.getSubscription(1);
        refreshEntries();
        // The refresh purges entries from before the plan's timeline: the server's two are within it.
        assertEquals(2, EntryDatabaseService.INSTANCE.getEntriesForLocation(app, 1).size());
    }

    @Test
    public void detectedListsTheAwayEntriesWithClips() throws Exception {
        // The edit is made on the server before the refresh, so the stored copy of the first entry
        // carries the away mode.
        server.list("/timeline/entries").get(0).addProperty("location_mode", "away");
        refreshEntries();
        View timeline = openTimeline();
        timeline.findViewById(R.id.button_left_page).performClick();
        CardAdapter adapter = (CardAdapter) ((RecyclerView) timeline.findViewById(R.id.layout_status)).getAdapter();
        // List equality checks both count and order: exactly the one away entry, "9000", with no
        // others.
        for (int i = 0; i < 200 && !entryIds(adapter).equals(java.util.Arrays.asList("9000")); i++) idle();
        assertEquals(java.util.Arrays.asList("9000"), entryIds(adapter));
    }

    @Test
    public void anEntrysBookmarkShowsWhetherItIsBookmarked() throws Exception {
        refreshEntries();
        RecyclerView list = openTimeline().findViewById(R.id.layout_status);
        for (int i = 0; i < 200 && firstEntryCard((CardAdapter) list.getAdapter()) < 0; i++) idle();
        list.scrollToPosition(firstEntryCard((CardAdapter) list.getAdapter()));
        idle();
        // The cast requires the first entry card's holder to be a TimelineEntryViewHolder.
        TimelineEntryViewHolder card = (TimelineEntryViewHolder) list.findViewHolderForAdapterPosition(firstEntryCard((CardAdapter) list.getAdapter()));
        // A moment after the last tap (taps closer than 500 ms are dropped).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ImageView bookmark = card.saveIcon;
        // Captures the drawable's current state layer before the tap, so a change of icon can be
        // shown without naming drawables.
        Object notBookmarked = bookmark.getDrawable().getCurrent().getConstantState();
        bookmark.performClick();
        String id = card.viewModel.getEntryData().getValue().getId();
        // Polls until the server's copy of the tapped entry, matched by id, has starred set to
        // true.
        for (int i = 0; i < 200 && !server.list("/timeline/entries").stream().anyMatch(e -> id.equals(e.get("id").getAsString()) && e.get("starred").getAsBoolean()); i++) idle();
        assertTrue(bookmark.isSelected());
        assertFalse(notBookmarked.equals(bookmark.getDrawable().getCurrent().getConstantState()));
    }

    @Test
    public void theReviewCardsAnswersLeadOnAsTheirWordsSay() throws Exception {
        // The card as it comes after its first showing: the question, the answers under it.
        LocationPromptPrefs.markPromptShown(RuntimeEnvironment.getApplication());
        RecyclerView list = openTimeline().findViewById(R.id.layout_status);
        ButtonPanelBinding3 card = null;
        // Scans the laid-out children for up to 400 rounds (about 10 s). If no ReviewViewHolder
        // appears, card stays null and the first assert below throws.
        for (int i = 0; i < 400 && card == null; i++) {
            idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (list.getChildViewHolder(list.getChildAt(c)) instanceof ReviewViewHolder) card = androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(c));
            }
        }
        assertEquals("I love it", card.firstButton.getText().toString());
        // The answers sit above the question: the message's top is at or below the first button's
        // bottom.
        assertTrue(card.messageText.getTop() >= card.firstButton.getBottom());
        card.firstButton.performClick();
        idle();
        assertTrue(card.rowFour.isShown());
        // A positive top shows the second button was laid out; buttonSix starts at or below its
        // bottom.
        assertTrue(card.secondButton.getTop() > 0 && card.buttonSix.getTop() >= card.secondButton.getBottom());
        assertEquals("Rate the app", card.buttonSix.getText().toString());
        assertEquals("No thanks", card.secondButton.getText().toString());
        card.secondButton.performClick();
        idle();
        assertTrue(card.rowFive.isShown());
        // Choosing "No thanks" is also recorded in the prompt preferences, not only in the card's
        // rows.
        assertTrue(LocationPromptPrefs.wasPromptDismissed(RuntimeEnvironment.getApplication()));
    }

    /** The refresh the main screen runs: the location's entries fetched, stored and purged. */
    private static void refreshEntries() throws Exception {
        // Fetches location 1's entries through the repository; the empty observer keeps the
        // LiveData active while StubServerSetUp.await waits on it.
        androidx.lifecycle.LiveData<?> refresh = new EntryRepositoryImpl(RuntimeEnvironment.getApplication()).getHistoryDetails(1);
        refresh.observeForever(result -> { });
        StubServerSetUp.await(refresh);
    }

    /**
     * Skips items whose getDevice() is null, so only entry cards contribute ids, in list order.
     */
    private static java.util.List<String> entryIds(CardAdapter adapter) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (CardAdapter.CardItem item : adapter.getCurrentList()) if (item.getDevice() != null) ids.add(item.getDevice().id);
        return ids;
    }

    /** The main screen's timeline tab, as a user opens it. */
    private View openTimeline() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        androidx.fragment.app.Fragment navigation = activity.getSupportFragmentManager().findFragmentByTag("MainNavigationFragment");
        ((is.torratia.canary.ui.views.BottomNavigationView) navigation.requireView().findViewById(R.id.bottom_navigation)).binding.secondaryButton.performClick();
        idle();
        // The timeline is the child fragment in fragmentContainer after the tab tap, as in
        // theTimelineTabsFiltersAndCalendarRow.
        return navigation.getChildFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
    }

    /**
     * Linear scan for the first MOTION_CODE card; -1 means none is listed yet, which callers treat
     * as still loading.
     */
    private static int firstEntryCard(CardAdapter adapter) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getCurrentList().get(i).getType() == CardAdapter.CardItem.CardType.MOTION_CODE) return i;
        }
        return -1;
    }
}
