/*
 * Tests PausedMonitoringViewModel, built by ViewModelFactories.pauseScheduleFactory for location
 * 1, against a StubApiServer that setUp starts and signs in to. One test pauses two days and reads
 * back the schedule filters the server holds. The other seeds seven filters on the server, loads
 * them through the model, and polls ScheduleFilterDatabaseService until seven are stored. Both
 * observe a LiveData result and require its text to start with "Success".
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.dialogs.ViewModelFactories;
import canary.stubserver.StubApiServer;
import canary.stubserver.StubServerSetUp;
import com.google.gson.JsonObject;
import services.database.ScheduleFilterDatabaseService;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pro-monitoring pause model as the screens get it (ViewModelFactories' pause-schedule
 * factory): pausing two days sends one schedule filter a day to the stand-in API.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseScheduleTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServerSetUp.startFor(app);
        // Sign-in runs only after the server has been started for the same application.
        StubServerSetUp.signIn(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pausingTwoDaysStoresAFilterPerDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh ViewModelStore gives each test its own model. The 1 matches the location in the
        // paths used below.
        PausedMonitoringViewModel model = new ViewModelProvider(new ViewModelStore(),
                ViewModelFactories.pauseScheduleFactory(app, 1)).get(PausedMonitoringViewModel.class);

        // Days 1 and 2 with name Night from 22:00 to 06:00. The assertions below expect one filter
        // per day, each carrying these values.
        LiveData<?> saved = model.pauseSelectedDays(Arrays.asList(1, 2), "Night", "22:00", "06:00", false, true);
        AtomicReference<Object> result = new AtomicReference<>();
        // observeForever receives values without a lifecycle owner. result stays null until the
        // model posts something.
        saved.observeForever(result::set);
        // Up to 100 rounds of a 50 ms sleep, about five seconds, idling the main looper so posted
        // results are delivered.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(String.valueOf(result.get()), result.get().toString().startsWith("Success"));
        List<JsonObject> filters = server.list("/v1/locations/1/pro-monitoring/schedule-filters");
        // Two selected days must give exactly two filters on the server, not one shared filter.
        assertEquals(2, filters.size());
        assertEquals("Night", filters.get(0).get("name").getAsString());
        assertEquals("22:00", filters.get(1).get("start").getAsString());
    }

    @Test
    public void aWeeksSchedulesLoadedFromTheServerAreAllStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int day = 1; day <= 7; day++) {
            JsonObject filter = new JsonObject();
            filter.addProperty("location", 1);
            filter.addProperty("day", day);
            filter.addProperty("name", "Night");
            filter.addProperty("start", "22:00");
            filter.addProperty("end", "06:00");
            // Ids 601 to 607, one filter per day from day 1 to day 7, all for location 1.
            server.put("/v1/locations/1/pro-monitoring/schedule-filters", 600 + day, filter);
        }
        PausedMonitoringViewModel model = new ViewModelProvider(new ViewModelStore(),
                ViewModelFactories.pauseScheduleFactory(app, 1)).get(PausedMonitoringViewModel.class);

        LiveData<?> loaded = model.loadPauseSchedules(1);
        AtomicReference<Object> result = new AtomicReference<>();
        loaded.observeForever(result::set);
        // Polls until the load has posted a value, the same wait as the loop in the first test.
        StubServerSetUp.waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get().toString().startsWith("Success"));

        // The main screen reads the location's schedules from the database: all seven days are there.
        int stored = 0;
        // The stored count may still be short of seven when the result arrives, so the database is
        // read again. The loop makes up to 40 polls of 50 ms, about two seconds, and stops as soon
        // as all seven are present.
        for (int i = 0; i < 40 && stored != 7; i++) {
            Thread.sleep(50);
            stored = StubServerSetUp.await(ScheduleFilterDatabaseService.getScheduleFilters(app, 1)).size();
        }
        assertEquals(7, stored);
    }
}
