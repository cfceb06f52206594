/*
 * Starts the stub server with a plain Application and signs in, then drives
 * EntryDetailTagViewModel over a real EntryRepositoryImpl. The private await attaches an observer
 * and polls for the LiveData's first non-null value. Save results are checked by their string form
 * starting with "Success" or "Failure", and the server's stored entries show what, if anything,
 * was sent.
 */
package is.torratia.canary.fragments.entrylabels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.repository2.EntryRepositoryImpl;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Tagging an entry: the chosen tags are sent to the server's copy of the entry and come back as
 * the entry's labels; without an entry nothing is sent, and an entry removed at the server fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EntryTaggingTest {
    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.startFor(app);
        StubServerSetUp.signIn(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls at most 200 rounds of 25 ms, then returns whatever value is present; a result that
     * never arrives shows up as "null" in the assertion messages.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        data.observeForever(value -> { });
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void savedTagsReachTheServerAndComeBackAsTheEntrysLabels() throws Exception {
        EntryDetailTagViewModel viewModel = new EntryDetailTagViewModel(new EntryRepositoryImpl(app));
        // The entry id is set before saving; withoutAnEntryNothingIsSent shows that a save with no
        // id yields Failure.
        viewModel.getEntryId().setValue("9000");

        Object saved = await(viewModel.saveTags(Arrays.asList("Pet", "Package")));
        assertTrue(String.valueOf(saved), String.valueOf(saved).startsWith("Success"));
        // The server keeps the tags as a JSON array in the order given, and toString renders it
        // compactly.
        assertEquals("[\"Pet\",\"Package\"]", server.list("/timeline/entries").get(0).get("tags").toString());

        // The labels are stored in the background; the screen opened again shows them.
        List<String> labels = null;
        // Up to 40 tries, each with a fresh view model as a reopened screen would have, ending
        // once two labels come back, since they are stored in the background.
        for (int i = 0; i < 40 && (labels == null || labels.size() < 2); i++) {
            EntryDetailTagViewModel reopened = new EntryDetailTagViewModel(new EntryRepositoryImpl(app));
            reopened.getEntryId().setValue("9000");
            labels = await(reopened.getTags());
        }
        assertEquals(Arrays.asList("Pet", "Package"), labels);
    }

    @Test
    public void savingTagsOnAnEntryRemovedAtTheServerFails() throws Exception {
        // Blocks until the entry is cleared at the server, so the save below targets an entry that
        // no longer exists there.
        StubServerSetUp.await(new EntryRepositoryImpl(app).clearHistory("9001"));
        EntryDetailTagViewModel viewModel = new EntryDetailTagViewModel(new EntryRepositoryImpl(app));
        viewModel.getEntryId().setValue("9001");
        Object result = await(viewModel.saveTags(Arrays.asList("Pet")));
        assertTrue(String.valueOf(result), String.valueOf(result).startsWith("Failure"));
    }

    @Test
    public void withoutAnEntryNothingIsSent() throws Exception {
        EntryDetailTagViewModel viewModel = new EntryDetailTagViewModel(new EntryRepositoryImpl(app));
        Object result = await(viewModel.saveTags(Arrays.asList("Pet")));
        assertTrue(String.valueOf(result), String.valueOf(result).startsWith("Failure"));
        // A null from get means the first entry has no tags key at all, so no save reached it.
        assertEquals(null, server.list("/timeline/entries").get(0).get("tags"));
    }
}
