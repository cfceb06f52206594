package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The entry screen as the timeline opens it: the entry's tags line shows, and its delete button
 * deletes the entry at the server and closes the screen; without an entry id it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryDetailActivityTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.startFor(app);
        StubServerSetUp.signIn(app);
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
    public void deleteRemovesTheEntryAtTheServerAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryDetailActivity.class)
                .putExtra(EntryDetailActivity.EXTRA_ENTRY_ID, "9000");
        EntryDetailActivity activity = Robolectric.buildActivity(EntryDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.getEntry() == null; i++) idle();
        assertEquals("9000", activity.getEntry().id);
        assertEquals("Add a tag", activity.binding.labelText.getText().toString());
        assertTrue(entryAtServer("9000"));

        activity.binding.submitButton.performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) idle();
        assertTrue(activity.isFinishing());
        assertFalse(entryAtServer("9000"));
    }

    @Test
    public void withoutAnEntryIdTheScreenCloses() {
        EntryDetailActivity activity = Robolectric.buildActivity(EntryDetailActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
