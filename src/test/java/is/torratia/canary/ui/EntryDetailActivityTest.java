package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import app.api.LocationApi;
import app.api.models.Entry;
import app.databinding.RecyclerLayoutBinding;
import app.dialogs.TemperatureHelper;
import app.repository2.EntryRepositoryImpl;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import is.torratia.canary.R;
import is.torratia.canary.fragments.entrylabels.EntryDetailTagFragment;
import is.torratia.canary.receiver.FCMPushNotificationService;

import services.database.LocationDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The entry screen as the timeline opens it: the entry's tags line shows and opens the tags, whose
 * picks are saved at the server, and its delete button deletes the entry at the server and closes
 * the screen; its clips are listed under the camera's name, and turned to another entry it shows
 * that entry's clip times; without an entry id it closes at once;
 * a video-export push's tap shows the entry's exported clip, on a second tap too, and none for an
 * entry without exports.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryDetailActivityTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.startFor(app);
        StubServerSetUp.signIn(app);
        // The location with its camera, stored as the dashboard leaves it (clip pages read it).
        LocationDao.saveAll(app, LocationApi.fetchLocations().objects);
        TemperatureHelper.setLastLocationId(1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void idle() throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean entryAtServer(String id) {
        return server.list("/timeline/entries").stream().anyMatch(e -> id.equals(e.get("id").getAsString()));
    }

    @Test
    public void theTagsLineTagsTheEntryAndDeleteRemovesItAtTheServerAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryDetailActivity.class)
                .putExtra(EntryDetailActivity.EXTRA_ENTRY_ID, "9000");
        EntryDetailActivity activity = Robolectric.buildActivity(EntryDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.getEntry() == null; i++) idle();
        assertEquals("9000", activity.getEntry().id);
        assertEquals("Add a tag", activity.binding.labelText.getText().toString());
        assertTrue(entryAtServer("9000"));

        // The tags: a row a tag, Save below them; two picked and saved.
        activity.binding.labelText.performClick();
        idle();
        RecyclerLayoutBinding tags = DataBindingUtil.getBinding(activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EntryDetailTagFragment).findFirst().get().requireView());
        for (int i = 0; i < 200 && tags.recyclerView.getChildCount() < 3; i++) idle();
        assertTrue(tags.recyclerView.getChildAt(0).getHeight() < tags.recyclerView.getHeight() / 2);
        assertTrue(tags.button.getTop() >= tags.recyclerView.getBottom());
        assertEquals(activity.getString(R.string.save), tags.button.getText().toString());
        tags.recyclerView.getChildAt(1).performClick();
        tags.recyclerView.getChildAt(2).performClick();
        tags.button.performClick();
        // The labels are stored after the save is reported; once stored, the page shows them.
        for (int i = 0; i < 200 && StubServerSetUp.await(new EntryRepositoryImpl(activity).getHistoryLabels("9000")).size() < 2; i++) idle();
        assertEquals("[\"Pet\",\"Package\"]", server.list("/timeline/entries").get(0).get("tags").toString());
        for (int i = 0; i < 200 && !activity.binding.titleText.getText().toString().equals("Pet, Package"); i++) idle();
        assertEquals("Pet, Package", activity.binding.titleText.getText().toString());
        assertEquals(activity.getString(R.string.entry_title_multiple), activity.binding.labelText.getText().toString());

        activity.binding.submitButton.performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) idle();
        assertTrue(activity.isFinishing());
        assertFalse(entryAtServer("9000"));
    }

    /** A video-export push's tap, as LaunchActivity hands it on: the entry screen with the push's extras. */
    private Intent exportPushTap(String entryId) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1")
                .putExtra("event_type", "entry_exported").putExtra("entry_id", entryId).putExtra("message", "Your video is ready");
        Robolectric.buildService(FCMPushNotificationService.class).create().get().handleIntent(push);
        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        return new Intent(shadowOf(shown.contentIntent).getSavedIntent()).setClass(RuntimeEnvironment.getApplication(), EntryDetailActivity.class);
    }

    @Test
    public void aVideoExportPushShowsTheEntrysExportedClipOnEachTap() throws Exception {
        JsonObject clip = new JsonObject();
        clip.addProperty("entry", "9000");
        clip.addProperty("device_uuid", "6b1c7f2e-0000-4000-8000-000000000001");
        clip.addProperty("duration", 125);
        clip.addProperty("size", 40);
        JsonArray exports = new JsonArray();
        exports.add(clip);
        server.list("/timeline/entries").get(0).add("exports", exports);
        Intent tap = exportPushTap("9000");

        // The second tap finds the entry that the first stored (without its exports).
        for (int n = 0; n < 2; n++) {
            Dialog before = ShadowDialog.getLatestDialog();
            EntryDetailActivity activity = Robolectric.buildActivity(EntryDetailActivity.class, tap).setup().get();
            for (int i = 0; i < 200 && (activity.getEntry() == null || ShadowDialog.getLatestDialog() == before); i++) idle();
            TextView duration = ShadowDialog.getLatestDialog().findViewById(R.id.primary_text);
            assertEquals("02:05 min", duration.getText().toString());
        }
    }

    @Test
    public void aVideoExportPushForAnEntryWithoutExportsShowsNoExportDialog() throws Exception {
        EntryDetailActivity activity = Robolectric.buildActivity(EntryDetailActivity.class, exportPushTap("9001")).setup().get();
        for (int i = 0; i < 200 && activity.getEntry() == null; i++) idle();
        for (int i = 0; i < 10; i++) idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEntryListsItsClipsUnderItsCamerasName() throws Exception {
        // The entry, stored as the timeline leaves it.
        Application app = RuntimeEnvironment.getApplication();
        LiveData<Entry> entry = new EntryRepositoryImpl(app).getLatestHistory("9001");
        entry.observeForever(e -> { });
        StubServerSetUp.await(entry);
        Intent intent = new Intent(app, EntryDetailActivity.class).putExtra(EntryDetailActivity.EXTRA_ENTRY_ID, "9001");
        EntryDetailActivity activity = Robolectric.buildActivity(EntryDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.binding.pager.getAdapter().getCount() == 0; i++) idle();
        assertEquals(1, activity.binding.pager.getAdapter().getCount());
        assertEquals("Living Room at Home", activity.binding.subtitleText.getText().toString());
    }

    @Test
    public void theScreenTurnedToAnotherEntryShowsThatEntrysClipTimes() throws Exception {
        // The entries, stored as the timeline leaves them.
        for (String id : new String[] {"9000", "9001"}) {
            LiveData<Entry> entry = new EntryRepositoryImpl(RuntimeEnvironment.getApplication()).getLatestHistory(id);
            entry.observeForever(e -> { });
            StubServerSetUp.await(entry);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryDetailActivity.class).putExtra(EntryDetailActivity.EXTRA_ENTRY_ID, "9000");
        EntryDetailActivity activity = Robolectric.buildActivity(EntryDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && !clipStartsAt(activity, "9000"); i++) idle();
        assertTrue(clipStartsAt(activity, "9000"));
        // The screen's model turned to the next entry: its clip page carries that entry's clip times.
        activity.getEntryViewModel().getEntryId().setValue("9001");
        for (int i = 0; i < 200 && !clipStartsAt(activity, "9001"); i++) idle();
        assertTrue(clipStartsAt(activity, "9001"));
    }

    private boolean clipStartsAt(EntryDetailActivity activity, String entryId) {
        java.util.List<app.thumbnail.ThumbnailCopy> clips = activity.getEntryViewModel().getPageVideoData().getValue();
        java.time.Instant start = java.time.Instant.parse(server.list("/timeline/entries/" + entryId + "/clips").get(0).get("start").getAsString());
        return clips != null && clips.size() == 1 && clips.get(0).getDevices().size() == 1
                && clips.get(0).getDevices().get(0).getStart().toInstant().equals(start);
    }

    @Test
    public void withoutAnEntryIdTheScreenCloses() {
        EntryDetailActivity activity = Robolectric.buildActivity(EntryDetailActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
